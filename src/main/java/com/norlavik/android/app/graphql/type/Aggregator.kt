/*
 * Pairs a required column id with the aggregate function to run on it, and always writes both, the
 * function as its rawValue string.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Aggregator(
  val columnId: String,
  val aggregateFunction: AggregateFunctions,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("columnId", columnId)
    writer.writeString("aggregateFunction", aggregateFunction.rawValue)
  }
}
