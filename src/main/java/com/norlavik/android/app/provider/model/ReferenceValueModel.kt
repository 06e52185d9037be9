/*
 * Mutable, non-serializable id and display-name pair, both defaulting to empty strings.
 */
package com.norlavik.android.app.provider.model

class ReferenceValueModel {
    var id: String = ""
    var visibleName: String = ""
}
