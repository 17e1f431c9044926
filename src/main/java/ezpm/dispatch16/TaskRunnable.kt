/*
 * Runs one of several deferred actions, picked by taskId, against the target object given at
 * construction; each branch casts target to the one type it expects, does its work and returns.
 * The dialog-task branches follow one pattern: they first look up the current activity and, when
 * none can host UI, call finish or complete on the task instead of showing anything. Work that
 * ends later, such as the biometric credential check or the JavaScript call into the scan result
 * page, reports back through separate adapter objects rather than through this class. The
 * biometric branch keeps its subscription on the task, so a later run of the same task cancels the
 * earlier request before it starts a new one.
 */
package ezpm.dispatch16

import android.app.Activity
import android.text.TextUtils
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import com.cydalin.debug.floatwindow.DebugFloatingView
import com.dalsabex.b_os_apnetworkconfigplugin.tool.wifi.WiFiConnecter
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import ezpm.alarm.CaptureDispatcher
import ezpm.biometric.BiometricGuideLogger
import app.biometric.rx.BiometricStepDispatcher
import app.callback6.AccountPrefs
import ezpm.callbacks5.PageTracker
import app.callback8.ConnectConfirmListener
import ezpm.function.FunctionAdapter as ConsumerAdapter
import ezpm.dialog10.UpgradeDialog
import dialog.manager.DialogTaskManager
import ezpm.dialogtask.AppForceUpgradeDialogTask
import ezpm.dialogtask.DialogTask
import ezpm.dialogtask.ImportantNoticeDialogTask
import ezpm.dialogtask.BiometricGuideDialogTask
import ezpm.dispatch15.ClosureDispatcher
import app.filelist.DialogClickListener as DialogCloseListener
import ezpm.function.FunctionAdapter
import app.torvarex.AppHelper
import app.strings.getViewModel
import app.strings.isActivityClass
import app.log.Logger2
import app.navigation.EntryProvider
import ezpm.onehikid.DialogClickListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ezpm.strings.StringUtils
import app.upgrade2.AppUpgradeManager
import app.upgrade2.ForceUpgradeCallback
import ezpm.util6.GsonUtils
import ezpm.listener.ScriptResultCallback as JsResultCallback
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.databinding.ActivityScanResultWebBinding
import hik.business.os.convergence.entry.IEPFrameEntry
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.biometric.BiometricAuthLevel
import hik.business.os.convergence.feature.account.biometric.BiometricAuthPayload
import hik.business.os.convergence.feature.account.biometric.BiometricCredentialValidateParam
import hik.business.os.convergence.feature.account.biometric.BiometricEntryActivity
import hik.business.os.convergence.feature.account.biometric.BiometricPreference
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity
import hik.business.os.convergence.feature.device.add.scan.ScanResultWebActivity
import hik.business.os.convergence.feature.home.SiteListDialogFragment
import hik.business.os.convergence.model.bean.ImportantMsgBean
import hik.business.os.ep2.activity.MainFlutterActivity
import android.content.DialogInterface
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.commonwidget.wheelview.widget.WheelView
import org.json.JSONObject

