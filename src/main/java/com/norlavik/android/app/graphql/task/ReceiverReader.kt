/*
 * A function value that builds a Receiver from the ResponseReader, used by ReceiverListReader.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Receiver
import com.apollographql.apollo.api.internal.ResponseReader

internal val ReceiverReader: (ResponseReader) -> Receiver = { reader ->
  Receiver(reader)
}
