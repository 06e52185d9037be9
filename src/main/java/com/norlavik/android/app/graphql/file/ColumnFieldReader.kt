package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Hands GetTableDataV2Column1Reader to reader.readObject, so construction stays in Column1.invoke.
 */
object ColumnFieldReader : (ResponseReader.ListItemReader) -> GetTableDataV2Query.Column1 {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataV2Query.Column1 = reader.readObject(GetTableDataV2Column1Reader)
}
