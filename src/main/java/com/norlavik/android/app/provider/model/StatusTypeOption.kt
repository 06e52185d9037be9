package com.norlavik.android.app.provider.model

import java.io.Serializable

/**
 * One option of a status column ("statuses" in the column's type options). Every parameter has a
 * default, so Gson keeps these defaults for missing fields.
 */
data class StatusTypeOption constructor(
    var statusId: String = "",
    var name: String = "",
    var color: String = "",
    var order: Double? = null,
) : Serializable
