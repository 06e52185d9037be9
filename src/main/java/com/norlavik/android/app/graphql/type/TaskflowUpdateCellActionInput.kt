/*
 * Serializes one cell update as GraphQL input: the action's raw string under type and the nested
 * value object through its own marshaller.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@Suppress("EnumEntryName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
data class TaskflowUpdateCellActionInput(
  val type: TaskflowUpdateAction,
  val `value`: TaskflowCellValueInput
) : InputType {
  /**
   * Both fields are non-optional, so every call writes both.
   */
  override fun marshaller() = InputFieldMarshaller { writer ->
    writer.writeString("type", type.rawValue)
    writer.writeObject("value", `value`.marshaller())
  }
}
