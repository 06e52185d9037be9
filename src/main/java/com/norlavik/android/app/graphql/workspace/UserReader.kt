/*
 * Reads one list item as a User by giving UserItemReader to the item reader's readObject; the
 * result may be null.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object UserReader : Function1<ResponseReader.ListItemReader, GetWorkSpaceInfoQuery.User?> {
    override fun invoke(reader: ResponseReader.ListItemReader): GetWorkSpaceInfoQuery.User? {
        return reader.readObject(UserItemReader)
    }
}
