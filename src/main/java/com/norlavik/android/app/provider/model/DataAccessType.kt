/*
 * Three access levels, from full add, delete and edit down to view only.
 */
package com.norlavik.android.app.provider.model

enum class DataAccessType {
    ADD_DELETE_EDIT,
    EDIT_ONLY,
    VIEW_ONLY,
}
