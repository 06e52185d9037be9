/*
 * Function object that parses a GetWorkSpaceInfoQuery.ViewMeta from an Apollo response reader by
 * delegating to ViewMeta.invoke.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object NodeViewMetaReader : (ResponseReader) -> GetWorkSpaceInfoQuery.ViewMeta {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.ViewMeta = GetWorkSpaceInfoQuery.ViewMeta.invoke(reader)
}
