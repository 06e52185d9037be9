/*
 * A function value that builds a Receiver1 from the ResponseReader, used by Receiver1ListReader
 * for each item.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Receiver1
import com.apollographql.apollo.api.internal.ResponseReader

internal val Receiver1Reader: (ResponseReader) -> Receiver1 = { reader ->
  Receiver1(reader)
}
