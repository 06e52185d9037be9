/*
 * Function object that parses a GetWorkSpaceInfoQuery.Node from an Apollo response reader by
 * delegating to Node.invoke.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object WorkspaceNodeReader : (ResponseReader) -> GetWorkSpaceInfoQuery.Node {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.Node = GetWorkSpaceInfoQuery.Node.invoke(reader)
}
