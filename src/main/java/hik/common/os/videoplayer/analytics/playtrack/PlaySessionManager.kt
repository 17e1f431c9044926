/*
 * Tracks up to ten concurrent playback sessions as process-wide state: each session is a
 * PlaySessionContainer in activeSessions, with a second map linking the play resource id to its
 * session id so getSessionId can find it. Callers start a session, attach common info and tasks by
 * session id, then either finish it or destroy it. Finishing collects the container's tracking
 * data, caches it and uploads it through the controller. Destroying does neither. A daemon thread
 * runs cleanup every five minutes, and startPlaySession also runs it when the limit is reached.
 */
package hik.common.os.videoplayer.analytics.playtrack

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 播放会话管理器
 * 负责管理多个并发的播放会话
 */
class PlaySessionManager private constructor(
    private val controller: ContainerController
) : IPlaySessionManager {

    companion object {
        private const val TAG = "PlaySessionManager"
        /**
         * Cleanup destroys a session 30 minutes (1,800,000 ms) after its createTime even if it is
         * still playing.
         */
        private const val SESSION_TIMEOUT_MINUTES = 30L
        private const val MAX_CONCURRENT_SESSIONS = 10
        private const val CLEANUP_INTERVAL_MINUTES = 5L

        @Volatile
        private var INSTANCE: PlaySessionManager? = null

        /**
         * Double-checked locking builds the manager once, so the controller passed on the first
         * call is the only one ever used and later arguments are ignored.
         */
        fun getInstance(controller: ContainerController): PlaySessionManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PlaySessionManager(controller).also {
                    INSTANCE = it
                }
            }
        }
    }

    // 管理活跃会话
    private val activeSessions = ConcurrentHashMap<String, IPlaySessionContainer>()

    // 播放资源ID到会话ID的映射
    private val activeSessionsByPlayResource = ConcurrentHashMap<String, String>()

    // 已完成会话的数据缓存
    private val completedSessionsData = ConcurrentHashMap<String, Map<String, String>>()

    // 定期清理任务（守护线程）
    private val cleanupExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "PlaySessionManager-Cleanup").apply {
            // As a daemon, the cleanup thread does not keep the JVM alive on its own.
            isDaemon = true
        }
    }

    init {
        // The schedule starts in the constructor, so creating the instance starts the background
        // cleanup.
        startCleanupTask()
    }

    override fun startPlaySession(playResource: IOSVPPlayResource): String? {
        // 检查并发会话数量
        if (activeSessions.size >= MAX_CONCURRENT_SESSIONS) {
            cleanupCompletedSessions()
            if (activeSessions.size >= MAX_CONCURRENT_SESSIONS) {
                LogUtils.d(TAG, "Exceed max concurrent sessions: $MAX_CONCURRENT_SESSIONS")
                return null
            }
        }

        val container = PlaySessionContainer(
            playResource = playResource
        )

        // Starting a second session for the same resource id repoints the resource mapping to the
        // new session, while the old session stays in activeSessions.
        activeSessions[container.sessionId] = container
        // 维护播放资源ID到会话ID的映射
        activeSessionsByPlayResource[playResource.id] = container.sessionId

        return container.sessionId
    }

    override fun addCommonInfo(sessionId: String, info: Map<String, String>) {
        val container = activeSessions[sessionId]
        // Unknown or already removed session ids are ignored without any error.
        container?.addCommonInfo(info)
    }

    override fun addTask(sessionId: String, task: IPlayTask): TaskValidationResult {
        val container = activeSessions[sessionId]
        // An unknown session gives a Failed result rather than an exception.
        return container?.addTask(task)
            ?: TaskValidationResult.Failed("Session not found: $sessionId")
    }

    override fun addCommonInfo(sessionId: String, key: String, value: String) {
        val container = activeSessions[sessionId]
        container?.addCommonInfo(key, value)
    }

    override fun finishPlaySession(sessionId: String) {
        val container = activeSessions.remove(sessionId)
        // 移除映射
        activeSessionsByPlayResource.remove(container?.playResource?.id ?: "", sessionId)
        if (container != null) {
            // 收集会话数据
            val sessionData = container.collectTrackingData()
            // Data is cached before upload, so it is stored even if the upload fails.
            completedSessionsData[sessionId] = sessionData

            // 上报数据
            reportTrackingData(sessionData)

        }
    }

    /**
     * Unlike finishPlaySession, this drops the session without collecting or uploading its data.
     */
    override fun destroySession(sessionId: String, reason: String) {
        val container = activeSessions.remove(sessionId)
        // 移除映射
        activeSessionsByPlayResource.remove(container?.playResource?.id ?: "", sessionId)
        container?.destroy(reason)
    }

    override fun getSessionState(sessionId: String): PlaySessionState? {
        return activeSessions[sessionId]?.currentState
    }

    override fun getSessionContainer(sessionId: String): IPlaySessionContainer? {
        return activeSessions[sessionId]
    }

    override fun cleanupCompletedSessions() {
        val now = System.currentTimeMillis()
        val timeout = TimeUnit.MINUTES.toMillis(SESSION_TIMEOUT_MINUTES)

        // filter returns a separate map, so removing entries from activeSessions in the loop below
        // does not disturb the iteration.
        val expiredSessions = activeSessions.filter { entry ->
            entry.value.currentState.isTerminalState() ||
                    (now - entry.value.createTime) > timeout
        }

        expiredSessions.forEach { (sessionId, container) ->
            activeSessions.remove(sessionId)
            // 清理映射
            activeSessionsByPlayResource.remove(container.playResource.id, sessionId)
            // Sessions already in a terminal state are only removed; destroy runs only on
            // timed-out sessions that are still live.
            if (!container.currentState.isTerminalState()) {
                container.destroy("Session timeout")
            }
        }

        // 清理过期的完成数据
        cleanupExpiredCompletedData(now, timeout)
    }

    override val activeSessionCount: Int get() = activeSessions.size

    /**
     * 根据播放资源获取会话ID
     */
    override fun getSessionId(playResource: IOSVPPlayResource): String? {
        return activeSessionsByPlayResource[playResource.id]
    }

    /**
     * 启动清理任务
     */
    private fun startCleanupTask() {
        // With a fixed delay, the first run comes five minutes after start and each later run
        // comes five minutes after the previous one ends.
        cleanupExecutor.scheduleWithFixedDelay(
            { cleanupCompletedSessions() },
            CLEANUP_INTERVAL_MINUTES,
            CLEANUP_INTERVAL_MINUTES,
            TimeUnit.MINUTES
        )
    }

    /**
     * 清理过期的完成数据
     */
    private fun cleanupExpiredCompletedData(currentTime: Long, timeoutMs: Long) {
        // 目前只清理超过一定数量的缓存数据
        if (completedSessionsData.size > 100) {
            // The cache is not trimmed: once it holds 101 entries, all of them are dropped at
            // once.
            completedSessionsData.clear()
        }
    }

    /**
     * 上报跟踪数据
     */
    private fun reportTrackingData(sessionData: Map<String, String>) {
        try {
            controller.uploadTrackingData(sessionData)
        } catch (e: Exception) {
            // Upload failures are printed and swallowed, so finishPlaySession never throws because
            // of reporting.
            e.printStackTrace()
        }
    }

    /**
     * 关闭管理器
     */
    fun shutdown() {
        // Active containers are cleared without destroy or upload, and scheduled cleanups stop.
        cleanupExecutor.shutdown()
        activeSessions.clear()
        activeSessionsByPlayResource.clear()
        completedSessionsData.clear()
    }
}
