/*
 * Exposes GetTableDataQuery.Form's reader constructor as a function, building a new Form from each
 * reader passed in.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

public object GetTableDataFormReader :
        Function1<ResponseReader, GetTableDataQuery.Form> {
    override
    public operator fun invoke(reader: ResponseReader): GetTableDataQuery.Form =
        GetTableDataQuery.Form(reader)
}
