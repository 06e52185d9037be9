/*
 * Reads one Favorite list item: the item is opened as a nested object, and WorkspaceFavoriteReader
 * parses its fields into a Favorite.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object WorkspaceFavoriteFieldReader : (ResponseReader.ListItemReader) -> GetWorkSpaceInfoQuery.Favorite {
    override fun invoke(reader: ResponseReader.ListItemReader): GetWorkSpaceInfoQuery.Favorite = reader.readObject(WorkspaceFavoriteReader)
}
