/*
 * Serializes a filter group into GraphQL input fields. filterValues becomes a list of nested
 * objects, each marshalled by its own FilterValue marshaller, and operatorType is always written
 * as its raw string.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class FiltersInput(
  val filterValues: Input<List<FilterValue>?> = Input.absent(),
  val operatorType: OperatorType
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Optional fields are only written when a value was supplied
      if (filterValues.defined) {
        // If filterValues was set to null rather than left absent, the let yields null, so the
        // list is written as an explicit null instead of being omitted.
        writer.writeList("filterValues", filterValues.value?.let { it ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              for (item in it) {
                // Items are written in list order, so the sent order matches the caller's list.
                listItemWriter.writeObject(item.marshaller())
              }
            }
          }
        })
      }
      writer.writeString("operatorType", operatorType.rawValue)
    }
  }
}
