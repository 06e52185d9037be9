/*
 * Apollo field mapper that delegates to GetWorkSpaceInfoQuery.ViewMeta.invoke and hands back the
 * result typed only as Any.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ViewMetaMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetWorkSpaceInfoQuery.ViewMeta.invoke(reader)
}
