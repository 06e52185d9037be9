/*
 * Writes the optional ids list and count as GraphQL input, emitting a field only when its Input is
 * defined, so absent fields are left out of the request.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
data class TaskflowPaginationQueryParams(
    val ids: Input<List<String>> = Input.absent(),
    val count: Input<kotlin.Double> = Input.absent()
) : InputType {
  override fun marshaller() = InputFieldMarshaller { writer ->
    if(ids.defined) {
      // A defined but null ids list is written as null, not as an empty list; otherwise each
      // string is written in list order.
      writer.writeList("ids", ids.value.let { transformed0 -> if(transformed0 == null) null else InputFieldWriter.ListWriter { listItemWriter ->
        transformed0.forEach { transformed1 -> listItemWriter.writeString(transformed1) }
      }
      })
    }
    if(count.defined) {
      writer.writeDouble("count", count.value)
    }
  }
}
