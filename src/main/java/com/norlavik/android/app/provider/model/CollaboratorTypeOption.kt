/*
 * Serializable collaborator column options: multiple choice and notify are on by default, groups
 * off, and both scope lists start empty.
 */
package com.norlavik.android.app.provider.model

import java.io.Serializable

data class CollaboratorTypeOption(
    var useMultiple: Boolean = true,
    var useGroup: Boolean = false,
    var useNotify: Boolean = true,
    var userGroupScope: MutableList<String> = mutableListOf(),
    var userScope: MutableList<String> = mutableListOf(),
) : Serializable
