/*
 * A function value that builds a Deny from the ResponseReader it is given.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Deny
import com.apollographql.apollo.api.internal.ResponseReader

internal val DenyReader: (ResponseReader) -> Deny = { reader ->
  Deny(reader)
}
