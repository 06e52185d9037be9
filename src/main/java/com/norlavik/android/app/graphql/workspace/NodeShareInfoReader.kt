/*
 * Function object that reads a GetWorkSpaceInfoQuery.ShareInfo from an Apollo response reader by
 * delegating to ShareInfo.invoke.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object NodeShareInfoReader : (ResponseReader) -> GetWorkSpaceInfoQuery.ShareInfo {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.ShareInfo = GetWorkSpaceInfoQuery.ShareInfo.invoke(reader)
}
