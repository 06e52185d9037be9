/*
 * Function object that SetAsLastViewedMutation.Data passes to readObject to turn the nested
 * setAsLastViewed reader into a SetAsLastViewed.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object SetAsLastViewedReader : (ResponseReader) -> SetAsLastViewedMutation.SetAsLastViewed {
    override fun invoke(reader: ResponseReader): SetAsLastViewedMutation.SetAsLastViewed {
        return SetAsLastViewedMutation.SetAsLastViewed(reader)
    }
}
