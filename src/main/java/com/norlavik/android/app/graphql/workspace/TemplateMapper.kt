/*
 * Maps a response reader by passing it to GetRecommendedTemplatesQuery.Template.invoke and
 * returning the result as Any?, so callers must cast it.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TemplateMapper : ResponseFieldMapper<Any?> {
    override fun map(reader: ResponseReader): Any?  = com.norlavik.android.app.graphql.workspace.GetRecommendedTemplatesQuery.Template.invoke(reader)
}
