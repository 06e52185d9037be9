/*
 * Carries attachment metadata as a GraphQL input object, which Apollo writes into request
 * variables through marshaller. url and fileId are written on every call, while each of the seven
 * Input fields is written only when defined, so the Input.absent() defaults leave those keys out
 * of the request.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class TaskflowAttachmentInput(
  val url: String,
  val fileId: String,
  val fileName: Input<String> = Input.absent(),
  val fileType: Input<String> = Input.absent(),
  val fileKey: Input<String> = Input.absent(),
  val fileSize: Input<Double> = Input.absent(),
  val smallThumbUrl: Input<String> = Input.absent(),
  val mediumThumbUrl: Input<String> = Input.absent(),
  val largeThumbUrl: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer: InputFieldWriter ->
    writer.writeString("url", url)
    writer.writeString("fileId", fileId)
    // Optional fields are only written when they were explicitly set
    if (fileName.defined) {
      // An Input built with a null value still counts as defined and is written as an explicit
      // null, unlike an absent field, which is skipped.
      writer.writeString("fileName", fileName.value as String?)
    }
    if (fileType.defined) {
      writer.writeString("fileType", fileType.value as String?)
    }
    if (fileKey.defined) {
      writer.writeString("fileKey", fileKey.value as String?)
    }
    if (fileSize.defined) {
      // fileSize is a Double, so a size is written as a floating-point number.
      writer.writeDouble("fileSize", fileSize.value as Double?)
    }
    if (smallThumbUrl.defined) {
      writer.writeString("smallThumbUrl", smallThumbUrl.value as String?)
    }
    if (mediumThumbUrl.defined) {
      writer.writeString("mediumThumbUrl", mediumThumbUrl.value as String?)
    }
    if (largeThumbUrl.defined) {
      writer.writeString("largeThumbUrl", largeThumbUrl.value as String?)
    }
  }
}
