/*
 * Tracks paging for list loads: the current page, page size, running total of loaded rows, a busy
 * flag and a query string. tryStartLoad begins again from page zero. tryStartRefresh goes on only
 * when the previous page came back full. Every started load must end in onLoaded or finishLoading,
 * or the busy flag blocks all later starts. hasMore is only stored and read back.
 */
package app.widget

/**
 * 页面分页数据加载迭代器
 */
class PageIterator {
    /**
     * 数据查询条件
     */
    private var query: String = ""

    /**
     * 当前页
     */
    private var currentPage = 0

    /**
     * 分页大小
     */
    private var pageSize = 30

    /**
     * 数据总量
     */
    private var totalCount = 0

    /**
     * 上次加载完的数量
     */
    private var lastLoadedCount = 0

    /**
     * 是否正在加载
     */
    private var loading = false

    private var hasMore = true

    /**
     * 当前数据源的数据是否有
     */
    fun hasMore(): Boolean {
        return hasMore
    }

    /**
     * 是否可以加载下一页(首页或上次加载满一页)
     */
    fun canLoadNextPage(): Boolean {
        // Example: with pageSize 30, a last load of 30 allows another page, while 12 means the end
        // was reached.
        return currentPage == 0 || pageSize == lastLoadedCount
    }

    fun isFirstPage(): Boolean {
        return currentPage == 0
    }

    /**
     * 查询条件
     */
    fun getQuery(): String {
        return query
    }

    /**
     * 分页数据的 offset
     */
    fun getOffset(): Int {
        // Example: page 2 with size 30 gives offset 60.
        return currentPage * pageSize
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun getTotalCount(): Int {
        return totalCount
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun tryStartLoad(): Boolean {
        if (loading) {
            return false
        }
        // reset clears the page and counts but keeps the query, page size and hasMore.
        reset()
        loading = true
        return true
    }

    fun tryStartRefresh(): Boolean {
        if (loading) {
            return false
        }

        if (!canLoadNextPage()) {
            return false
        }

        loading = true
        return true
    }

    fun finishLoading() {
        loading = false
    }

    fun onLoaded(loadedCount: Int) {
        lastLoadedCount = loadedCount
        totalCount += lastLoadedCount
        loading = false
        // On page 0 this always advances. Example: the first load returns 5 of 30, so currentPage
        // becomes 1. After that, 30 is not 5, so canLoadNextPage stays false until reset.
        if (canLoadNextPage()) {
            currentPage++
        }
    }

    fun reset() {
        this.currentPage = 0
        this.lastLoadedCount = 0
        this.totalCount = 0
    }

    fun setQuery(query: String) {
        this.query = query
    }

    fun setPageSize(size: Int) {
        if (size <= 0) {
            throw IllegalArgumentException("Page Size MUST be positive")
        }
        this.pageSize = size
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }
}
