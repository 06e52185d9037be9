/*
 * Describes a nested filter tree: an operator type that combines a list of FilterValue conditions
 * and, optionally, child FilterGroups. Marshalling writes operatorType as its raw string, then
 * each filter through that filter's own marshaller, then recurses into subGroups the same way. One
 * call on the root group therefore serializes the whole tree.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class FilterGroup(
  val operatorType: OperatorType,
  val filters: List<FilterValue>,
  val subGroups: Input<List<FilterGroup>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("operatorType", operatorType.rawValue)
      writer.writeList("filters", object : Function1<InputFieldWriter.ListItemWriter, Unit> {
        override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
          filters.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      })
      // Input.absent() leaves the subGroups key out entirely. A defined null passes null to
      // writeList instead of a list writer.
      if (subGroups.defined) {
        writer.writeList("subGroups", subGroups.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              value.forEach {
                listItemWriter.writeObject(it?.marshaller())
              }
            }
          }
        })
      }
    }
  }
}
