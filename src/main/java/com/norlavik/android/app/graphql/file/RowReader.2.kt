package com.norlavik.android.app.graphql.file

import k2.ResponseReader

/**
 * Reads one list element as a nested object, parsed by RowMapper.
 */
object RowReader : Function1<ResponseReader.ListItemReader, GetTableDataQuery.Row1> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataQuery.Row1 =
        reader.readObject(RowMapper)
}
