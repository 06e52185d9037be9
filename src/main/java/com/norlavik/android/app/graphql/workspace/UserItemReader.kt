/*
 * Reads one User by passing the response reader to User's invoke factory.
 */
package com.norlavik.android.app.graphql.workspace

import com.apollographql.apollo.api.internal.ResponseReader

object UserItemReader : Function1<ResponseReader, GetWorkSpaceInfoQuery.User> {
    override fun invoke(reader: ResponseReader): GetWorkSpaceInfoQuery.User {
        return GetWorkSpaceInfoQuery.User.invoke(reader)
    }
}
