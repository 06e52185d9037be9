package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

class SetAsLastViewedDataMapper : ResponseFieldMapper<SetAsLastViewedMutation.Data> {

    /**
     * Behaves like SetAsLastViewedResponseMapper; both delegate to Data's reader constructor.
     */
    override fun map(reader: ResponseReader): SetAsLastViewedMutation.Data {
        return SetAsLastViewedMutation.Data(reader)
    }
}
