package com.norlavik.android.app.graphql.file

import k2.ResponseReader

/**
 * Lets the Form reader constructor be passed wherever a reader function is expected.
 */
public object FormMapper :
        Function1<ResponseReader, GetTableDataQuery.Form> {
    override
    public operator fun invoke(reader: ResponseReader): GetTableDataQuery.Form =
        GetTableDataQuery.Form(reader)
}
