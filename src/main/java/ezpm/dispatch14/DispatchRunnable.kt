package ezpm.dispatch14

import ezpm.apconfig.NetworkCallbackHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build

import androidx.core.app.ShareCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity


import ezpm.apconfig.ApNetworkConfigPlugin
import ezpm.apconfig.LinkedStore
import ezpm.apconfig.WifiNetworkCallback
import app.torvarex.AppHelper
import app.widget.IndexedHandler
import dialog.manager.DialogTaskManagerImpl
import ezpm.dialogtask.DialogTask
import ezpm.dispatch12.CallbackDispatcher
import app.log.Logger2
import app.login2.LoginNavigationHelper
import ezpm.upgrade3.ForceUpgradeLayoutRunnable
import ezpm.util6.SystemUtils

import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding
import hik.business.os.convergence.databinding.ForceUpgradeEpProLayoutBinding
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.upgrade.view.UpgradeResultActivity
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.device.add.scan.ScanResultWebActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel


import org.json.JSONObject

/**
 * A [Runnable] that dispatches to one of several callbacks selected by [type].
 *
 * The class implements [Runnable] and carries:
 * - [type] — a dispatch identifier that selects which block to execute
 * - [arg1], [arg2] — two optional arguments forwarded to the block
 *
 * Each [type] value maps to a different callback:
 *
 * | type | purpose |
 * |------|---------|
 * | 0, 1 | (removed: inline in ScanResultPointsView) |
 * | 2, 3 | (removed: media3's own lambdas) |
 * | 4 | [DialogTaskManagerImpl] dialog-task execute with upgrade-trace logging |
 * | 5 | (removed: inline in QueueExecutorHelper's submitted runnable) |
 * | 6 | (removed: Guava's own lambda) |
 * | 7 | (removed: inline in CalendarPicker's title post) |
 * | 8 | [ApNetworkConfigPlugin] register a WiFi-network callback |
 * | 9 | [LinkedStore] dispatch boolean to all method channels |
 * | 10 | (removed: inline in BasePlaybackFragment.showCalendar) |
 * | 11 | (removed: inline in SampleStreamLayout's download listener) |
 * | 12 | (removed: inline in OSVPAccessCompManager.onLayoutModeChanged's post) |
 * | 13 | (removed: inline in OSVPAccessOrientationBufferKeeper.onOrientationChangeStart's listener) |
 * | 14 | (removed: inline in Native2FlutterSadpImpl.sendMessageToFlutter) |
 * | 15-19 | (removed: CameraX's own lambdas) |
 * | 20 | [ScanResultWebActivity] extract content from JSON and share |
 * | 21-25 | (removed: media3's own lambdas) |
 * | 26 | [UpgradeResultActivity] navigate after login |
 * | 27 | [UserUpgradeActivity] adjust layout height |
 * | 28 | [UserUpgradeActivity] finish *and* navigate after login |
 * | else | [ForceUpgradeEpProLayoutBinding] scroll-to-top then post runnable |
 */
