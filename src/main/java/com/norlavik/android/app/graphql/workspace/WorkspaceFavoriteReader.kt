/*
 * Function object that parses a GetWorkSpaceInfoQuery.Favorite from a response reader, used by
 * WorkspaceFavoriteFieldReader for each list item.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object WorkspaceFavoriteReader : (ResponseReader) -> GetWorkSpaceInfoQuery.Favorite {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.Favorite = GetWorkSpaceInfoQuery.Favorite.invoke(reader)
}
