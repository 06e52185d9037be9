/*
 * Apollo field mapper that delegates to GetWorkSpaceInfoQuery.LastViewedNode.invoke and returns
 * the parsed value typed only as Any.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LastViewedNodeMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetWorkSpaceInfoQuery.LastViewedNode.invoke(reader)
}
