package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Data
import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Same parsing as DataMapper, since both delegate to Data.invoke.
 */
public class DataResponseFieldMapper : ResponseFieldMapper<Data> {
  override fun map(reader: ResponseReader): Data = Data.invoke(reader)
}
