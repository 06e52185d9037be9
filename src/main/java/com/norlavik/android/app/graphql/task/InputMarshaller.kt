/*
 * Writes the query's input object under the key getTaskflowFormSchemasInput, handing that object's
 * fields to the input's own marshaller.
 */
package com.norlavik.android.app.graphql.task

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class InputMarshaller(private val query: GetTaskflowFormSchemasQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) = writer.writeObject("getTaskflowFormSchemasInput",
      query.getTaskflowFormSchemasInput.marshaller())
}
