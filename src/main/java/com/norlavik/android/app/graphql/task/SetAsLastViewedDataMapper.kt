/*
 * Builds SetAsLastViewedMutation.Data from a ResponseReader; Data.Mapper() returns this mapper,
 * which does the same work as SetAsLastViewedResponseMapper.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SetAsLastViewedDataMapper : ResponseFieldMapper<SetAsLastViewedMutation.Data> {

    override fun map(reader: ResponseReader): SetAsLastViewedMutation.Data {
        return SetAsLastViewedMutation.Data(reader)
    }
}
