/*
 * Function object that parses a GetWorkSpaceInfoQuery.Workspace from an Apollo response reader by
 * delegating to Workspace.invoke.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object WorkspaceFieldReader : (ResponseReader) -> GetWorkSpaceInfoQuery.Workspace {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.Workspace = GetWorkSpaceInfoQuery.Workspace.invoke(reader)
}
