/*
 * Function object that builds the TableColumnField fragment from a response reader by calling its
 * constructor, exposed through one shared instance with no state.
 */
package com.norlavik.android.app.graphql.file

import com.norlavik.android.app.graphql.fragment.TableColumnField
import com.apollographql.apollo.api.internal.ResponseReader

public class TableColumnFieldReader : (ResponseReader) -> TableColumnField {
  override fun invoke(reader: ResponseReader): TableColumnField = TableColumnField(reader)

  public companion object {
    public val instance: TableColumnFieldReader = TableColumnFieldReader()
  }
}
