/*
 * Wraps the GetTaskflowTaskQuery.Column1(reader) factory in a function type, so it can be passed
 * wherever a reader-to-object parser is expected.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object Column1Parser : (ResponseReader) -> GetTaskflowTaskQuery.Column1 {
    override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Column1 {
        return GetTaskflowTaskQuery.Column1(reader)
    }
}
