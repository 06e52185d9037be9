/*
 * Describes one file attachment as a GraphQL input object. Its marshaller always writes url and
 * fileId, then writes each optional field only when its Input wrapper is defined, so unset fields
 * stay out of the request.
 */
package com.norlavik.android.app.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AttachmentInput(
  val url: String,
  val fileId: String,
  val fileName: Input<String?> = Input.absent(),
  val fileType: Input<String?> = Input.absent(),
  val fileKey: Input<String?> = Input.absent(),
  val fileSize: Input<Double?> = Input.absent(),
  val smallThumbUrl: Input<String?> = Input.absent(),
  val mediumThumbUrl: Input<String?> = Input.absent(),
  val largeThumbUrl: Input<String?> = Input.absent(),
) : InputType {
  /**
   * Write order follows the constructor order; the two required strings come first.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString("url", url)
    writer.writeString("fileId", fileId)
    // With the default Input.absent(), defined is false and the key is left out; a defined Input
    // holding null writes an explicit null instead.
    if (fileName.defined) {
      writer.writeString("fileName", fileName.value)
    }
    if (fileType.defined) {
      writer.writeString("fileType", fileType.value)
    }
    if (fileKey.defined) {
      writer.writeString("fileKey", fileKey.value)
    }
    if (fileSize.defined) {
      // The size is sent as a floating-point number, not an integer.
      writer.writeDouble("fileSize", fileSize.value)
    }
    if (smallThumbUrl.defined) {
      writer.writeString("smallThumbUrl", smallThumbUrl.value)
    }
    if (mediumThumbUrl.defined) {
      writer.writeString("mediumThumbUrl", mediumThumbUrl.value)
    }
    if (largeThumbUrl.defined) {
      writer.writeString("largeThumbUrl", largeThumbUrl.value)
    }
  }
}
