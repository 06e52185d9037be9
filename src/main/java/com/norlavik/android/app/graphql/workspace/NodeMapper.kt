/*
 * Apollo field mapper that parses a GetWorkSpaceInfoQuery.Node from the reader and returns it
 * typed as Any.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NodeMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetWorkSpaceInfoQuery.Node.invoke(reader)
}
