package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.Data
import k2.ResponseFieldMapper
import k2.ResponseReader

public class DataMapper : ResponseFieldMapper<Data> {
  /**
   * Data's constructor reads the fields. This only forwards the reader.
   */
  public override fun map(reader: ResponseReader): Data = Data(reader)
}
