package app.widget

/**
 * 页脚展示状态
 * LoadingMoreFooter.setState
 */
enum class FooterState {
    /**
     * 正常加载中
     */
    NORMAL,

    /**
     * 加载失败
     */
    ERROR,

    /**
     * 加载完成
     */
    COMPLETE,

    /**
     * 隐藏
     */
    HIDDEN
}
