/*
 * Writes the GetTableDataQuery variables into an Apollo InputFieldWriter: the table input and four
 * include flags are always written, while viewQueryParams and rowIds are written only when their
 * optional wrapper is defined.
 */
package com.norlavik.android.app.graphql.file

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class GetTableDataVariablesMarshaller(
        public val query: GetTableDataQuery
) : InputFieldMarshaller {
  public override fun marshal(`writer`: InputFieldWriter) {
    `writer`.writeObject("getTableDataInput", query.getTableDataInput.marshaller())
    // An undefined optional leaves the field out entirely, while a defined optional with a null
    // value passes null to the writer.
    if(query.viewQueryParams.defined) {
      `writer`.writeObject("viewQueryParams", query.viewQueryParams.value?.marshaller())
    }

    `writer`.writeBoolean("includeColumns", query.includeColumns)

    `writer`.writeBoolean("includeRows", query.includeRows)

    if(query.rowIds.defined) {
      `writer`.writeList("rowIds", query.rowIds.value?.let { RowIdsListWriter(
              value = it
      ) })
    }

    `writer`.writeBoolean("includeViews", query.includeViews)

    `writer`.writeBoolean("includeRowCount", query.includeRowCount)

  }
        
}
