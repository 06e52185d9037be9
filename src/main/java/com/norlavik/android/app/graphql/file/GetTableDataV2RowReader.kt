/*
 * Exposes Result.invoke as a function value that parses one row from a response reader.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

object GetTableDataV2RowReader : (ResponseReader) -> GetTableDataV2Query.Result {
    override fun invoke(reader: ResponseReader): GetTableDataV2Query.Result = GetTableDataV2Query.Result.invoke(reader)
}
