/*
 * Builds the input for an aggregation query from an optional text q, a list of Aggregator entries
 * and a FilterGroup. Each is written only when its Input is defined, and nested objects go through
 * their own marshallers.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class AggregationsInput(
  val q: Input<String> = Input.absent(),
  val aggregators: Input<List<Aggregator?>> = Input.absent(),
  val filterGroup: Input<FilterGroup> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (q.defined) {
      writer.writeString("q", q.value)
    }

    if (aggregators.defined) {
      // A defined null list is written as null. Otherwise each element becomes an object entry,
      // and a null element passes a null marshaller.
      writer.writeList("aggregators", aggregators.value.takeIf { it != null }?.let { __items ->
        InputFieldWriter.ListWriter { __list ->
          __items.forEach { __item ->
            __list.writeObject(__item?.marshaller())
          }
        }
      })
    }

    if (filterGroup.defined) {
      writer.writeObject("filterGroup", filterGroup.value.takeIf { it != null }?.marshaller())
    }

  }
}
