/*
 * Access settings: allowed columns, a range, and a partial-read flag, off by default.
 */
package com.norlavik.android.app.provider.model

class DataAccessConfig {
    var columnAllow: List<String>? = null
    var accessRange: AccessRange? = null
    var partialRead: Boolean = false
}
