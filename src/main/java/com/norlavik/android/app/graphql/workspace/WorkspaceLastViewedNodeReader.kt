/*
 * Function object that parses a GetWorkSpaceInfoQuery.LastViewedNode from an Apollo response
 * reader, delegating the work to LastViewedNode.invoke.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object WorkspaceLastViewedNodeReader : (ResponseReader) -> GetWorkSpaceInfoQuery.LastViewedNode {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.LastViewedNode = GetWorkSpaceInfoQuery.LastViewedNode.invoke(reader)
}
