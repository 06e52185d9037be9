/*
 * Wraps Rows.invoke as a ResponseReader function object that can be handed to readObject.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

object RowsReader : (ResponseReader) -> GetTableDataV2Query.Rows {
    override fun invoke(reader: ResponseReader): GetTableDataV2Query.Rows = GetTableDataV2Query.Rows.invoke(reader)
}
