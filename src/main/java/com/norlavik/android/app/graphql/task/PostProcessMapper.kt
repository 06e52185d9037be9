/*
 * Exposes PostProcess's invoke(reader) factory as an Apollo ResponseFieldMapper, for callers that
 * expect a mapper rather than a plain function.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.PostProcess
import com.apollographql.apollo.api.internal.ResponseFieldMapper

internal val PostProcessMapper: ResponseFieldMapper<PostProcess> = ResponseFieldMapper {
      reader ->
    PostProcess.invoke(reader)
  }
