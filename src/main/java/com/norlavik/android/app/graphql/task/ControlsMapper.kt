/*
 * Adapts ResponseFieldMapper to Controls by forwarding the reader to Controls.invoke, which reads
 * the fields and builds the object.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTableDataQuery.Controls
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ControlsMapper : ResponseFieldMapper<Controls> {
    override fun map(reader: ResponseReader): Controls = Controls.invoke(reader)
}
