/*
 * A function value that builds an AsTaskflowSubject1 by handing it the ResponseReader it receives.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.AsTaskflowSubject1
import com.apollographql.apollo.api.internal.ResponseReader

internal val AsTaskflowSubject1Reader: (ResponseReader) -> AsTaskflowSubject1 = { reader ->
  AsTaskflowSubject1(reader)
}
