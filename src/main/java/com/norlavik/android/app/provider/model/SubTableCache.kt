/*
 * Keeps two process-wide tiers of sub-table state, first and second, each mapping an activity code
 * to a SubTableCacheItem. The setter methods create that item on first use and then store a create
 * model or a reference model under a column id, replacing any earlier model for the same column.
 * An empty activity code is ignored. Both tiers are plain HashMaps with no locking, and clearCache
 * drops an activity code from both tiers in one call.
 */
package com.norlavik.android.app.provider.model

import android.text.TextUtils

object SubTableCache {

    private val firstCache: HashMap<String, SubTableCacheItem> by lazy {
        HashMap<String, SubTableCacheItem>()
    }

    /**
     * Returns the live map typed as read-only, so it reflects later set and clear calls rather
     * than being a snapshot.
     */
    fun getFirstCacheMap(): Map<String, SubTableCacheItem> {
        return firstCache
    }

    private val secondCache: HashMap<String, SubTableCacheItem> by lazy {
        HashMap<String, SubTableCacheItem>()
    }

    fun getSecondCacheMap(): Map<String, SubTableCacheItem> {
        return secondCache
    }

    /**
     * Removing a code that is absent does nothing. Clearing both tiers together leaves no stale
     * models for that code in either tier.
     */
    fun clearCache(activityCode: String) {
        firstCache.remove(activityCode)
        secondCache.remove(activityCode)
    }

    fun setFirstCreateModel(
        activityCode: String,
        columnId: String,
        workspaceId: String,
        tableId: String,
        startList: ArrayList<BaseCellItem>
    ) {
        if (TextUtils.isEmpty(activityCode)) {
            return
        }
        // Both keys must be non-empty; if either is empty, the method returns without touching the
        // cache.
        if (TextUtils.isEmpty(columnId)) {
            return
        }
        var item = firstCache[activityCode]
        if (item == null) {
            item = SubTableCacheItem()
            firstCache[activityCode] = item
        }
        // Example: two calls with activity code A and column c1 leave a single entry, the second
        // model, in firstCache[A].createModel[c1].
        item.createModel[columnId] =
            SubTableCreateModel(workspaceId, tableId, startList)
    }

    fun setFirstReferenceModel(
        activityCode: String,
        rowList: List<ReferenceTypeData>,
        mRowId: String,
        data: SubTableCellItem
    ) {
        if (TextUtils.isEmpty(activityCode)) {
            return
        }
        val foreignWorkspaceId = data.option.foreignWorkspaceId
        val foreignTableId = data.option.foreignTableId
        val symmetricColumnId = data.option.symmetricColumnId
        val subTableBatchAddForeignColumnId = data.option.subTableBatchAddForeignColumnId
        val item = SubTableReferenceModel(
            foreignWorkspaceId,
            foreignTableId,
            symmetricColumnId,
            subTableBatchAddForeignColumnId,
            mRowId,
            rowList
        )
        var cacheModelItem: SubTableCacheItem? = firstCache[activityCode]
        if (null == cacheModelItem) {
            cacheModelItem = SubTableCacheItem()
            firstCache[activityCode] = cacheModelItem
        }
        // Only the activity code was checked; the key here is data.columnID, which is used even
        // when it is empty.
        cacheModelItem.referenceModel[data.columnID] = item
    }

    fun setSecondCreateModel(
        activityCode: String,
        columnId: String,
        workspaceId: String,
        tableId: String,
        startList: ArrayList<BaseCellItem>
    ) {
        if (TextUtils.isEmpty(activityCode)) {
            return
        }
        if (TextUtils.isEmpty(columnId)) {
            return
        }
        // Follows the same flow as setFirstCreateModel but writes to secondCache, so the two tiers
        // for one activity code are kept separately.
        var item = secondCache[activityCode]
        if (item == null) {
            item = SubTableCacheItem()
            secondCache[activityCode] = item
        }
        item.createModel[columnId] =
            SubTableCreateModel(workspaceId, tableId, startList)
    }

    fun setSecondReferenceModel(
        activityCode: String,
        rowList: List<ReferenceTypeData>,
        mRowId: String,
        data: SubTableCellItem
    ) {
        if (TextUtils.isEmpty(activityCode)) {
            return
        }
        val foreignWorkspaceId = data.option.foreignWorkspaceId
        val foreignTableId = data.option.foreignTableId
        val symmetricColumnId = data.option.symmetricColumnId
        val subTableBatchAddForeignColumnId = data.option.subTableBatchAddForeignColumnId
        val item = SubTableReferenceModel(
            foreignWorkspaceId,
            foreignTableId,
            symmetricColumnId,
            subTableBatchAddForeignColumnId,
            mRowId,
            rowList
        )
        // Mirrors setFirstReferenceModel, but against secondCache.
        var cacheModelItem: SubTableCacheItem? = secondCache[activityCode]
        if (null == cacheModelItem) {
            cacheModelItem = SubTableCacheItem()
            secondCache[activityCode] = cacheModelItem
        }
        cacheModelItem.referenceModel[data.columnID] = item
    }
}
