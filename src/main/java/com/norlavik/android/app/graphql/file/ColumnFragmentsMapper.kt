/*
 * Builds the fragments holder of a Column from a response reader; the declared nullable result is
 * never null, since a constructor call cannot return null.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ColumnFragmentsMapper : ResponseFieldMapper<GetTableDataQuery.Column.Fragments?> {
  public override fun map(reader: ResponseReader): GetTableDataQuery.Column.Fragments? = GetTableDataQuery.Column.Fragments(reader)
}
