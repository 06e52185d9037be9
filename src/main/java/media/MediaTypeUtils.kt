package media

import java.util.Locale

/** Tells a media file's kind and MIME type by its name's extension. */
object MediaTypeUtils {

    class MimeTypeInfo(val extension: String, val mimeType: String)

    private val MIME_TYPES = mapOf(
        "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
        "webp" to "image/webp", "bmp" to "image/bmp", "heic" to "image/heic",
        "mp4" to "video/mp4", "m4v" to "video/mp4", "3gp" to "video/3gpp", "3gpp" to "video/3gpp",
        "mov" to "video/quicktime", "mkv" to "video/x-matroska", "webm" to "video/webm",
        "avi" to "video/x-msvideo", "ts" to "video/mp2t"
    )

    /** Null when the name has no extension or the extension is not a known image or video. */
    @JvmStatic
    fun getMimeTypeInfo(path: String?): MimeTypeInfo? {
        val name = path?.substringAfterLast('/') ?: return null
        if (!name.contains('.')) return null
        val ext = name.substringAfterLast('.').lowercase(Locale.ROOT)
        return MIME_TYPES[ext]?.let { MimeTypeInfo(ext, it) }
    }

    @JvmStatic
    fun isVideo(path: String?): Boolean = getMimeTypeInfo(path)?.mimeType?.startsWith("video/") == true
}
