/*
 * Serializes a filter group for a GraphQL request. It holds a required operatorType and an
 * optional list of TaskflowFilterValue objects, and each filter value is written through its own
 * marshaller.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter
import com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter

data class TaskflowFiltersInput(
  val filterValues: Input<List<TaskflowFilterValue>?> = Input.absent(),
  val operatorType: TaskflowOperatorType
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        writer ->
        if(filterValues.defined) {
          writer.writeList("filterValues", filterValues.value?.let {
            _filterValues ->
            object : ListWriter {
              override fun write(listItemWriter: ListItemWriter) {
                for (item in _filterValues) {
                  listItemWriter.writeObject(item.marshaller())
                }
              }
            }
          })
        }
        // Always written, using the enum's rawValue, so OR becomes "OR".
        writer.writeString("operatorType", operatorType.rawValue)
      }
}
