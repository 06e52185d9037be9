package com.norlavik.android.app.graphql.type

import i2.CellValueHelper
import i2.InputType
import k2.InputFieldWriter
import k2.VariablesMarshaller

/**
 * url and fileId are required and always written; every other field defaults to absent and is
 * omitted from the variables unless set.
 */
data class TaskflowAttachmentInput(
  val url: String,
  val fileId: String,
  val fileName: CellValueHelper<String> = CellValueHelper.absent(),
  val fileType: CellValueHelper<String> = CellValueHelper.absent(),
  val fileKey: CellValueHelper<String> = CellValueHelper.absent(),
  val fileSize: CellValueHelper<Double> = CellValueHelper.absent(),
  val smallThumbUrl: CellValueHelper<String> = CellValueHelper.absent(),
  val mediumThumbUrl: CellValueHelper<String> = CellValueHelper.absent(),
  val largeThumbUrl: CellValueHelper<String> = CellValueHelper.absent()
) : InputType {
  override fun marshaller(): VariablesMarshaller = VariablesMarshaller { writer: InputFieldWriter ->
    writer.writeString("url", url)
    writer.writeString("fileId", fileId)
    // Optional fields are only written when they were explicitly set
    if (fileName.defined) {
      // A defined value can still be null; it is then passed to the writer as null instead of
      // being skipped.
      writer.writeString("fileName", fileName.value as String?)
    }
    if (fileType.defined) {
      writer.writeString("fileType", fileType.value as String?)
    }
    if (fileKey.defined) {
      writer.writeString("fileKey", fileKey.value as String?)
    }
    if (fileSize.defined) {
      // fileSize is written as a Double, not as a string.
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
