/*
 * Supplies LayoutRow values through the ResponseFieldMapper interface; map only forwards the
 * reader to the LayoutRow constructor and returns the result.
 */
package com.norlavik.android.app.graphql.task

import com.norlavik.android.app.graphql.task.GetTaskflowFormSchemasQuery.LayoutRow
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class LayoutRowMapper : ResponseFieldMapper<LayoutRow> {
  public override fun map(reader: ResponseReader): LayoutRow = LayoutRow(reader)
}
