/*
 * Singleton function that builds a NodeExpiration from a ResponseReader using that type's invoke.
 */
package com.norlavik.android.app.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeExpirationReader : Function1<ResponseReader, NodeExpiration> {
  override operator fun invoke(reader: ResponseReader): NodeExpiration = NodeExpiration.invoke(reader)
}
