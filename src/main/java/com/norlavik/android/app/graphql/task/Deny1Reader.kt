/*
 * A function value that builds a Deny1 from the ResponseReader it is given.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Deny1
import com.apollographql.apollo.api.internal.ResponseReader

internal val Deny1Reader: (ResponseReader) -> Deny1 = { reader ->
  Deny1(reader)
}
