package app.widget

/**
 * 加载互斥锁
 *
 * 用于控制在异步数据加载中防止重复加载
 */
class LoadGuard {
    /**
     * 是否正在加载中
     */
    private var loading: Boolean = false

    /**
     * 当前正在加载的数据数量
     */
    private var count: Int = 0

    /**
     * 是否允许加载
     */
    private var enabled: Boolean = true

    /**
     * 尝试开始加载, 成功后需要调用#release来释放锁
     * <br></br>
     *
     * simple example:
     * ---
     * if (tryStart()) {
     * // start network request here...
     * // ok.
     * release()
     * } else {
     * return@requestCallback // return directly, others request
     * }
     * ---
     *
     * @return 是否开始成功
     */
    fun tryStart(): Boolean {
        if (loading) {
            return false
        }
        // Fails while an error count is recorded or after setError has disabled loading, until
        // reset.
        val ret = isCountZero() && enabled
        if (ret) {
            loading = true
        }
        return ret
    }

    /**
     * 复位用于下次 request.
     */
    fun reset() {
        count = 0

        loading = false
        enabled = true
    }

    /**
     * trying locking.
     *
     * @return whether locking success
     */
    fun tryLock(): Boolean {
        // Unlike tryStart, this ignores count and enabled.
        if (loading) {
            // 互斥锁已被获取,退出
            return false
        }
        loading = true
        return true
    }

    /**
     * @return 数量是否为 0
     */
    fun isCountZero(): Boolean {
        return count == 0
    }

    /**
     * Does not clear count, so after setError with a non-zero count tryStart keeps failing until
     * reset.
     */
    fun release() {
        loading = false
        enabled = true
    }

    /**
     * 设置加载更多是否成功
     * */
    fun setError(count: Int) {
        // Ends the current load and blocks tryStart until release or reset.
        loading = false
        this.count = count
        enabled = false
    }
}
