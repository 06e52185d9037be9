package app.media

/** The media type helper under the package name the picker imports it by. */
typealias MediaTypeUtils = media.MediaTypeUtils
