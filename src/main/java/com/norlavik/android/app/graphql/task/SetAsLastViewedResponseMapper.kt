/*
 * Mapper returned by responseFieldMapper(); the response parser uses it to build
 * SetAsLastViewedMutation.Data from the top-level reader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SetAsLastViewedResponseMapper : ResponseFieldMapper<SetAsLastViewedMutation.Data> {

    override fun map(reader: ResponseReader): SetAsLastViewedMutation.Data {
        return SetAsLastViewedMutation.Data(reader)
    }
}
