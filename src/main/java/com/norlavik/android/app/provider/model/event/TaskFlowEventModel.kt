/*
 * Holds a non-null id and a nullable map of flow tasks that allows null keys and null values.
 */
package com.norlavik.android.app.provider.model.event

class TaskFlowEventModel {
    var id: String = ""
    var tasks: Map<String?, TaskFlowTaskModel?>? = null
}
