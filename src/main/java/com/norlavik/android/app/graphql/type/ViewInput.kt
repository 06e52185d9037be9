/*
 * Serializes an optional id and isLocal flag as a GraphQL input object, writing each field only
 * when its Input was set.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ViewInput(
  val id: Input<String> = Input.absent(),
  val isLocal: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (id.defined) {
      writer.writeString("id", id.value as String?)
    }
    if (isLocal.defined) {
      writer.writeBoolean("isLocal", isLocal.value as Boolean?)
    }
  }
}
