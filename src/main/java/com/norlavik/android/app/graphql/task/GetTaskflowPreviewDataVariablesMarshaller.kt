/*
 * Writes the query's variables for Apollo as one object field named input.
 */
package com.norlavik.android.app.graphql.task

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

public class GetTaskflowPreviewDataVariablesMarshaller(
  private val query: GetTaskflowPreviewDataQuery
) : InputFieldMarshaller {
  @Throws(IOException::class)
  public override fun marshal(writer: InputFieldWriter) {
    // The nested fields come from the input's own marshaller, and any IOException from the writer
    // reaches the caller.
    writer.writeObject("input", query.input.marshaller())
  }
}
