/*
 * Builds the input for creating a workspace, where only name is required and every other field is
 * an Apollo Input that may be left absent. The marshaller writes name unconditionally and each
 * other field only when it is defined, so absent fields are left out of the request rather than
 * sent.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Every field except name defaults to Input.absent() and can be left unset.
 */
data class CreateWorkspaceInput(
  val id: Input<String> = Input.absent(),
  val name: String,
  val image: Input<String?> = Input.absent(),
  val smallImage: Input<String?> = Input.absent(),
  val purpose: Input<String?> = Input.absent(),
  val industry: Input<String?> = Input.absent(),
  val scale: Input<String?> = Input.absent(),
  val scenario: Input<String?> = Input.absent(),
  val tenantId: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer ->
    if (id.defined) {
      writer.writeString("id", id.value)
    }
    writer.writeString("name", name)
    if (image.defined) {
      writer.writeString("image", image.value)
    }
    if (smallImage.defined) {
      writer.writeString("smallImage", smallImage.value)
    }
    if (purpose.defined) {
      writer.writeString("purpose", purpose.value)
    }
    if (industry.defined) {
      writer.writeString("industry", industry.value)
    }
    if (scale.defined) {
      writer.writeString("scale", scale.value)
    }
    if (scenario.defined) {
      writer.writeString("scenario", scenario.value)
    }
    if (tenantId.defined) {
      writer.writeString("tenantId", tenantId.value)
    }
  }
}
