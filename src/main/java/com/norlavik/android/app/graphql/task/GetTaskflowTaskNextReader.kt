/*
 * Lambda that builds a GetTaskflowTaskQuery.Next from the given reader through its constructor.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Next
import com.apollographql.apollo.api.internal.ResponseReader

internal val GetTaskflowTaskNextReader: (ResponseReader) -> Next = { reader ->
  Next(reader)
}
