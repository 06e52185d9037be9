/*
 * Builds one SetAsLastViewed result from a ResponseReader through its companion factory;
 * SetAsLastViewed.Mapper() hands out this mapper.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SetAsLastViewedMapper : ResponseFieldMapper<SetAsLastViewedMutation.SetAsLastViewed> {

    override fun map(reader: ResponseReader): SetAsLastViewedMutation.SetAsLastViewed {
        return SetAsLastViewedMutation.SetAsLastViewed(reader)
    }
}
