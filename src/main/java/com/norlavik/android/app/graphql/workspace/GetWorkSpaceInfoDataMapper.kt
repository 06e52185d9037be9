/*
 * Parses GetWorkSpaceInfoQuery.Data through Data.invoke; the result is typed Any, so callers cast
 * it before use.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class GetWorkSpaceInfoDataMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetWorkSpaceInfoQuery.Data.invoke(reader)
}
