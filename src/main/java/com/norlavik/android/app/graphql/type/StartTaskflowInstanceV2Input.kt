/*
 * Carries the arguments for starting a taskflow instance and writes them to the input writer
 * through its marshaller.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class StartTaskflowInstanceV2Input(
  val workspaceId: String,
  val taskflowId: String,
  val taskflowInstanceId: Input<String?> = Input.absent(),
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer->
    writer.writeString("workspaceId", workspaceId)
    writer.writeString("taskflowId", taskflowId)
    // taskflowInstanceId is sent only when it is defined, and the workspace and taskflow ids are
    // always written before it.
    if (taskflowInstanceId.defined) {
      writer.writeString("taskflowInstanceId", taskflowInstanceId.value)
    }
  }
}
