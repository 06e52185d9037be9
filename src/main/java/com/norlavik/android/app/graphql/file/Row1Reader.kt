package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Lets the Row1 reader constructor be passed as a function; Row1ListFieldReader uses it.
 */
public object Row1Reader :
        Function1<ResponseReader, GetTableDataQuery.Row1> {
    override
    public operator fun invoke(reader: ResponseReader): GetTableDataQuery.Row1 =
        GetTableDataQuery.Row1(reader)
}
