/*
 * Serializable id and display-name pair; both fields default to empty.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

data class ReferenceTypeData(
    var id: String = "",
    var visibleName: String = "",
) : Serializable