// Shared runnable; taskId selects which posted action runs on target.
class TaskRunnable(@JvmField val target: Any, @JvmField val taskId: Int) : Runnable {
    /**
     * Each taskId expects one fixed target type and casts without checking, so a mismatched pair
     * throws ClassCastException. An id without a branch throws IllegalArgumentException.
     */
    override fun run() {
        when (this.taskId) {
            // Only the recycler view is refreshed; the dialog's selection fields are left
            // unchanged.
            0 -> {
                (target as SiteListDialogFragment).siteRecyclerView.refresh()
                return
            }
            // taskId 1: WorkManager's own ListenableFuture lambda, merged here by R8; nothing in the program builds it.
            2 -> {
                val wiFiConnecter = target as WiFiConnecter
                // The flag keeps a second run from registering the same receiver twice. It is set
                // only after registerReceiver returns, so a registration that throws leaves it
                // false, and the next run tries again.
                if (!wiFiConnecter.isReceiverRegistered) {
                    wiFiConnecter.context.registerReceiver(wiFiConnecter.receiver, wiFiConnecter.intentFilter)
                    wiFiConnecter.isReceiverRegistered = true
                }

                val handler = wiFiConnecter.handler
                // Dropping any queued message 0 before sending a new one leaves at most one such
                // message pending after this call, however often the task is posted; for example,
                // three quick runs leave one pending message, not three.
                handler.removeMessages(0)
                handler.sendEmptyMessage(0)
                return
            }
            // taskIds 3-10: the posted blocks of SupportController (showSupportCountDownRunnable), OSVPAccessCompManager, OSVPAccessContentComp, OSVPAccessOperateFragment,
            // OSVPAccessOrientationTransition, OSVPAccessScrollIndicatorComp, OSVPAccessScrollIndicatorFragment and OSVPAccessTitleBarFragment, whose bodies stand inline there; nothing builds them.
            // taskId 11: CameraX's own Preview lambda, merged here by R8; nothing in the program builds it.
            12 -> {
                (target as ScanAddDeviceActivity).initScanner()
                return
            }
            13 -> {
                val scanResultWebActivity = target as ScanResultWebActivity
                // JSONObject escapes the value, so the script stays a valid call: data a"b yields
                // scanQRResult({"data":"a\"b"}). A null data extra leaves the key out, giving
                // scanQRResult({}).
                val json = JSONObject()
                json.put("data", scanResultWebActivity.data as String?)
                // When the binding or its web view is null, the scan result is dropped without an
                // error.
                val activityScanResultWebBinding = scanResultWebActivity.binding as ActivityScanResultWebBinding?
                if (activityScanResultWebBinding != null) {
                    val webView = activityScanResultWebBinding.webView
                    if (webView != null) {
                        // WebView requires evaluateJavascript on the UI thread, so this task has
                        // to run on the main looper. The script's return value arrives later in
                        // JsResultCallback(1).
                        webView.evaluateJavascript(
                            "scanQRResult(" + json + ")",
                            JsResultCallback(1)
                        )
                    }
                }
                return
            }
            14 -> {
                val appForceUpgradeDialogTask = target as AppForceUpgradeDialogTask
                // The force-upgrade dialog is shown on whatever activity AppHelper reports as
                // current. versionControl supplies the version info to both the callback and the
                // dialog.
                val instance = AppUpgradeManager.getInstance()
                val versionInfo = appForceUpgradeDialogTask.versionControl
                val currentActivity = AppHelper.getInstance().currentActivity
                // With no live activity to host the dialog, the queued AppForceUpgradeDialogTask
                // is marked complete instead. If getTask returns null, this step does nothing.
                if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
                    DialogTaskManager.getTask("AppForceUpgradeDialogTask", 0.0f)?.complete()
                } else if (instance.selectableDialog == null || !instance.selectableDialog.isShowing) {
                    val forceUpgradeCallback = ForceUpgradeCallback(instance, versionInfo)
                    val upgradeDialog = UpgradeDialog(currentActivity, R.style.UpdateDialog)
                    upgradeDialog.activity = currentActivity
                    upgradeDialog.versionInfo = versionInfo
                    upgradeDialog.listener = forceUpgradeCallback
                    // The new dialog is stored on the manager before show(), which lets the check
                    // above see it on the next run.
                    instance.selectableDialog = upgradeDialog
                    upgradeDialog.show()
                }

                return
            }
            15 -> {
                // The target must be a BiometricGuideDialogTask. The branch does one of three
                // things: it opens the binding guide, it validates an already bound strong
                // credential against the cloud, or it finishes the task.
                val questionnaireGuideDialogTask = target as BiometricGuideDialogTask
                val topActivity = DialogTask.resolveActivity()
                // With no usable top activity (none, finishing or destroyed), the task finishes
                // without any biometric check.
                if (DialogTask.isUnavailable(topActivity)) {
                    questionnaireGuideDialogTask.finish(true)
                    return
                }
                val guideActivity: Activity = topActivity!!
                val accountKey = BiometricPreference.resolveCanonicalAccountKey()
                // Only strong biometrics count. Any result other than BIOMETRIC_SUCCESS, such as
                // no hardware or nothing enrolled, leaves biometricAuthLevel null and so rules out
                // the guide.
                val biometricCanAuthenticate = BiometricManager.from(guideActivity)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                val biometricAuthLevel = if (biometricCanAuthenticate == BiometricManager.BIOMETRIC_SUCCESS)
                    BiometricAuthLevel.Strong
                else null
                // shouldGuideBind becomes true only on the last inner path, and each path logs its
                // reason through logShouldShowGuide. For example, OneHikIdLogin with a non-blank
                // key, strong biometrics not enabled, the guide not handled and BIOMETRIC_SUCCESS
                // gives true; the same case with no enrolled biometric gives false.
                var shouldGuideBind = false
                if (AccountPrefs.getInstance().getLoginMode() !== LoginMode.OneHikIdLogin) {
                    BiometricGuideLogger.logShouldShowGuide(
                        "loginModeMismatch",
                        biometricCanAuthenticate,
                        biometricAuthLevel,
                        null,
                    )
                } else {
                    val canonicalKey = BiometricPreference.resolveCanonicalAccountKey()
                    if (canonicalKey.isBlank()) {
                        BiometricGuideLogger.logShouldShowGuide(
                            "accountKeyBlank",
                            biometricCanAuthenticate,
                            biometricAuthLevel,
                            null,
                        )
                    } else if (BiometricPreference.isStrongEnabled(canonicalKey)) {
                        BiometricGuideLogger.logShouldShowGuide(
                            "alreadyEnabled",
                            biometricCanAuthenticate,
                            biometricAuthLevel,
                            null,
                        )
                    } else {
                        // guide_handled is stored per account under a key built from the canonical
                        // account key. It reads as false when it was never written.
                        val guideHandled = if (canonicalKey.isBlank()) false
                        else BiometricPreference.getPreferences()
                            .getBoolean(BiometricPreference.buildPreferenceKey(canonicalKey, "guide_handled"), false)
                        if (guideHandled) {
                            BiometricGuideLogger.logShouldShowGuide(
                                "guideHandled",
                                biometricCanAuthenticate,
                                biometricAuthLevel,
                                null,
                            )
                        } else {
                            shouldGuideBind = biometricAuthLevel != null
                            BiometricGuideLogger.logShouldShowGuide(
                                "capabilityCheck",
                                biometricCanAuthenticate,
                                biometricAuthLevel,
                                shouldGuideBind,
                            )
                        }
                    }
                }

                // This check is separate from the guide decision. An account that already has
                // strong biometrics enabled, logged as alreadyEnabled above, comes out with
                // shouldGuideBind false and goes on to credential validation.
                val isStrongEnabled = BiometricPreference.isStrongEnabled(accountKey)
                if (shouldGuideBind) {
                    // The guide path only starts BiometricEntryActivity; the task is not finished
                    // in this branch.
                    BiometricEntryActivity.start(guideActivity, BiometricEntryActivity.Scene.Guide)
                } else if (isStrongEnabled) {
                    // Missing stored data ends the task without validation. If there is no active
                    // auth level, or the credential id for that level is blank, the code logs a
                    // warning with the account key and calls finish(true).
                    val authLevel = BiometricPreference.resolveActiveAuthLevel(accountKey)
                    if (authLevel == null) {
                        Logger2.warn(
                            "BiometricBindLogin",
                            "guide validate skip, authLevel missing " + "accountKey=" + accountKey,
                        )
                        questionnaireGuideDialogTask.finish(true)
                    } else {
                        val credentialId = BiometricPreference.getCredentialId(accountKey, authLevel)
                        if (credentialId.isBlank()) {
                            Logger2.warn(
                                "BiometricBindLogin",
                                "guide validate skip, credentialId blank " + "accountKey=" + accountKey,
                            )
                            questionnaireGuideDialogTask.finish(true)
                        } else {
                            val biometricAuthPayload = BiometricAuthPayload(accountKey, credentialId, authLevel)
                            // Any earlier validation is disposed first, which leaves at most one
                            // request per task in flight, so a late reply from a previous run
                            // cannot reach the consumers below.
                            val previousDisposable = questionnaireGuideDialogTask.validateDisposable
                            if (previousDisposable != null) {
                                previousDisposable.dispose()
                            }
                            // The request is subscribed on the io scheduler and observed on the
                            // main thread, so both consumers below run on the main thread.
                            val subscribeOn = (if (credentialId.isBlank()) Observable.error<Any>(
                                IllegalStateException("Biometric credentialId is empty")
                            ) else {
                                Logger2.info(
                                    "BiometricBindLogin",
                                    "validateCredential call api, credentialId=$credentialId",
                                )
                                CloudRetrofitClient.getInstance().api
                                    .biometricValidateCredential(
                                        BiometricCredentialValidateParam(credentialId)
                                    )
                                    .map(FunctionAdapter(BiometricStepDispatcher(7), 14))
                            })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            // The Disposable is kept on the task for the disposal step above. A
                            // success value goes to CaptureDispatcher(25, ...) together with the
                            // account key, payload and activity, and an error goes to
                            // ClosureDispatcher with the task.
                            questionnaireGuideDialogTask.validateDisposable = subscribeOn.subscribe(
                                ConsumerAdapter(
                                    CaptureDispatcher(
                                        25,
                                        questionnaireGuideDialogTask,
                                        accountKey,
                                        biometricAuthPayload,
                                        guideActivity,
                                    ),
                                    8,
                                ),
                                ConsumerAdapter(
                                    ClosureDispatcher(
                                        questionnaireGuideDialogTask, 22
                                    ),
                                    9,
                                ),
                            )
                        }
                    }
                } else {
                    // When there is neither a guide to show nor a bound strong credential, the
                    // task finishes at once.
                    questionnaireGuideDialogTask.finish(true)
                }

                return
            }
            16 -> {
                // The installer's force-popover result is converted to a map by GsonUtils and
                // pushed into the frame entry's parameters.
                val installerEntity = target as InstallerEntity
                val frameEntry: IEPFrameEntry = EntryProvider.getFrameEntry()
                frameEntry.updateParams(GsonUtils.toMap(installerEntity.forcePopoverResultVo))
                // PageTracker is switched on only after the frame entry has its new parameters.
                PageTracker.enabled = true
                return
            }
            17 -> {
                // The target must be an ImportantNoticeDialogTask. The branch shows the notice for
                // an unread message; otherwise it finishes or dismisses the task.
                val importantNoticeDialogTask = target as ImportantNoticeDialogTask
                System.currentTimeMillis()
                val dialogTaskTag = importantNoticeDialogTask.logTag

                // skipped is set before any check, so every path below leaves the task marked
                // skipped, including the path that shows the dialog.
                importantNoticeDialogTask.skipped = true
                val activity = AppHelper.getInstance().getFragmentActivity()
                if (activity == null) {
                    Logger2.debug(dialogTaskTag, "结束执行11111")
                    importantNoticeDialogTask.finish(true)
                    return
                }
                // When isActivityClass rejects the activity, the branch throws
                // IllegalArgumentException rather than finishing the task. This task therefore has
                // to run while a MainFlutterActivity is the current fragment activity.
                if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
                    val message = StringUtils.concat(
                        "Parameter [activity] must be type of [",
                        MainFlutterActivity::class.java,
                        "]"
                    )
                    throw IllegalArgumentException(message)
                }
                // The notice is considered only while MainViewModel reports its first load; any
                // later load finishes the task.
                if ((activity.getViewModel(MainViewModel::class.java) as MainViewModel).isFirstLoad.not()) {
                    Logger2.debug(dialogTaskTag, "结束执行222222")
                    importantNoticeDialogTask.finish(true)
                    return
                }
                Logger2.debug(dialogTaskTag, "开始执行222222")

                val msgBean: ImportantMsgBean = importantNoticeDialogTask.importantMsgBean
                val mActivity = AppHelper.getInstance().getFragmentActivity() as FragmentActivity

                // The extra button needs both a jump URL and a button text, so jumpUrl set with an
                // empty buttonText gives false.
                val needShowMoreBtn =
                    TextUtils.isEmpty(msgBean.jumpUrl).not() && TextUtils.isEmpty(msgBean.buttonText).not()
                // The fallback string applies only when buttonText is null. An empty buttonText
                // has already made needShowMoreBtn false, so the name goes unused in that case.
                val moreBtnName = msgBean.buttonText ?: mActivity.getString(
                    R.string.kOSCVGViewDetails,
                )

                var promptDialog: PromptDialog? = null
                // A dialog is built only for a message with a non-empty id and content whose
                // readFlag is exactly false. A null or true readFlag, or a missing id or content,
                // dismisses the task by name instead.
                if (TextUtils.isEmpty(msgBean.id).not() && TextUtils.isEmpty(
                        msgBean.content,
                    ).not()
                ) {
                    if (msgBean.readFlag != null) {
                        if (!msgBean.readFlag!!) {

                            val btnNames = ArrayList<String>()
                            val listener = ArrayList<DialogInterface.OnClickListener>()

                            if (needShowMoreBtn) {
                                btnNames.add(moreBtnName)
                                val importantMsgMoreClick = ConnectConfirmListener(
                                    msgBean, 4, mActivity, importantNoticeDialogTask,
                                )
                                listener.add(importantMsgMoreClick)
                            }
                            btnNames.add(mActivity.getString(R.string.kOSCVGIKonw))
                            val importantMsgIKnowClick = DialogClickListener(
                                23, msgBean, importantNoticeDialogTask,
                            )
                            listener.add(importantMsgIKnowClick)
                            // Dismiss type RIGHT_TOP is paired with its own close-button listener,
                            // DialogCloseListener(task, 7), which is separate from the two button
                            // listeners.
                            promptDialog = PromptDialog.Builder(mActivity)
                                .setCancelable(true, false)
                                .showDialogWithType(
                                    DialogType.TIP, msgBean.title,
                                    msgBean.content ?: "", btnNames,
                                    listener,
                                )
                                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                                .setCloseBtnClickListener(
                                    DialogCloseListener(importantNoticeDialogTask, 7),
                                )
                                .setCancelable(true, false)
                                .build()
                            promptDialog!!.show(
                                mActivity.getSupportFragmentManager(),
                                "ImportantNoticeDialogTag",
                            )
                        } else {
                            Logger2.debug(dialogTaskTag, "22222222222222")
                            DialogTaskManager.dismissTask("ImportantNoticeDialogTask")
                        }
                    } else {
                        Logger2.debug(dialogTaskTag, "22222222222222")
                        DialogTaskManager.dismissTask("ImportantNoticeDialogTask")
                    }
                } else {
                    Logger2.debug(dialogTaskTag, "1111111111")
                    DialogTaskManager.dismissTask("ImportantNoticeDialogTask")
                }

                // promptDialog stays null on every dismiss path, so each run overwrites the task's
                // reference and clears it when no dialog was shown.
                importantNoticeDialogTask.promptDialog = promptDialog
                return
            }
            18 -> {
                DebugFloatingView.centerInContainer(target as DebugFloatingView)
                return
            }
            // taskIds 19, 20: the mHandler.post blocks of WakeUpPresenter.WakeUpDeviceRunnable / WakeUpStorageRunnable, whose bodies stand inline there; nothing builds them.
            21 -> {
                val remoteLogCollectionActivity = target as RemoteLogCollectionActivity
                // Each run subtracts 1 and clamps at 0 before redrawing, so runs after expiry keep
                // showing 0. For example, 1 becomes 0, and then 0 becomes -1 and is reset to 0.
                remoteLogCollectionActivity.remainingSeconds--
                if (remoteLogCollectionActivity.remainingSeconds < 0L) {
                    remoteLogCollectionActivity.remainingSeconds = 0L
                }
                remoteLogCollectionActivity.updateCountdown()
                return
            }
            // taskIds 22-24, 26: the posted blocks of OSVPAccessIsolatedAdapter, OSVPPanoramicFollowButton, OSVPPtzOperationView and OSCWBasePopupDialog (dismissAndReset), whose bodies stand inline there;
            // taskId 25: Material's own CarouselLayoutManager lambda, merged here by R8; nothing builds these.
            27 -> {
                WheelView.updateSelectedAreaRect(target as WheelView<*>)
                return
            }
            // taskId 28: DeviceConfigWebViewClient.onPageFinished's posted hide-loading block, whose body stands inline there (flutterwebviewupdate); nothing builds it.
            // The former last branch: OSVPPictureSearchLayout's resetToIdleRunnable, whose body stands inline there; nothing builds it.
            else -> throw IllegalArgumentException("TaskRunnable: unknown taskId $taskId")
        }
    }
}
