/*
 * Pairs a name and description with a PresetRoleId, initially unselected.
 */
package com.norlavik.android.app.provider.model

data class AuthorizeItem(var name: String, var desc: String, var roleId: PresetRoleId, var selected:Boolean =false)
