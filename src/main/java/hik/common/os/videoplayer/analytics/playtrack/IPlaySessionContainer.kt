/*
 * Defines a per-playback session that gathers timed tasks and shared key/value info, tracks a
 * lifecycle state, and flattens everything into a string map for tracking. In
 * PlaySessionContainer, addTask runs validateTask before storing a task, and destroy ends the
 * session with a reason.
 */
package hik.common.os.videoplayer.analytics.playtrack

import hik.common.os.videoplayer.model.IOSVPPlayResource

/****************************************
 * 不同的埋点项的值对应着当前session的某个时刻
 ****************************************/
interface IPlaySessionContainer {
    val sessionId: String
    val playResource: IOSVPPlayResource
    val createTime: Long
    val isValid: Boolean
    val currentState: PlaySessionState

    fun addTask(task: IPlayTask): TaskValidationResult
    fun getTask(taskType: PlayTaskType): IPlayTask?

    val completedTasks: List<IPlayTask>
    val lastTask: IPlayTask?

    // 添加公共埋点信息
    fun addCommonInfo(key: String, value: String)
    fun addCommonInfo(info: Map<String, String>)
    val commonPlayInfo: Map<String, String>

    fun validateTask(task: IPlayTask): TaskValidationResult

    fun destroy(reason: String = "Manual Destroy")

    // 收集埋点数据
    fun collectTrackingData(): Map<String, String>

}
