/*
 * Mutable holder for an access setting; collabColumns stays null until assigned.
 */
package com.norlavik.android.app.provider.model

class AccessRange{
    var createdByMe:Boolean = true
    var collabColumns:List<String>? = null
}
