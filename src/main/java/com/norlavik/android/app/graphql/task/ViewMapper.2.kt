package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Builds a GetTaskflowTaskQuery.View from the fields available through the reader.
 */
class ViewMapper : ResponseFieldMapper<GetTaskflowTaskQuery.View> {

    override fun map(reader: ResponseReader): GetTaskflowTaskQuery.View {
        return GetTaskflowTaskQuery.View(reader)
    }
}
