package com.norlavik.android.app.graphql.task

import k2.ResponseFieldMapper
import k2.ResponseReader

class SetAsLastViewedMapper : ResponseFieldMapper<SetAsLastViewedMutation.SetAsLastViewed> {

    /**
     * Throws when code or __typename is absent, through SetAsLastViewed's reader constructor.
     */
    override fun map(reader: ResponseReader): SetAsLastViewedMutation.SetAsLastViewed {
        return SetAsLastViewedMutation.SetAsLastViewed(reader)
    }
}
