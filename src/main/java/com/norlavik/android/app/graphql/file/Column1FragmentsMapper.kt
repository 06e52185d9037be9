/*
 * Builds the fragments holder of a Column1 from a response reader by passing the reader to its
 * constructor.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Column1FragmentsMapper : ResponseFieldMapper<GetTableDataQuery.Column1.Fragments?> {
  /**
   * The result type is nullable, but a constructor call never returns null.
   */
  public override fun map(reader: ResponseReader): GetTableDataQuery.Column1.Fragments? = GetTableDataQuery.Column1.Fragments(reader)
}
