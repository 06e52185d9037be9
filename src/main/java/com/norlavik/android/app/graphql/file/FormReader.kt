/*
 * Wraps Form.invoke as a ResponseReader function object that can be handed to readObject.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseReader

object FormReader : (ResponseReader) -> GetTableDataV2Query.Form {
    override fun invoke(reader: ResponseReader): GetTableDataV2Query.Form = GetTableDataV2Query.Form.invoke(reader)
}
