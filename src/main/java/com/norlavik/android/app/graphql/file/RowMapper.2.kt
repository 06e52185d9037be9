package com.norlavik.android.app.graphql.file

import k2.ResponseReader

/**
 * Lets the Row1 reader constructor be passed as a function; RowReader uses it.
 */
public object RowMapper :
        Function1<ResponseReader, GetTableDataQuery.Row1> {
    override
    public operator fun invoke(reader: ResponseReader): GetTableDataQuery.Row1 =
        GetTableDataQuery.Row1(reader)
}
