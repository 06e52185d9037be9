package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.LayoutRow
import k2.ResponseFieldMapper
import k2.ResponseReader

public class LayoutRowMapper : ResponseFieldMapper<LayoutRow> {
  /**
   * LayoutRow's constructor reads the fields. This only forwards the reader.
   */
  public override fun map(reader: ResponseReader): LayoutRow = LayoutRow(reader)
}
