/*
 * Fixed role ids for the four preset entity roles.
 */
package com.norlavik.android.app.provider.model

enum class PresetRoleId {
    ENTITY_ADMIN, ENTITY_EDITOR, ENTITY_COMMENTER, ENTITY_VIEWER;
}
