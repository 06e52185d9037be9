/*
 * Two table modes; TableModeItem starts as PERSONAL until its type is set.
 */
package com.norlavik.android.app.provider.model

enum class TableModeType {

    COLLABORATE, PERSONAL
}
