package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as a nested object, parsed by Row1Reader.
 */
object Row1ListFieldReader : Function1<ResponseReader.ListItemReader, GetTableDataQuery.Row1> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataQuery.Row1 =
        reader.readObject(Row1Reader)
}
