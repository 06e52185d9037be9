package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.PostProcess1
import k2.ResponseFieldMapper

/**
 * Wraps PostProcess1.invoke so it can be passed where a ResponseFieldMapper is expected.
 */
internal val PostProcess1Mapper: ResponseFieldMapper<PostProcess1> = ResponseFieldMapper {
      reader ->
    PostProcess1.invoke(reader)
  }
