/*
 * Exposes GetTableDataV2Query.Column1.invoke as a function value taking a response reader.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

object GetTableDataV2Column1Reader : (ResponseReader) -> GetTableDataV2Query.Column1 {
    override fun invoke(reader: ResponseReader): GetTableDataV2Query.Column1 = GetTableDataV2Query.Column1.invoke(reader)
}
