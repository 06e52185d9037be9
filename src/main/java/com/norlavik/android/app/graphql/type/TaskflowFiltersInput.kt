package com.norlavik.android.app.graphql.type

import api.Input
import api.InputType
import internal.InputFieldMarshaller
import internal.InputFieldWriter.ListItemWriter
import internal.InputFieldWriter.ListWriter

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
        // operatorType is required, so it is written every time.
        writer.writeString("operatorType", operatorType.rawValue)
      }
}
