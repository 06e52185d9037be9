/*
 * Parses one element of a GetTableDataQuery list as a Column1 by passing Column1Reader.instance to
 * the list item reader's readObject.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

object Column1ListFieldReader : Function1<ResponseReader.ListItemReader, GetTableDataQuery.Column1> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataQuery.Column1 =
        reader.readObject(Column1Reader.instance)
}
