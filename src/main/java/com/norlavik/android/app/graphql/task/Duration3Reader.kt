/*
 * A function value that builds a Duration3 from the ResponseReader it is given, without other
 * logic.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.Duration3
import com.apollographql.apollo.api.internal.ResponseReader

internal val Duration3Reader: (ResponseReader) -> Duration3 = { reader ->
  Duration3(reader)
}
