/*
 * Holds one timed step of a playback session as immutable data, with factories that set the
 * success flag and the optional error message. isValid checks that the timestamps and duration are
 * plausible. toTrackingMap flattens the task into string pairs for upload.
 */
package hik.common.os.videoplayer.analytics.playtrack

data class PlayTask(
    override val taskType: PlayTaskType,
    override val startTime: Long,
    override val endTime: Long,
    override val isSuccess: Boolean,
    override val extraParams: Map<String, String> = emptyMap(),
    override val errorMessage: String? = null
) : IPlayTask {

    companion object {
        /**
         * 最大合理时长 30秒
         */
        private const val MAX_REASONABLE_DURATION = 30_000L

        /**
         * 创建成功的跟踪数据
         */
        fun createSuccessTask(
            taskType: PlayTaskType,
            startTime: Long,
            endTime: Long = System.currentTimeMillis(),
            extraParams: Map<String, String> = emptyMap()
        ): PlayTask {
            // The default endTime is read at call time, so omitting it stamps the task as ending
            // now.
            return PlayTask(
                taskType = taskType,
                startTime = startTime,
                endTime = endTime,
                isSuccess = true,
                extraParams = extraParams
            )
        }

        /**
         * 创建失败的跟踪数据
         */
        fun createFailedTask(
            taskType: PlayTaskType,
            startTime: Long,
            endTime: Long = System.currentTimeMillis(),
            errorMessage: String,
            extraParams: Map<String, String> = emptyMap()
        ): PlayTask {
            // errorMessage follows the defaulted endTime, so callers who skip endTime must pass
            // errorMessage by name.
            return PlayTask(
                taskType = taskType,
                startTime = startTime,
                endTime = endTime,
                isSuccess = false,
                extraParams = extraParams,
                errorMessage = errorMessage
            )
        }
    }

    /**
     * 校验时间范围与时长是否合理
     */
    override val isValid: Boolean get() {
        // startTime must be at least 1 and no later than endTime, and duration must be 0 or more
        // and below 30,000 ms. A startTime of 0 fails whatever the endTime.
        return startTime in 1L..endTime && duration >= 0L && duration < MAX_REASONABLE_DURATION
    }

    /**
     * 转换为上报用的Map格式
     */
    override fun toTrackingMap(): Map<String, String> {
        // extraParams are put last, so an extra key such as "duration" replaces the computed value
        // of the same name.
        val result = mutableMapOf<String, String>(
            "task_type" to taskType.taskName,
            "start_time" to this.startTime.toString(),
            "end_time" to this.endTime.toString(),
            "duration" to duration.toString(),
            "is_success" to isSuccess.toString()
        )

        // 添加错误信息（如果有）
        errorMessage?.let {
            result["error_message"] = it
        }

        // 添加额外参数
        result.putAll(extraParams)

        return result
    }

}
