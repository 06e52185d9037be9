/*
 * Reads one Dept list item: the item is opened as a nested object, and WorkspaceDeptReader parses
 * its fields into a Dept.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object WorkspaceDeptFieldReader : (ResponseReader.ListItemReader) -> GetWorkSpaceInfoQuery.Dept {
    override fun invoke(reader: ResponseReader.ListItemReader): GetWorkSpaceInfoQuery.Dept = reader.readObject(WorkspaceDeptReader)
}
