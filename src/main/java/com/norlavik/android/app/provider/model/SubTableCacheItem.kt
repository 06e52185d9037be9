/*
 * Groups one activity code's create and reference models, each keyed by column id.
 */
package com.norlavik.android.app.provider.model

class SubTableCacheItem {
    val createModel = HashMap<String, SubTableCreateModel>()
    val referenceModel = HashMap<String, SubTableReferenceModel>()
}