class DispatchRunnable(
    /** Dispatch identifier that selects which block to execute. */
    val type: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {
    /**
     * Each type expects a fixed pair of argument classes; a mismatched pair throws
     * ClassCastException, and any type not listed here falls to the else branch.
     */
    override fun run() {
        when (type) {
            // kinds 0, 1: their bodies stand inline in ScanResultPointsView (the delayed onPointClick of the single result, image.post { setAnimate(image) }); nothing builds them
            // kinds 2, 3: media3's own lambdas (AudioManagerCompat, SphericalGLSurfaceView), merged here by R8; nothing in the program builds them
            4 -> {
                val dialogTask = arg1 as DialogTask
                val dialogTaskManagerImpl = arg2 as DialogTaskManagerImpl
                val resolveActivity: Activity? = DialogTask.resolveActivity()
                val isAppSelectableUpgradeDialogTask: Boolean = dialogTask.name == "AppSelectableUpgradeDialogTask"
                // True only when no activity resolves and the task is the selectable-upgrade task;
                // it lets that one task pass the availability check below without an activity.
                val activityIsNull = resolveActivity == null && isAppSelectableUpgradeDialogTask
                val appInForeground = dialogTaskManagerImpl.appInForeground
                val blockTask = dialogTaskManagerImpl.blockTask
                val isDestroy = DialogTask.isUnavailable(resolveActivity)
                val queueSize = dialogTaskManagerImpl.queue.size
                val skipQueueSize = dialogTaskManagerImpl.skipQueue.size
                val message = "DialogTaskManager.execute: task=${dialogTask} que=${isAppSelectableUpgradeDialogTask} " +
                        "activity=${resolveActivity} appInForeground=${appInForeground} blockTask=${blockTask} isDestroy=${isDestroy} " +
                        "queueSize=${queueSize} skipQueueSize=${skipQueueSize}"
                Logger2.debug("PdaUpgradeTrace", message)
                // A task starts only if the app is in the foreground, tasks are not blocked (the
                // selectable-upgrade task ignores the block), and the activity is usable or the
                // null-activity exemption applies.
                if (dialogTaskManagerImpl.appInForeground &&
                    (!dialogTaskManagerImpl.blockTask || isAppSelectableUpgradeDialogTask) &&
                    (!DialogTask.isUnavailable(resolveActivity) || activityIsNull)
                ) {
                    // On vivo devices, skip the task when 29 or more dialog fragments are showing
                    val isVivoDevice = "vivo".equals(Build.MANUFACTURER, ignoreCase = true) ||
                            "vivo".equals(Build.BRAND, ignoreCase = true)
                    // The window-count guard runs only on vivo builds, matched on either
                    // manufacturer or brand, and only when the resolved activity can hold support
                    // fragments.
                    if (isVivoDevice && resolveActivity is FragmentActivity) {
                        try {
                            // Dialog fragments already being removed are not counted, so a dismiss
                            // in progress does not push the count over the limit.
                            val dialogFragmentCount = resolveActivity.supportFragmentManager.fragments
                                .count { it is DialogFragment && !it.isRemoving }
                            // At 29 or more open dialogs the task is not started: it leaves the
                            // main queue, is parked in skipQueue, and the manager moves on to the
                            // next task.
                            if (dialogFragmentCount >= 29) {
                                Logger2.error(
                                    dialogTaskManagerImpl.tag,
                                    "DialogTaskManager.execute: skip task=$dialogTask reason=too_many_windows dialogFragmentCount=$dialogFragmentCount"
                                )
                                // 标记任务为跳过状态
                                dialogTaskManagerImpl.queue.remove(dialogTask)
                                // Keeps skipQueue free of duplicates when the same task is skipped
                                // more than once.
                                if (!dialogTaskManagerImpl.skipQueue.contains(dialogTask)) {
                                    dialogTaskManagerImpl.skipQueue.add(dialogTask)
                                }
                                // currentTask is cleared before performIfNeeded so the manager
                                // sees itself idle and can pick the next task.
                                dialogTaskManagerImpl.currentTask = null
                                dialogTaskManagerImpl.performIfNeeded()
                                // Returning here keeps the skipped task from reaching start below.
                                return
                            }
                        } catch (e: Exception) {
                            // A failed count is only logged; execution falls through and the task
                            // is started anyway.
                            Logger2.error(dialogTaskManagerImpl.tag, "window count check failed: ${e.message}")
                        }
                    }
                    // The task reports back through a CallbackDispatcher of type 17 bound to this
                    // manager.
                    dialogTask.start(CallbackDispatcher(dialogTaskManagerImpl, 17))
                } else {
                    val tag = dialogTaskManagerImpl.tag
                    val isDestroy = DialogTask.isUnavailable(resolveActivity)
                    val topActivity = AppHelper.getInstance().currentActivity
                    Logger2.error(
                        tag,
                        "skip execute 1111: task=$dialogTask, activity=$resolveActivity isDestroy$isDestroy topActivity=$topActivity"
                    )
                    
                    // 输出详细日志到 PdaUpgradeTrace Tag
                    val appInForeground = dialogTaskManagerImpl.appInForeground
                    val blockTask = dialogTaskManagerImpl.blockTask
                    val traceTopActivity = AppHelper.getInstance().currentActivity
                    val skipMessage = "DialogTaskManager.execute: skip task=$dialogTask activity=$resolveActivity " +
                            "appInForeground=$appInForeground blockTask=$blockTask topActivity=$traceTopActivity"
                    Logger2.error("PdaUpgradeTrace", skipMessage)
                    // Unlike the too-many-windows path, a task rejected here is dropped from the
                    // queue without being added to skipQueue.
                    dialogTaskManagerImpl.queue.remove(dialogTask)
                    dialogTaskManagerImpl.currentTask = null
                    dialogTaskManagerImpl.performIfNeeded()
                }
            }
            // kind 5: its body stands inline in QueueExecutorHelper's submitted Runnable { runnable.run(); checkQueue(-1) }; nothing builds it
            // kind 6: Guava's own lambda (RemovalListeners), merged here by R8; nothing in the program builds it
            // kind 7: its body stands inline in CalendarPicker's `post { mDateTittle.text = s }`; nothing builds it
            8 -> {
                val apNetworkConfigPlugin = arg1 as ApNetworkConfigPlugin
                val methodCall = arg2 as MethodCall
                val currentActivity = apNetworkConfigPlugin.activity
                // Registration happens at most once per plugin: only while an activity is attached
                // and no holder is stored yet.
                if (currentActivity != null && apNetworkConfigPlugin.networkCallbackHolder == null) {
                    // The call arguments must be a HashMap whose "ssid" entry is a String,
                    // otherwise the casts throw.
                    val arguments = methodCall.arguments as java.util.HashMap<*, *>
                    val ssid = arguments["ssid"] as String
                    val networkHelper = NetworkCallbackHolder()
                    networkHelper.context = currentActivity
                    val resultCallback = IndexedHandler(4)
                    val context = networkHelper.context as Activity?
                    if (context != null) {
                        val connectivityManager =
                            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        if (connectivityManager != null) {
                            networkHelper.connectivityManager = connectivityManager
                            networkHelper.networkCallback =
                                WifiNetworkCallback(ssid, networkHelper.context as Activity, resultCallback)
                            val registeredManager = networkHelper.connectivityManager as ConnectivityManager
                            // No transport or capability is added to the builder, so the request
                            // itself does not restrict the callback to Wi-Fi networks.
                            val request = NetworkRequest.Builder().build()
                            registeredManager.registerNetworkCallback(
                                request,
                                networkHelper.networkCallback as WifiNetworkCallback
                            )
                        }
                    }
                    // The holder is stored even when no context or ConnectivityManager was
                    // available and nothing was registered, so later calls skip registration.
                    apNetworkConfigPlugin.networkCallbackHolder = networkHelper
                }
            }
            9 -> {
                val linkedStore = arg1 as LinkedStore
                val booleanValue = arg2 as Boolean
                // Broadcasts the same boolean to every channel held in the store, under the method
                // name "wifiNetworkChannel".
                linkedStore.map.values.forEach {
                        methodChannel -> (methodChannel as MethodChannel).invokeMethod("wifiNetworkChannel", booleanValue)
                }
            }
            // kind 10: its body stands inline in BasePlaybackFragment.showCalendar (controller.searchMonthlyRecord); nothing builds it
            // kind 11: its body stands inline in SampleStreamLayout's download listener onError (layout.post { ... }); nothing builds it
            // kind 12: its body (contentComp, manager captured) stands inline in OSVPAccessCompManager.onLayoutModeChanged's posted `contentComp?.onSelectedResourceChanged(playResource)`; nothing builds it
            // kind 13: its body stands inline in OSVPAccessOrientationBufferKeeper's own SurfaceTextureListener (onSurfaceTextureSizeChanged); nothing builds it
            // kind 14: its body stands inline in com.zalnebex.c_os_sadpplugin.Native2FlutterSadpImpl.sendMessageToFlutter's action (SetRegistry.send("SADPDidChanged", deviceList) to every channel); nothing builds it
            // kinds 15-19: CameraX's own lambdas, merged here by R8; nothing in the program builds them
            20 -> {
                val jsonDataStr = arg1 as String
                val shareActivity = arg2 as ScanResultWebActivity
                // A malformed string throws JSONException here, and it is not caught in this
                // branch.
                val jsonData = JSONObject(jsonDataStr)
                val dataObj = jsonData.optJSONObject("data")
                if (dataObj != null) {
                    // optString never returns null; a missing "content" key yields empty text,
                    // which is still shared.
                    val content = dataObj.optString("content")
                    if (content != null) {
                        val intent = ShareCompat.IntentBuilder.from(shareActivity)
                            .setType("text/plain")
                            .setSubject("")
                            .setText(content)
                            .createChooserIntent()
                        // The flag is set on the chooser intent, not on the inner send intent.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Starting only when some activity resolves the intent avoids
                        // ActivityNotFoundException.
                        if (intent.resolveActivity(shareActivity.packageManager) != null) {
                            shareActivity.startActivity(intent)
                        }
                    }
                }
            }
            // kinds 21-25: media3's own lambdas (thread state, network type, Util, wake/wifi locks), merged here by R8; nothing in the program builds them
            26 -> {
                val resultActivity = arg1 as UpgradeResultActivity
                val installerEntity = arg2 as InstallerEntity
                LoginNavigationHelper.navigateAfterLogin(resultActivity, installerEntity, false, "")
            }
            27 -> {
                val forceUpgradeEpProLayoutBinding = arg1 as ActivityPickCompanyUpgradeBinding
                val userUpgradeActivity = arg2 as UserUpgradeActivity
                val forceUpgradeLayout = forceUpgradeEpProLayoutBinding.forceAccountUpgrade
                val layoutParams = forceUpgradeLayout.contentView.layoutParams
                val titleView = forceUpgradeEpProLayoutBinding.titleView
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so measuredHeight becomes
                // the title's natural height even before layout.
                titleView.measure(0, 0)
                val roundFl = forceUpgradeLayout.roundFl
                val tvContent = forceUpgradeLayout.contentView
                val headerView = forceUpgradeLayout.headerView
                val location = intArrayOf(0, 0)
                roundFl.getLocationOnScreen(location)
                // Title height plus roundFl's top on screen. For example, a 120 px title with
                // roundFl at y = 300 gives 420.
                val measuredHeight = titleView.measuredHeight + location[1]
                val dp2px = SystemUtils.dpToPx(userUpgradeActivity, 34f)
                // Adding 34 dp, which is 102 px at density 3, makes bottom 522 in that example; a
                // fold/unfold view whose top is at 500 would then trigger the collapsed layout.
                val bottom = measuredHeight + dp2px
                val location2 = intArrayOf(0, 0)
                forceUpgradeLayout.foldUnfoldTv2.getLocationOnScreen(location2)
                if (bottom > location2[1]) {
                    // Collapsed height is the header height plus 16 dp; INVISIBLE hides the
                    // content and title but keeps their space in layout.
                    layoutParams.height = headerView.measuredHeight + SystemUtils.dpToPx(headerView.context, 16f)
                    tvContent.visibility = android.view.View.INVISIBLE
                    titleView.visibility = android.view.View.INVISIBLE
                } else {
                    layoutParams.height = titleView.measuredHeight
                }
                // Reassigning layoutParams requests a new layout, so the changed height takes
                // effect.
                tvContent.layoutParams = layoutParams
            }
            28 -> {
                val userUpgradeActivity = arg1 as UserUpgradeActivity
                val installerEntity = arg2 as InstallerEntity
                // finish() does not destroy the activity at once, so it can still serve as the
                // context for navigation right after.
                userUpgradeActivity.finish()
                LoginNavigationHelper.navigateAfterLogin(userUpgradeActivity, installerEntity, false, "")
            }
            else -> {
                val forceUpgradeEpProLayoutBinding = arg1 as ForceUpgradeEpProLayoutBinding
                val userUpgradeActivity = arg2 as UserUpgradeActivity
                // Scroll to the top first; post defers the runnable until after this message, when
                // the reset scroll position is in place.
                forceUpgradeEpProLayoutBinding.scrollView.scrollTo(0, 0)
                forceUpgradeEpProLayoutBinding.scrollView.post(ForceUpgradeLayoutRunnable(userUpgradeActivity, forceUpgradeEpProLayoutBinding))
            }
        }
    }
}
