/*
 * Two node kinds, folders and tables; @Keep stops shrinking from renaming them.
 */
package com.norlavik.android.app.notification.model

import androidx.annotation.Keep

@Keep
enum class NodeType {
    FOLDER,
    TABLE
}
