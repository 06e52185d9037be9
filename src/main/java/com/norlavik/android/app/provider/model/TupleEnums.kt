/*
 * Provides one shared, default-constructed CollaboratorTypeOption instance as a top-level value.
 */
package com.norlavik.android.app.provider.model

val EMPTY_COLLABORATOR_OPTION = CollaboratorTypeOption()
