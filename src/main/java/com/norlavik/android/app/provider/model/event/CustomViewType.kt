/*
 * Enumerates four view layouts: grid, kanban, form and gallery.
 */
package com.norlavik.android.app.provider.model.event

enum class CustomViewType {
    GRID,
    KANBAN ,
    FORM ,
    GALLERY,
}
