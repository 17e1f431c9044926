/*
 * Holds the tracking state of one playback session: a generated id, creation time, accepted tasks
 * in order and shared string info. addTask passes each task to the injected validator, and the
 * first rejection invalidates and destroys the container; after that, tasks and common info are
 * ignored. Accepted tasks may move the lifecycle state. collectTrackingData flattens session
 * fields, common info and per-task durations into one string map.
 */
package hik.common.os.videoplayer.analytics.playtrack

import com.google.gson.Gson
import hik.common.os.videoplayer.model.IOSVPPlayResource
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/****************************************
 * 一个 Session 1个容器
 ****************************************/
class PlaySessionContainer(
    override val playResource: IOSVPPlayResource,
    private val validator: IPlayTaskValidator = DefaultPlayTaskValidator()
) : IPlaySessionContainer {
    override val sessionId: String = generateSessionId()
    override val createTime: Long = System.currentTimeMillis()

    @Volatile
    override var isValid: Boolean = true
        private set

    @Volatile
    override var currentState: PlaySessionState = PlaySessionState.INITIALIZED
        private set

    private val _completedTasks = CopyOnWriteArrayList<IPlayTask>()
    private val _commonPlayInfo = ConcurrentHashMap<String, String>()

    private var destroyReason: String? = null  // 销毁原因

    private val gson: Gson by lazy {
        Gson()
    }


    /**
     * 生成唯一的sessionId
     * 格式：play_session_{random8}_{timestamp}
     * 例如：play_session_a1b2c3d4_1649231234567
     */
    private fun generateSessionId(): String {
        val uuid = UUID.randomUUID().toString()
        val random8 = uuid.replace("-", "").substring(0, 8)
        val timestamp = System.currentTimeMillis()

        return "play_session_${random8}_${timestamp}"
    }

    // 校验失败时的处理策略
    private fun shouldDestroyOnValidationFailure(result: TaskValidationResult): Boolean {
        // Every Failed result destroys the container; other non-success results, such as
        // ContainerInvalid, leave it merely invalid.
        return when (result) {
            is TaskValidationResult.Failed -> {
                true
            }

            else -> false
        }
    }

    // 根据任务更新容器状态
    private fun updateStateBasedOnTask(task: IPlayTask) {
        // Intermediate types map to the current state, so only START_PLAY, PLAY_SUCCESS,
        // PLAY_FAILED and PLAY_END can change it.
        val newState = when (task.taskType) {
            PlayTaskType.START_PLAY -> PlaySessionState.ACTIVATED
            PlayTaskType.PLAY_SUCCESS -> PlaySessionState.COMPLETED
            PlayTaskType.PLAY_FAILED -> PlaySessionState.COMPLETED
            PlayTaskType.PLAY_END -> PlaySessionState.DESTROYED
            else -> currentState
        }

        // A transition that canTransitionTo rejects is dropped silently, while the task itself
        // stays recorded.
        if (currentState.canTransitionTo(newState)) {
            currentState = newState
        }
    }

    override fun addCommonInfo(key: String, value: String) {
        if (isValid) {
            _commonPlayInfo[key] = value
        }
    }

    override fun addTask(task: IPlayTask): TaskValidationResult {
        if (!isValid) {
            return TaskValidationResult.ContainerInvalid
        }

        val validationResult = validateTask(task)

        if (!validationResult.isSuccess) {
            // Any non-success result invalidates the container, so later addTask calls return
            // ContainerInvalid even when it is not destroyed.
            isValid = false  // 校验失败直接将容器设置为无效
            if (shouldDestroyOnValidationFailure(validationResult)) {
                destroy("task check failed: ${validationResult.failureReason}")
            }
            return validationResult
        }

        // The task is stored before the state update, so lastTask and getTask see it whether or
        // not the state changes.
        _completedTasks.add(task)
        updateStateBasedOnTask(task)

        return TaskValidationResult.Success
    }

    override fun collectTrackingData(): Map<String, String> {
        // Session fields go in first, so common info with a matching key such as session_id
        // overwrites them through putAll.
        val result = mutableMapOf<String, String>().apply {
            // Session 基础信息
            put("session_id", sessionId)
            put("resource_id", playResource.id)
            put("resource_name", playResource.name)
            put("create_time", createTime.toString())
            put("current_state", currentState.stateName)
            put("total_duration", calculateTotalDuration().toString())
            put("total_tasks", _completedTasks.size.toString())

            // 公共信息
            putAll(_commonPlayInfo)

            // 销毁原因
            destroyReason?.let { put("destroy_reason", it) }
        }

        // Keyed by task name, so repeated REQUEST_SEGMENT tasks overwrite one another and only the
        // last one's duration reaches the JSON.
        val taskInfoMap = mutableMapOf<String, String>()
        _completedTasks.forEach { task ->
            taskInfoMap[task.taskType.taskName] = task.duration.toString()
        }

        result["taskInfo"] = gson.toJson(taskInfoMap)

        return result
    }

    private fun calculateTotalDuration(): Long {
        if (_completedTasks.isEmpty()) {
            return 0
        }

        // Spans the earliest start to the latest end over all tasks; e.g. starts 100 and 250 with
        // ends 300 and 900 give 800, and gaps between tasks are included.
        val firstTask = _completedTasks.minByOrNull { it.startTime }
        val lastTask = _completedTasks.maxByOrNull { it.endTime }

        if (firstTask != null && lastTask != null) {
            return lastTask.endTime - firstTask.startTime
        }
        return 0
    }

    override fun destroy(reason: String) {
        // Unconditional: sets DESTROYED without consulting canTransitionTo and overwrites any
        // earlier reason, so a second call replaces it.
        isValid = false
        currentState = PlaySessionState.DESTROYED
        destroyReason = reason
    }

    override val commonPlayInfo: Map<String, String>
        get() = _commonPlayInfo.toMap()

    override val completedTasks: List<IPlayTask>
        get() = _completedTasks.toList()

    override val lastTask: IPlayTask?
        get() = _completedTasks.lastOrNull()


    override fun getTask(taskType: PlayTaskType): IPlayTask? {
        return _completedTasks.firstOrNull { it.taskType == taskType }
    }


    override fun validateTask(task: IPlayTask): TaskValidationResult {
        return validator.validate(task, this)
    }

    override fun addCommonInfo(info: Map<String, String>) {
        if (isValid) {
            _commonPlayInfo.putAll(info)
        }
    }
}
