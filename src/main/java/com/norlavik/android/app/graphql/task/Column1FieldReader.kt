/*
 * Reads one list item as a nested object and hands that object's reader to Column1Parser, which
 * builds a GetTaskflowTaskQuery.Column1.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object Column1FieldReader : (ResponseReader.ListItemReader) -> GetTaskflowTaskQuery.Column1 {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTaskflowTaskQuery.Column1 {
        return reader.readObject(Column1Parser)
    }
}
