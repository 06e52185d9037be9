/*
 * A function value that builds an AsTaskflowSubject3 by handing it the ResponseReader it receives.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.AsTaskflowSubject3
import com.apollographql.apollo.api.internal.ResponseReader

internal val AsTaskflowSubject3Reader: (ResponseReader) -> AsTaskflowSubject3 = { reader ->
  AsTaskflowSubject3(reader)
}
