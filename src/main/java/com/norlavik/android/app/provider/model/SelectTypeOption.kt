/*
 * Serializable data record for one select option; every field defaults to empty or zero.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

data class SelectTypeOption constructor(
    var optionId: String = "",
    var name: String = "",
    var color: String = "",
    var order: Double = 0.0,
) : Serializable
