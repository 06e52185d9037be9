/*
 * Serializable node settings: a form schema id plus start and submit button labels.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

class TaskflowNodeStyleConfig : Serializable {
    var formSchemaId = ""
    var startButtonName = ""
    var submitButtonName = ""
}
