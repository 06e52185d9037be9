/*
 * Exposes PostProcess1's invoke(reader) factory as an Apollo ResponseFieldMapper, for callers that
 * expect a mapper rather than a plain function.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.PostProcess1
import com.apollographql.apollo.api.internal.ResponseFieldMapper

internal val PostProcess1Mapper: ResponseFieldMapper<PostProcess1> = ResponseFieldMapper {
      reader ->
    PostProcess1.invoke(reader)
  }
