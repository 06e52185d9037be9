package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

class GetTaskflowDataMapper : ResponseFieldMapper<GetTaskflowTaskQuery.Data> {

    /**
     * All field reading is delegated to GetTaskflowTaskQuery.Data's reader constructor.
     */
    override fun map(reader: ResponseReader): GetTaskflowTaskQuery.Data {
        return GetTaskflowTaskQuery.Data(reader)
    }
}
