package com.norlavik.android.app.graphql.workspace

import k2.ResponseReader

/**
 * Reads one entry of a node list. The result is nullable, so an entry read as null stays null.
 */
object WorkspaceNodeReader : Function1<ResponseReader.ListItemReader, GetWorkSpaceInfoQuery.Node?> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetWorkSpaceInfoQuery.Node? {
        return reader.readObject(NodeReader)
    }
}
