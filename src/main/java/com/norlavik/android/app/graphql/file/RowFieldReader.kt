package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Hands GetTableDataV2RowReader to reader.readObject, so each Result is still built by Result.invoke.
 */
object RowFieldReader : (ResponseReader.ListItemReader) -> GetTableDataV2Query.Result {
    override fun invoke(reader: ResponseReader.ListItemReader): GetTableDataV2Query.Result = reader.readObject(GetTableDataV2RowReader)
}
