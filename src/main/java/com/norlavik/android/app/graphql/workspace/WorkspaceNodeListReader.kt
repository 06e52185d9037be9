/*
 * Reads one nodes list element as a nested object by handing WorkspaceNodeReader to readObject;
 * the result may be null.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object WorkspaceNodeListReader : Function1<ResponseReader.ListItemReader, GetWorkSpaceInfoQuery.Node?> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetWorkSpaceInfoQuery.Node? {
        return reader.readObject(WorkspaceNodeReader)
    }
}
