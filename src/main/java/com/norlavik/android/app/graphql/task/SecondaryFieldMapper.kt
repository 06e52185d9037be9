package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowTaskQuery.SecondaryField
import k2.ResponseFieldMapper

/**
 * Wraps SecondaryField.invoke so it can be passed where a ResponseFieldMapper is expected.
 */
internal val SecondaryFieldMapper: ResponseFieldMapper<SecondaryField> = ResponseFieldMapper { reader
  ->
  SecondaryField.invoke(reader)
}
