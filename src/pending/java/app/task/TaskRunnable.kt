package app.task

import kotlin.jvm.internal.Ref

/** 按 taskType 在对应对象上执行动作。 */
class TaskRunnable(val taskType: Int, val executor: Any?, val runnable: Any?) : Runnable {

    /**
     * The taskType passed at construction decides how executor and runnable are cast, so a
     * mismatched pair only fails here, with a ClassCastException.
     */
    override fun run() {
        // Any taskType not matched below, including negatives, falls through to the else branch.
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
            2 -> {
                val task = executor as java.util.concurrent.Callable<*>
                val f = runnable as app.wifi.ui.ActivityErrorHandler
                val resolvable = f.future as ezpm.executor.ResolvableScheduledFuture
                // An Exception from call() completes the future exceptionally instead of escaping
                // run. Errors are not caught and propagate.
                try {
                    resolvable.set(task.call())
                } catch (e: Exception) {
                    resolvable.setException(e)
                }
            }
            3 -> {
                val fullscreenView = executor as android.widget.LinearLayout
                val popup = runnable as hik.common.os.commonwidget.dialog.xpop.InputStylePopup
                hik.common.os.commonwidget.dialog.xpop.InputStylePopup.setFullDialogHeight(fullscreenView, popup)
            }
            4 -> {
                val source = executor as ezpm.probe.ProbeResult
                source.result.success(runnable)
            }
            15 -> {
                val content = executor as hik.common.os.axalarmmodule.main.device.appointment.dialog.AppointmentDateDialog
                val fragmentActivity = runnable as hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineActivity
                hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineActivity.syncDateCalendar(content, fragmentActivity)
            }
            17 -> {
                val transaction = executor as Ref.ObjectRef<*>
                val relevantComp = runnable as androidx.fragment.app.Fragment
                hik.common.os.videoplayer.view.base.BaseFragmentComp.commitAndRemoveTransaction(transaction, relevantComp)
            }
            22 -> {
                val e = executor
                val youtubePlayer = runnable as com.cydalin.stream.core.SystemPlayCore
                com.cydalin.stream.core.SystemPlayCore.setPlayWindowAction(e, youtubePlayer)
            }
            23 -> {
                val arguments = executor as hik.common.os.arinfodisplay.switchboard.help.SwitchARGuideHelper
                // The nullable cast lets a null step through to dispatchStep.
                val destinationLogOut = runnable as Int?
                hik.common.os.arinfodisplay.switchboard.help.SwitchARGuideHelper.dispatchStep(arguments, destinationLogOut)
            }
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
            else -> {
                // toList hands the callback a new list, so later changes to onlineIps do not reach
                // it.
                val function = executor as kotlin.jvm.functions.Function1<Any?, Any?>
                val result = runnable as ezpm.ping2.IpScanner
                val ranResult = result.onlineIps.toList()
                function(ranResult)
            }
        }
    }

    /** 转义后包成 JS 单引号字符串字面量。 */
    private fun quoteJs(value: String?): String =
        "'" + value?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r") + "'"
}
