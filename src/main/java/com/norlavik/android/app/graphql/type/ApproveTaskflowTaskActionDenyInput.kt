/*
 * Carries a deny action for a taskflow task. The required nodeId is always written, while comment
 * is written only when its Input is defined.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ApproveTaskflowTaskActionDenyInput(
  val comment: Input<String> = Input.absent(),
  val nodeId: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (comment.defined) {
      writer.writeString("comment", comment.value)
    }

    writer.writeString("nodeId", nodeId)
  }
}
