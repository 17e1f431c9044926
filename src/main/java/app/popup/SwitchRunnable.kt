/*
 * Runs one of many unrelated jobs, chosen by the integer kind given with a target object, and
 * casts target to the type that job expects. If the target has another type, the job fails with a
 * ClassCastException. The jobs include moving a config manager to the background and notifying its
 * listeners, giving several select fragments a 139 dp top margin, building a device channel
 * adapter, showing permission prompts, checking the connected Wi-Fi before AP or doorbell
 * configuration, refreshing adapters, and pruning or uploading stored analytics events. The
 * runnable keeps no state beyond its two constructor fields, and each run touches only target and
 * the singletons it reaches.
 */
package app.popup

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dalsabex.b_os_apnetworkconfigplugin.tool.wifi.WiFiConnecter
import com.hikvision.hikconnect.axiom2.base.RootActivity
import ezpm.activity.ConfigManager
import ezpm.activity.ForegroundListener
import aichat.state.AIChatSessionStoreProvider
import app.analytics.ActivityTracker
import app.analytics.EventDatabase
import app.analytics.ReportRecord
import ezpm.audio2.DecodeHandler
import ezpm.eventrule.device.ChildClickListener
import ezpm.eventrule.device.DeviceChannelAdapter
import ezpm.eventrule.device.GroupClickListener
import ezpm.devicesetup.InactiveDeviceManager
import dialog.manager.DialogTaskManager
import ezpm.dialog10.DialogBuilder
import ezpm.dialogtask.CompositeDialogTask
import ezpm.dialogtask.DialogTask
import ezpm.dialogtask.ServiceMarketAction
import ezpm.eventrule2.EventRuleExpandableAdapter
import ezpm.eventrule2.EventRuleExpandableAdapter2
import ezpm.eventrule2.PasteSelectAdapter
import ezpm.extdev.MultiCallback2
import app.log.Logger2
import app.login2.TaggedCallback
import app.callback6.AccountPrefs
import ezpm.subscriber.EmptyPermissionListener
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import ezpm.tasks.CancelListener
import ezpm.tasks.ListenerDispatcher
import ezpm.util2.CommonUtils2 as YsLog
import ezpm.util.AppContext
import app.wifi.ui.ActivityErrorHandler
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.component.widget.dialog.RemoteMaintenanceProPop
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig2Fragment
import hik.business.os.convergence.feature.site.eventrule.fragment.BatchCopyFragment
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageActionSourceSelectFragment
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageTriggerSelectFragment
import hik.business.os.convergence.feature.site.linkage.select.fragment.PtzParamSelectFragment
import hik.business.os.convergence.feature.site.linkage.select.fragment.SetTimePopFragment
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetNameFragment
import hik.business.os.convergence.model.bean.RuleActionBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.lang.ref.WeakReference
import org.json.JSONArray

/**
 * Runnable that performs one of several UI and background jobs, selected by [kind].
 */
class SwitchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * Each kind label is distinct, so branch order does not matter; any kind without its own
     * label, including unlisted values, falls to the else branch and is treated as a
     * BatchCopyFragment.
     */
    override fun run() {
        when (kind) {
            // Kinds 0 (XPopup's LoadingView redraw), 5 (GMS WakeLock's timeout release), 7 (ARouter's interceptor init), 12 (the youth Banner's
            // auto-loop task, with its (Banner) constructor), 15 (Firebase's realtime config fetch) and 16 (just_audio's buffered-position poll): those
            // libraries' own lambdas, merged here by R8; nothing in the program builds them.
            13 -> {
                // target must be a ConfigManager; a wrong type throws before any state changes.
                val manager = target as ConfigManager
                // Makes the foreground-to-background transition happen once: a second run while
                // already backgrounded returns here, so listeners never get onBackground twice for
                // one transition.
                if (!manager.isForeground) {
                    return
                }

                // The flag is cleared before listeners are called, so a listener that reads
                // isForeground during its callback already sees false.
                manager.isForeground = false
                // The cast to ForegroundListener sits outside the try, so only exceptions thrown
                // by onBackground itself are caught.
                for (item in manager.listeners) {
                    val listener = item as ForegroundListener
                    // Each listener has its own try, so one listener that throws does not stop the
                    // rest from being notified.
                    try {
                        listener.onBackground()
                    } catch (ex: Exception) {
                        // The exception is only logged; the flag stays false and the loop
                        // continues.
                        Logger2.debug("ForegroundCallbacks", "Listener threw exception!:$ex")
                    }
                }
            }

            2 -> {
                val activity = target as LinkageTriggerSelectFragment
                // The root view's params must be FrameLayout.LayoutParams, meaning its parent is a
                // FrameLayout; any other params type throws here.
                val fl =
                    activity.rootView.layoutParams as FrameLayout.LayoutParams
                // Only the top margin is set, to 139 dp converted to pixels with the root view's
                // display density; the left, right and bottom margins are reset to zero.
                fl.setMargins(
                    0,
                    SystemUtils.dpToPx(
                        activity.rootView.context,
                        139f,
                    ),
                    0,
                    0,
                )
                // Assigning the params back through the setter makes the view request a new
                // layout; changing the object in place alone would not re-lay out the view.
                activity.rootView.layoutParams = fl
            }

            3 -> {
                // Same margin adjustment as the previous kind, applied to a
                // PtzParamSelectFragment's root view.
                val activity = target as PtzParamSelectFragment
                val fl =
                    activity.rootView.layoutParams as FrameLayout.LayoutParams
                fl.setMargins(
                    0,
                    SystemUtils.dpToPx(
                        activity.rootView.context,
                        139f,
                    ),
                    0,
                    0,
                )
                activity.rootView.layoutParams = fl
            }

            4 -> {
                // Same margin adjustment again, applied to a SetTimePopFragment's root view.
                val activity = target as SetTimePopFragment
                val fl =
                    activity.rootView.layoutParams as FrameLayout.LayoutParams
                fl.setMargins(
                    0,
                    SystemUtils.dpToPx(
                        activity.rootView.context,
                        139f,
                    ),
                    0,
                    0,
                )
                activity.rootView.layoutParams = fl
            }

            1 -> {
                // Builds a fresh DeviceChannelAdapter from the fragment's fields, wires it to the
                // expandable list, and switches between the list and the empty view.
                val activity = target as LinkageActionSourceSelectFragment
                val context = activity.context
                val callback = activity.selectionListener
                val listView = activity.listView
                val groups = activity.sourceModels
                val deviceAction = activity.deviceAction
                val selectedActions = activity.ruleActions
                val adapter = DeviceChannelAdapter()
                adapter.deviceList = ArrayList<Any?>()
                // The adapter's handler is bound to the main looper, so anything it posts runs on
                // the UI thread whichever thread created it.
                adapter.handler = Handler(Looper.getMainLooper())
                adapter.selectedDevices = HashSet<Any?>()
                adapter.context = context
                adapter.listener = callback
                adapter.actionType = deviceAction
                // device ids already used by the selected actions
                val deviceIds = HashSet<String>()
                // A null action list leaves deviceIds empty and, at the next step, sets
                // baseChannelCount to 0.
                if (selectedActions != null) {
                    for (i in 0 until selectedActions.size) {
                        // Null entries and beans without a deviceId are skipped, and repeated ids
                        // collapse in the set; for example, actions [A(dev1), null, B(dev1)] give
                        // extraDevices {dev1}.
                        val bean = selectedActions[i] as RuleActionBean?
                        if (bean != null && bean.deviceId != null) {
                            deviceIds.add(bean.deviceId)
                        }
                    }
                }
                adapter.extraDevices = deviceIds
                // This counts every entry, nulls included, so in the example above
                // baseChannelCount is 3 even though only one device id was collected.
                adapter.baseChannelCount = selectedActions?.size ?: 0
                if (groups != null) {
                    adapter.deviceList.addAll(groups)
                }
                // Held weakly, so the adapter does not keep the list view reachable after the
                // fragment's views go away.
                adapter.listViewRef = WeakReference(listView)
                // The group and child click listeners share the same adapter instance and both use
                // mode 0.
                listView.setOnGroupClickListener(GroupClickListener(adapter, 0))
                listView.setOnChildClickListener(ChildClickListener(adapter, 0))
                adapter.inflater = LayoutInflater.from(context)
                activity.sourceAdapter = adapter
                activity.listView.setAdapter(adapter)
                // At most one group counts as empty: with exactly one group the list is hidden and
                // the empty view shown, and only two or more groups make the list visible.
                if (groups.size <= 1) {
                    activity.emptyView.visibility = View.VISIBLE
                    activity.listView.visibility = View.GONE
                } else {
                    activity.emptyView.visibility = View.GONE
                    activity.listView.visibility = View.VISIBLE
                }
            }

            // Kind 6 (DeviceItemClickDelegate.pendingAction, run once then unregistered) was written against another version of DeviceItemClickDelegate; the current one runs opsActivatedAction in onOpsEvent; nothing builds it.

            8 -> {
                val dispatcher = target as ListenerDispatcher
                // Calling onCanceled while holding the dispatcher's lock orders it with any other
                // code that synchronizes on that lock; a null target skips the call.
                synchronized(dispatcher.lock) {
                    // The dispatcher keeps its listener in target (mode 0: the cancel listener).
                    (dispatcher.target as CancelListener?)?.onCanceled()
                }
            }

            9 -> {
                val activity = target as RootActivity
                // The permissions recorded on the activity are requested again, with an
                // EmptyPermissionListener passed as the callback.
                val permissions = activity.requestedPermissions
                // The requested set is spread into the vararg permissions parameter.
                activity.requestPermissionsWithCallback(
                    EmptyPermissionListener(),
                    *permissions.toTypedArray(),
                )
            }

            10 -> {
                val fragment = target as LinkageRuleSetNameFragment
                // Only hides the clear icon of the rule name field; the text is left untouched.
                fragment.ruleNameEditText.setClearIconVisible(false)
            }

            11 -> {
                val wiFiConnecter = target as WiFiConnecter
                // The connect listener, if one is set, is told the connection failed, with code 4,
                // before the connecter is released; with no listener, only the release happens.
                wiFiConnecter.connectListener?.handleConnectResult(false, 4)
                wiFiConnecter.release()
            }

            14 -> {
                val task = target as DialogTask
                // The task itself is finished with true whenever no prompt can be shown, so the
                // dialog queue can move on.
                val activity = DialogTask.resolveActivity()
                // Both a FragmentActivity, needed for its fragment manager, and a logged-in
                // session are required; missing either ends the task at once.
                if (activity !is FragmentActivity || !LoginServer.getInstance().isLoggedIn) {
                    task.finish(true)
                    return
                }
                val accountPrefs = AccountPrefs.getInstance()
                val installer = LoginServer.getInstance().installerEntity
                // Starts as true, so when there is no installer entity the prompt is skipped and
                // the task finishes.
                var viewed = true
                if (installer != null) {
                    // The key is per installer, e.g. installer id 42 reads
                    // "42_REMOTE_MAINTENANCE_PRO_VIEWED"; a missing key reads as false, so the
                    // prompt appears.
                    viewed = accountPrefs.prefs.getBoolean(
                        "${installer.installerId}_REMOTE_MAINTENANCE_PRO_VIEWED",
                        false,
                    )
                }
                if (!viewed) {
                    // The pop receives the activity and the task through its action and close
                    // handlers; this branch does not call finish itself.
                    val listener = ServiceMarketAction(activity, task)
                    val onClose = AIChatSessionStoreProvider(task, 1)
                    val pop: OSCVGBottomSheetDialog = RemoteMaintenanceProPop(listener, onClose)
                    pop.showSafely(activity.supportFragmentManager)
                } else {
                    task.finish(true)
                }
            }

            17 -> {
                val dialogBuilder = DialogBuilder()
                // The target is a MultiCallback2 whose own target must be the
                // APConfigStep1Fragment.
                val fragment = (target as MultiCallback2).target as APConfigStep1Fragment
                // The current DialogBuilder's names (as LinkageTemplateItemClickListener fills its one-button prompt):
                // message -> title (the prompt text), confirmText -> button, singleButton -> showPositive, onConfirm -> positiveListener.
                dialogBuilder.title = fragment.getString(R.string.kOSCVGOpenPermissionSetting)
                dialogBuilder.button = fragment.getString(R.string.kOSCVGOK)
                dialogBuilder.showPositive = true
                // The confirm button's callback is a TaggedCallback holding this runnable and tag
                // 2.
                dialogBuilder.positiveListener = TaggedCallback(this, 2)
                val dialog: DialogFragment = dialogBuilder.buildPrompt()
                // requireActivity throws if the fragment is no longer attached; the dialog is
                // added with an empty tag.
                dialog.show(fragment.requireActivity().supportFragmentManager, "")
            }

            18 -> {
                val fragment = target as APConfigStep2Fragment
                // The SSID must match apWifiName exactly; an empty or null SSID, or a different
                // name, shows a warning and stops before any configuration starts.
                val connectSsid: String? = CommonUtils2.getCurrentSsid(fragment.hostContext)
                if (TextUtils.isEmpty(connectSsid) || connectSsid != fragment.apWifiName) {
                    if (fragment.context != null) {
                        fragment.showWarningToast(fragment.getString(R.string.kOSCVGHaveNotConnectApWifi))
                    }
                    return
                }
                // deviceModel, like the static account name and password it is used with, is
                // shared on the fragment class, and the !! throws if it has not been set.
                if (!APConfigStep2Fragment.deviceModel!!.isNeedCheckActivate) {
                    // When no activation check is needed, a SADPDeviceModel describing the device
                    // on the AP network, at HTTP port 80 and flagged as activated with the feature
                    // switches on, is passed straight to configureDevice.
                    val deviceInfo = SADPDeviceModel()
                    deviceInfo.iPV4Address = "192.168.8.1"
                    deviceInfo.httpPort = 80
                    deviceInfo.serialNo = APConfigStep2Fragment.deviceModel!!.serial
                    deviceInfo.isActivated = true
                    deviceInfo.isSupportHikConnect = true
                    deviceInfo.isHikConnectOpen = true
                    (fragment.presenter as DeviceConfigPresenter).configureDevice(
                        deviceInfo, APConfigStep2Fragment.deviceModel!!, APConfigStep2Fragment.adminUserName,
                        APConfigStep2Fragment.adminPassword,
                    )
                } else {
                    // Otherwise the password stored for this serial is applied to the model first,
                    // but only when it is non-empty, so an existing login password is not cleared.
                    val localPwd = RepositoryManager.getInstance()
                        .getPwdBySerial(
                            APConfigStep2Fragment.deviceModel!!.serial,
                        )
                    if (!TextUtils.isEmpty(localPwd)) {
                        APConfigStep2Fragment.deviceModel!!.setDeviceLoginPwd(localPwd)
                    }
                    (fragment.presenter as DeviceConfigPresenter).startApConfig(
                        APConfigStep2Fragment.deviceModel!!,
                        APConfigStep2Fragment.adminUserName, APConfigStep2Fragment.adminPassword,
                    )
                }
            }

            19 -> {
                val dialogBuilder = DialogBuilder()
                // The host of the ActivityErrorHandler must be a DoorbellConfig1Fragment; the
                // prompt is built the same way as in kind 17.
                val fragment = (target as ActivityErrorHandler).host as DoorbellConfig1Fragment
                // The current DialogBuilder's names (as LinkageTemplateItemClickListener fills its one-button prompt):
                // message -> title (the prompt text), confirmText -> button, singleButton -> showPositive, onConfirm -> positiveListener.
                dialogBuilder.title = fragment.getString(R.string.kOSCVGOpenPermissionSetting)
                dialogBuilder.button = fragment.getString(R.string.kOSCVGOK)
                dialogBuilder.showPositive = true
                // This prompt's confirm callback uses tag 7 instead of tag 2.
                dialogBuilder.positiveListener = TaggedCallback(this, 7)
                val dialog: DialogFragment = dialogBuilder.buildPrompt()
                // activity!! throws if the fragment has been detached from its activity.
                dialog.show(fragment.activity!!.supportFragmentManager, "")
            }

            20 -> {
                val fragment = target as DoorbellConfig2Fragment
                // Same exact-match SSID check as the AP step, this time against expectedSsid.
                val connectSsid: String? = CommonUtils2.getCurrentSsid(fragment.hostContext)
                // As in the AP step, the toast is shown only while the fragment is still
                // attached.
                if (TextUtils.isEmpty(connectSsid) || connectSsid != fragment.expectedSsid) {
                    if (fragment.context != null) {
                        fragment.showWarningToast(fragment.getString(R.string.kOSCVGHaveNotConnectApWifi))
                    }
                    return
                }
                // A detached fragment ends the job silently, after the SSID check has passed.
                val context = fragment.context ?: return
                val wifimanager =
                    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // The BSSID stays an empty string when Wi-Fi is disabled or there is no connection
                // info, and it can become null when the platform reports no current network.
                var bssid: String? = ""
                if (wifimanager.isWifiEnabled) {
                    val connectionInfo = wifimanager.connectionInfo
                    if (connectionInfo != null) {
                        bssid = connectionInfo.bssid
                    }
                }
                // The presenter's doorbell step over (model, account, password, BSSID) is startBelleNor (likely: its one
                // uncalled member of that shape; startDoorbellConfig is no member).
                (fragment.presenter as DeviceConfigPresenter).startBelleNor(
                    DoorbellConfig2Fragment.addDeviceModel!!,
                    DoorbellConfig2Fragment.accountName, DoorbellConfig2Fragment.accountPassword, bssid,
                )
            }

            21 -> {
                val activity = target as DeviceConfigActivity
                // Moves the feedback view to the end of its parent's child order, so it is drawn
                // above its siblings.
                activity.feedbackTextView.bringToFront()
            }

            22 -> {
                val eventRuleExpandableAdapter = target as EventRuleExpandableAdapter
                // Rebinds every visible group and child row from the adapter's current data.
                eventRuleExpandableAdapter.notifyDataSetChanged()
            }

            23 -> {
                val pasteSelectAdapter = target as PasteSelectAdapter
                // Same full refresh, for the paste selection adapter.
                pasteSelectAdapter.notifyDataSetChanged()
            }

            24 -> {
                val eventRuleExpandableAdapter2 = target as EventRuleExpandableAdapter2
                // Same full refresh, for the second event rule adapter.
                eventRuleExpandableAdapter2.notifyDataSetChanged()
            }

            // Kind 25: RxAndroid's own MainThreadDisposable dispose runnable (onDispose on the main thread), merged here by R8; nothing in the program builds it.

            26 -> {
                try {
                    val result = target as ActivityTracker
                    // The EventDatabase instance is discarded; only its construction matters
                    // before the static database is used.
                    EventDatabase(result.application)
                    try {
                        val deleteCondition = "time < ?"
                        // The week in milliseconds is computed in Int arithmetic, which fits
                        // because 604,800,000 is less than Int.MAX_VALUE, and is then widened; for
                        // example, now 1,000,000,000,000 gives a cutoff of 999,395,200,000.
                        val cutOff: Long =
                            System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 7).toLong() // older than 1 week
                        // Removes every event row whose time is before the cutoff; the returned
                        // row count is only logged.
                        val count = EventDatabase.database.delete(
                            "event",
                            deleteCondition,
                            arrayOf(java.lang.Long.toString(cutOff)),
                        )
                        YsLog.logDebug("db clearDirty > count=$count")
                    } finally {
                        // The database is closed even when the delete throws; the outer catch then
                        // logs the exception instead of letting it leave run.
                        EventDatabase.closeDatabase()
                    }
                } catch (ex: java.lang.Exception) {
                    YsLog.logWarning(ex)
                }
            }

            27 -> {
                // The target is a DecodeHandler whose own target must be the ActivityTracker.
                val result = (target as DecodeHandler).target as ActivityTracker
                // Defaults to true, so if the connectivity lookup throws, the upload is still
                // attempted; a null manager or null network info counts as offline and skips it.
                var isNetworkConnected = true
                try {
                    val connectivityManager =
                        result.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    val activeNetworkInfo = connectivityManager?.activeNetworkInfo
                    isNetworkConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (isNetworkConnected) {
                    try {
                        EventDatabase(result.application)
                        try {
                            // An empty result skips the upload and leaves the table unchanged.
                            val events = EventDatabase.selectRecentEvents()
                            if (events.size > 0) {
                                val serials = ArrayList<String>()
                                for (item in events) {
                                    val record = item as ReportRecord
                                    // a "group" record holds a JSON array of entries
                                    if ("group" == record.value) {
                                        // Each entry of the array is added as its own string; for
                                        // example, a name of ["a","b"] adds "a" and "b". A
                                        // malformed array throws, jumps to the outer catch, and
                                        // leaves all events stored.
                                        val jsonArray = JSONArray(record.name)
                                        for (i in 0 until jsonArray.length()) {
                                            serials.add(jsonArray.getString(i))
                                        }
                                    } else {
                                        // Any other record adds its name unchanged, so a batch
                                        // mixes single names with expanded group entries.
                                        serials.add(record.name)
                                    }
                                }
                                // Events are deleted only after the upload returns true (AppContext.submitStatistics,
                                // old name reportEvents). On failure they stay stored and are sent again on the next run.
                                if (AppContext.submitStatistics(serials)) {
                                    // Exactly the records that were read are deleted, so events
                                    // added after the select are kept for a later run.
                                    EventDatabase.deleteEvents(events as ArrayList<ReportRecord>)
                                }
                            }
                        } finally {
                            // Closes the database whether the upload succeeded, failed or threw.
                            EventDatabase.closeDatabase()
                        }
                    } catch (ex: java.lang.Exception) {
                        YsLog.logWarning(ex)
                    }
                }
            }

            28 -> {
                val device = target as SADPDeviceModel
                // Nothing is queued while the inactive-device dialog is suppressed.
                if (!InactiveDeviceManager.hasSuppressTokens) {
                    val serial = device.serialNo
                    val activated = device.isActivated
                    // This first lookup only feeds the trace log below; the decision is made on a
                    // second lookup with the same name and priority 100.
                    val task = DialogTaskManager.getTask(
                        "ShowInactiveDeviceTask",
                        100f,
                    )
                    Logger2.debug(
                        "InactiveDialogTrace",
                        "InactiveDeviceManager tryShow serial=" + serial + " activated=" + activated + " task=" + task,
                    )
                    if (DialogTaskManager.getTask(
                            "ShowInactiveDeviceTask",
                            100f,
                        ) == null
                    ) {
                        // A new composite task is added only when none with that name exists, so
                        // repeated runs do not queue duplicate inactive-device dialogs.
                        DialogTaskManager.addTask(CompositeDialogTask(11))
                    }
                }
            }

            else -> {
                // Reached for every kind without its own label, so any such kind needs a
                // BatchCopyFragment target; it receives the same 139 dp top margin as kinds 2 to
                // 4.
                val fragment = target as BatchCopyFragment
                val framelayoutParams =
                    fragment.rootView.layoutParams as FrameLayout.LayoutParams
                framelayoutParams.setMargins(
                    0,
                    SystemUtils.dpToPx(
                        fragment.rootView.context,
                        139f,
                    ),
                    0,
                    0,
                )
                // Reassigning the params triggers the relayout, as in the other margin branches.
                fragment.rootView.layoutParams = framelayoutParams
            }
        }
    }
}
