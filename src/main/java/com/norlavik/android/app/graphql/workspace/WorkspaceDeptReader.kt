/*
 * Function object that parses a GetWorkSpaceInfoQuery.Dept from a response reader, used by
 * WorkspaceDeptFieldReader for each list item.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object WorkspaceDeptReader : (ResponseReader) -> GetWorkSpaceInfoQuery.Dept {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.Dept = GetWorkSpaceInfoQuery.Dept.invoke(reader)
}
