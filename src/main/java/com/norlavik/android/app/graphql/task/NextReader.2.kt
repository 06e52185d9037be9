package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Next
import k2.ResponseReader

/**
 * Builds a Next from the reader positioned on its object.
 */
internal val NextReader: (ResponseReader) -> Next = { reader ->
  Next(reader)
}
