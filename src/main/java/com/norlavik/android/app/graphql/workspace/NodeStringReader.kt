/*
 * Reads one Apollo list item as a string, for use wherever a list item reader function is
 * expected.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object NodeStringReader : (ResponseReader.ListItemReader) -> String {
    override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()
}
