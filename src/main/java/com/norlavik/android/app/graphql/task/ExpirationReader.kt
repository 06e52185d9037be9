/*
 * Function1 wrapper that builds an Expiration1 by calling Expiration1.invoke with the given
 * reader.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.ResponseReader

object ExpirationReader : Function1<ResponseReader, GetTaskflowTaskQuery.Expiration1> {
  override fun invoke(reader: ResponseReader): GetTaskflowTaskQuery.Expiration1 = GetTaskflowTaskQuery.Expiration1.invoke(reader)
}
