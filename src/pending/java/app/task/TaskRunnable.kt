package app.task

import kotlin.jvm.internal.Ref

/** 按 taskType 在对应对象上执行动作。 */
class TaskRunnable(val taskType: Int, val executor: Any?, val runnable: Any?) : Runnable {

    /**
     * The taskType passed at construction decides how executor and runnable are cast, so a
     * mismatched pair only fails here, with a ClassCastException.
     */
    override fun run() {
        // Any taskType not matched below, including negatives, throws.
        when (taskType) {
            // Task types 0, 5-14, 16, 18-21, 27, 28: datatransport, biometric, CameraX, media3, Room, Guava and WorkManager's own lambdas, merged here by R8; nothing in the program builds them.
            1 -> {
                val factory = executor as ezpm.executor.NamedThreadFactory
                val task = runnable as Runnable
                // Priority and policy are set on the running thread before the task starts, so the
                // task runs under them. Nothing here restores the previous values afterwards.
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                // With a null policy, the thread keeps its current StrictMode policy.
                if (policy != null) {
                    android.os.StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }
            // Task type 2: firebase-common's own delegating-scheduler callable (completes its future with call()'s result), merged here by R8; nothing in the program builds it.
            // Task type 3: its body stands inline in InputStylePopup (the layout.post that calls setFullDialogHeight); nothing builds it.
            4 -> {
                val source = executor as ezpm.probe.ProbeResult
                source.result.success(runnable)
            }
            // Task type 15: its body stands inline in AppointmentOnlineActivity (the lyDate.post that calls setDateCalendar); nothing builds it.
            // Task type 17: its body stands inline in BaseFragmentComp (the postAtFrontOfQueue that calls commitAndRemoveTransaction); nothing builds it.
            22 -> {
                val e = executor
                val youtubePlayer = runnable as com.cydalin.stream.core.SystemPlayCore
                com.cydalin.stream.core.SystemPlayCore.setPlayWindowAction(e, youtubePlayer)
            }
            // Task type 23: its body stands inline in SwitchARGuideHelper.doStep (the mainHandler.post that calls dispatchStep); nothing builds it.
            24 -> {
                val activity = executor as com.hikvision.hikconnect.axiom2.webconfig.hybrid.web.WebConfigActivity
                val result = runnable as Ref.ObjectRef<*>
                // The element is passed as is, not through quoteJs, so it must already be a valid
                // JavaScript argument. A null element makes the String cast throw.
                activity.binding.deviceConfigView.evaluateJavaScriptWithFunction("getInfoByInvokeNativeResponse", result.element as String)
            }
            25 -> {
                val activity = executor as com.hikvision.hikconnect.axiom2.webconfig.hybrid.web.WebConfigActivity
                val camera = runnable as com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
                // quoteJs escapes backslashes first, so the backslashes it adds for quotes and
                // line breaks are not doubled again. For example, It's becomes 'It\'s'. A null
                // name gives the literal 'null'.
                activity.binding.deviceConfigView.evaluateJavaScriptWithFunction("cameraNameResponse", quoteJs(camera.name))
            }
            26 -> {
                val activity = executor as com.hikvision.hikconnect.axiom2.webconfig.hybrid.web.WebConfigActivity
                val refreshType = runnable as String
                // The string is escaped and single-quoted the same way as the camera name above.
                activity.binding.deviceConfigView.evaluateJavaScriptWithFunction("cameraNameResponse", quoteJs(refreshType))
            }
            // The former else: its body stands inline in IpScanner (the main-thread post that hands the online addresses to the listener); nothing builds it.
            else -> throw IllegalStateException("TaskRunnable type $taskType")
        }
    }

    /** 转义后包成 JS 单引号字符串字面量。 */
    private fun quoteJs(value: String?): String =
        "'" + value?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r") + "'"
}
