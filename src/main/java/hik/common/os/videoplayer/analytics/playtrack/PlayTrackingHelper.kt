/*
 * Wraps a session manager in a singleton that tracks playback sessions and their timed tasks,
 * keyed by session id or by play resource. initialize must run first; until then every call
 * returns null, 0 or a Failed result, or does nothing. Each public call runs through safeExecute,
 * so exceptions are logged and turned into a fallback value. The resource-based calls look up the
 * session id through getSessionId before calling the manager.
 */
package hik.common.os.videoplayer.analytics.playtrack

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils

object PlayTrackingHelper {

    private val TAG = "PlayTrackingHelper"

    /**
     * Assigned only in initialize; every reader checks isInitialized first, because reading an
     * unassigned lateinit throws.
     */
    private lateinit var sessionManager: IPlaySessionManager
    private var isInitialized = false

    // Runs the action, logs any failure and yields null in that case.
    private inline fun <T> safeExecute(operation: String, action: () -> T): T? {
        // Because safeExecute is inline, a bare return inside action exits the calling method
        // directly, so the isInitialized guards skip both logging and the fallback value.
        return runCatching {
            action()
        }.onFailure { e ->
            LogUtils.d(TAG, "$operation failed", e)
        }.getOrNull()
    }

    private fun getCurContainer(sessionId: String): IPlaySessionContainer? {
        return safeExecute("getCurContainer") {
            if (!isInitialized) return null
            sessionManager.getSessionContainer(sessionId)
        }
    }

    @JvmStatic
    fun initialize(controller: ContainerController) {
        safeExecute("initialize") {
            // Later calls are ignored, so the first controller passed is the one kept.
            if (!isInitialized) {
                sessionManager = PlaySessionManager.getInstance(controller)
                isInitialized = true
            }
        }
    }

    fun startTracking(playResource: IOSVPPlayResource): String? {
        return safeExecute("startTracking") {
            if (!isInitialized) return null
            sessionManager.startPlaySession(playResource)
        }
    }

    fun addPlayInfo(sessionId: String, info: Map<String, String>) {
        safeExecute("addPlayInfo") {
            if (!isInitialized) return
            sessionManager.addCommonInfo(sessionId, info)
        }
    }

    fun cancelTracking(sessionId: String, reason: String = "User Cancel") {
        safeExecute("cancelTracking") {
            if (!isInitialized) return
            sessionManager.destroySession(sessionId, reason)
        }
    }
    
    fun finishTracking(sessionId: String) {
        safeExecute("finishTracking") {
            if (!isInitialized) return
            sessionManager.finishPlaySession(sessionId)
        }
    }
    
    /**
     * Gives 0 before initialization but -1 when reading the count throws, so callers can tell the
     * two cases apart.
     */
    fun getActiveTrackingCount(): Int {
        return safeExecute("getActiveTrackingCount") {
            if (!isInitialized) return 0
            sessionManager.activeSessionCount
        } ?: -1
    }
    
    fun recordTask(playResource: IOSVPPlayResource, taskType: PlayTaskType, isSuccess: Boolean = true,
                   extraParams: Map<String, String> = emptyMap(), errorMessage: String? = null): TaskValidationResult {
        return safeExecute("recordTask") {
            if (!isInitialized) return TaskValidationResult.Failed("PlayTrackingHelper not initialized")

            // A new task starts where the session's last task ended; with no container or no last
            // task it starts now and has zero length. Example: last task ended at 1000 ms and now
            // is 1500 ms, so the task spans 1000 to 1500.
            var lastTaskEndTime = 0L
            getCurContainer(getSessionId(playResource) ?: "")?.let { container->
                lastTaskEndTime = (container.lastTask?.endTime ?: System.currentTimeMillis())
            }?:run {
                lastTaskEndTime = System.currentTimeMillis()
            }
            val startTime = lastTaskEndTime
            val endTime = System.currentTimeMillis()

            val task = if (isSuccess) {
                PlayTask.createSuccessTask(taskType, startTime, endTime, extraParams)
            } else {
                PlayTask.createFailedTask(taskType, startTime, endTime, errorMessage ?: "Unknown Error", extraParams)
            }

            // The manager's result is returned unchanged; only a thrown exception produces the
            // generic Failed.
            sessionManager.addTask(getSessionId(playResource).orEmpty(), task)

        } ?: TaskValidationResult.Failed("recordTask failed")
    }

    fun getSessionId(playResource: IOSVPPlayResource):String?{
        return safeExecute("getSessionId") {
            if (!isInitialized) return null
            sessionManager.getSessionId(playResource)
        }
    }

    /**
     * The session id is looked up on each call, and a missing id is passed on as an empty string.
     */
    fun addPlayInfo(playResource: IOSVPPlayResource, info: Map<String, String>) {
        safeExecute("addPlayInfo") {
            if (!isInitialized) return

            val sessionId = getSessionId(playResource)
            sessionManager.addCommonInfo(sessionId.orEmpty(), info)

        }
    }

    fun finishTracking(playResource: IOSVPPlayResource) {
        safeExecute("finishTracking") {
            if (!isInitialized) return
            val sessionId = getSessionId(playResource)
            sessionManager.finishPlaySession(sessionId.orEmpty())
        }
    }

}
