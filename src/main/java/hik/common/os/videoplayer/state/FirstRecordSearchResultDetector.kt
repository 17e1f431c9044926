package hik.common.os.videoplayer.state

/**
 * 记录“录像搜索任务首次获得结果的 taskId”：
 * - 记录一次某任务状态变化后的“首次（任一结果类型）”搜索耗时；
 * - [loadingState] 是代码当前语义下“加载中”的状态码，用于排除过渡状态；
 * - 当 taskId 匹配且 state 非加载中时，视为一次结果到达，之后不再跟踪该任务。
 */
class FirstRecordSearchResultDetector(private val loadingState: Int) {

    private var trackedTaskId: Long? = null
    private var requestStartTimeMillis: Long = 0L

    /**
     * @param searchTaskId 收到状态变化对应的 taskId
     * @param state 状态变化类型
     * @param resultTimeMillis 耗时终点（状态变化时刻）
     *
     * @return 与当前 taskId 对应的是“第一次搜索获得结果的状态”，返回首次结果耗时；否则返回 null
     */
    @Synchronized
    fun firstResultDuration(
        searchTaskId: Long,
        state: Int,
        resultTimeMillis: Long
    ): Long? {
        // Returns null when no task is registered.
        val taskId = trackedTaskId ?: return null
        // A loading state never ends tracking, even for the tracked task.
        if (state != loadingState) {
            // 判断没进入加载中状态（即已出结果）后再处理。
            if (taskId == searchTaskId) {
                // 匹配成功，解除搜索任务跟踪
                trackedTaskId = null
                // Reports only once per register call. Example: registered at 1000 with a result
                // at 1350 gives 350.
                return resultTimeMillis - requestStartTimeMillis
            }
        }
        return null
    }

    /**
     * 开始跟踪 taskId，并记录请求耗时起点。
     */
    @Synchronized
    fun register(searchTaskId: Long, requestStartTimeMillis: Long) {
        // Replaces any task tracked before, whose result will then no longer be measured.
        trackedTaskId = searchTaskId
        this.requestStartTimeMillis = requestStartTimeMillis
    }
}
