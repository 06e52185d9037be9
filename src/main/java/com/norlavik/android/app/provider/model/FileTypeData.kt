/*
 * Holds one file's metadata and resolves its FileType and default icon by looking up the fileType
 * string, falling back to defaults when nothing matches.
 */
package com.norlavik.android.app.provider.model

import com.norlavik.android.app.provider.R

/**
 * Every field has a default, so an empty instance can be filled in later; status is volatile so
 * writes from one thread are seen by others.
 */
data class FileTypeData(
  var url: String = "",
  var fileId: String = "",
  var fileName: String = "",
  var fileType: String = "",
  var fileKey: String = "",
  var fileSize: Long = 0,
  var smallThumbUrl: String = "",
  var mediumThumbUrl: String = "",
  var largeThumbUrl: String = "",
  var offset: Long = 0,
  @Volatile var status: UploadStatus = UploadStatus.Pending,
  var fileTypeIsImage: Boolean = false,
  var columnId: String = "",
  var customFileType: CustomFileType = CustomFileType.DEFAULT
) {
  fun getModelType(): FileType {
    return mimeTypeMap[fileType] ?: FileType.DEFAULT
  }

  /**
   * Chains the type lookup into the icon map, so even an unknown type yields a drawable id.
   */
  fun getDefaultIcon(): Int {
    return fileIconMap[getModelType()] ?: R.drawable.file_default
  }

  companion object {
    /**
     * Same lookups as the instance methods, for callers holding only a type string.
     */
    fun getFileDefaultIconWithString(typeString: String): Int {
      return fileIconMap[getModelTypeWithString(typeString)] ?: R.drawable.file_default
    }

    fun getModelTypeWithString(typeString: String): FileType {
      return mimeTypeMap[typeString] ?: FileType.DEFAULT
    }
  }
}
