package util

// Top-level shorthands for Logger at debug, info and error level.

fun logd(tag: String, message: Any?) = Logger.d(tag, message)

fun logi(tag: String, message: Any?) = Logger.i(tag, message)

fun loge(tag: String, message: Any?) = Logger.e(tag, message)
