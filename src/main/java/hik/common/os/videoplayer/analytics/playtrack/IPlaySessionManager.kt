/*
 * Declares the API for running several play sessions keyed by session id. A session is started per
 * play resource, receives tasks and common info by id, and is finished or destroyed. Its
 * container, state and the active session count can be queried, and cleanupCompletedSessions
 * prunes sessions.
 */
package hik.common.os.videoplayer.analytics.playtrack

import hik.common.os.videoplayer.model.IOSVPPlayResource

/****************************************
 * 管理多个session
 ****************************************/
interface IPlaySessionManager {
    fun startPlaySession(playResource: IOSVPPlayResource): String?

    fun getSessionId(playResource: IOSVPPlayResource): String?

    fun addTask(
        sessionId: String,
        task: IPlayTask
    ): TaskValidationResult

    fun addCommonInfo(sessionId: String, key: String, value: String)

    fun addCommonInfo(sessionId: String, info: Map<String, String>)

    fun finishPlaySession(sessionId: String)

    fun destroySession(sessionId: String, reason: String = "Manual Destroy")

    fun getSessionContainer(sessionId: String): IPlaySessionContainer?

    fun getSessionState(sessionId: String): PlaySessionState?

    val activeSessionCount: Int

    // 清理已完成的或无效的session
    fun cleanupCompletedSessions()
}
