/*
 * Apollo field mapper that delegates to GetWorkSpaceInfoQuery.Favorite.invoke, so the parsed
 * Favorite is returned typed only as Any.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class FavoriteMapper : ResponseFieldMapper<Any> {
    override fun map(reader: ResponseReader): Any = GetWorkSpaceInfoQuery.Favorite.invoke(reader)
}
