/*
 * Enumerates the three filter choices a file search can use.
 */
package app.filelist

enum class SearchFilter {
    /**
     * 所有文件
     */
    ALL,

    DETAIL,

    /**
     * 收藏列表
     */
    FAVOR
}
