/*
 * Apollo field mapper that builds a GetWorkSpaceInfoQuery.Dept from the reader; callers get it
 * typed only as Any.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DeptMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetWorkSpaceInfoQuery.Dept.invoke(reader)
}
