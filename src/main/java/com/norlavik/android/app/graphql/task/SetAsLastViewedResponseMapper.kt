package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

class SetAsLastViewedResponseMapper : ResponseFieldMapper<SetAsLastViewedMutation.Data> {

    /**
     * Returned by responseFieldMapper(), so parsing of every response starts here.
     */
    override fun map(reader: ResponseReader): SetAsLastViewedMutation.Data {
        return SetAsLastViewedMutation.Data(reader)
    }
}
