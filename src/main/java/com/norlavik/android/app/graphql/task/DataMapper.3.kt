package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowPreviewDataQuery.Data
import k2.ResponseFieldMapper
import k2.ResponseReader

/**
 * Same parsing as DataResponseFieldMapper, since both delegate to Data.invoke.
 */
public class DataMapper : ResponseFieldMapper<Data> {
  override fun map(reader: ResponseReader): Data = Data.invoke(reader)
}
