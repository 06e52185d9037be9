package com.norlavik.android.app.provider.model

/**
 * Closed set of file categories. Adding one affects every exhaustive when over it.
 */
enum class FileType {
    AUDIO, VIDEO, WORD, TEXT, ZIP, EXCEL, PPT, PDF, CODE,IMAGE,SVG, DEFAULT
}
