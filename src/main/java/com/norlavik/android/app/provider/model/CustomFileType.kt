/*
 * File categories, with UPLOADING and DEFAULT listed beside the content kinds.
 */
package com.norlavik.android.app.provider.model

enum class CustomFileType {
    AUDIO,
    VIDEO,
    WORD,
    TEXT,
    ZIP,
    EXCEL,
    PPT,
    PDF,
    CODE,
    IMAGE,
    SVG,
    UPLOADING,
    DEFAULT
}
