/*
 * Routes every Handler message to one of many owner objects, chosen by the integer routeId fixed
 * at construction, so one Handler subclass serves countdowns, polling loops, dialogs and retries
 * for many screens. The constructors store the owner in target, and handleMessage casts target to
 * the type its route expects and reads msg.what in that owner's terms. Several routes form
 * one-second loops by posting a delayed message again, and they stop by not posting it. The route
 * and the owner must match, because each branch casts without checking. Any route number not
 * listed falls to the last branch, which treats target as SadpServer.
 */
package app.core

import android.content.Context
import android.graphics.Color
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.example.liangmutian.mypicker.LoopView
import com.hikvision.hikconnect.axiom2.add.device.AddDeviceActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.main.DelayArmPresenter
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2FaultCheckPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListPresenter
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep2AutoFragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfigStep2AutoFragment
import hik.business.os.convergence.feature.pridatia.model.MessageListAdapter
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.remoteconfig.RemoteConfigWebViewClient
import hik.business.os.remoteconfig.arouter.RemoteConfigService
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import ezpm.armprocess.TaskCallbackObserver
import app.consumers.IndexedConsumer
import app.device.setup.DeviceResetHelper
import ezpm.device7.DevTypeCodes
import app.deviceupgrade.UpgradePatrolCallback
import ezpm.dialog10.FinishListener
import app.errorconsumers.IndexedErrorConsumer
import org.greenrobot.eventbus.EventBus
import app.log.Logger2
import app.login2.TaggedCallback
import app.mailing.model.EmailPushDisposer
import app.mailing.model.EmailPushObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import app.router.RouterFacade
import io.reactivex.schedulers.Schedulers
import fenvitro.ui.SimListStatusSubscriber
import app.tasks.DispatchTask
import ezpm.track.TrackManager

/**
 * One handler instance serves a single owner; route and owner never change after construction, so
 * each message is read by the same branch.
 */
class MessageDispatchHandler : Handler {

    // selects which kind of owner this handler serves
    val routeId: Int
    /**
     * This is the owner whose state the branches read and change. It may be null at construction,
     * but every branch casts it with a non-null cast, so a null owner fails as soon as a message
     * for that route is handled.
     */
    val target: Any?

    constructor(owner: Any?, discriminator: Int) : super() {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this form
        // must be created on a thread that has one, usually the main thread.
        this.routeId = discriminator
        this.target = owner
    }

    /**
     * This form runs handleMessage on the given looper's thread instead of the creating thread.
     */
    constructor(owner: Any?, looper: Looper, discriminator: Int) : super(looper) {
        this.routeId = discriminator
        this.target = owner
    }

    // case 6 — LoopView
    constructor(view: LoopView?) : super() {
        // The route is fixed at 6, so the view's redraw and scroll messages always go to the
        // LoopView branch.
        this.routeId = 6
        this.target = view
    }

    // Case 16 (the (EventSender, Looper) constructor and its branch: send once on 1, periodic send on 2): GrowingIO's own EventSender handler, merged here by R8; nothing in the program builds it.

    override fun handleMessage(msg: Message) {
        // Branches are chosen by route first and by msg.what second. The same what value means
        // different things under different routes.
        when (routeId) {
            // Route 0: blankj MessengerUtils.ServerService's own client-registry handler, merged here by R8; nothing in the
            // program builds it.
            1 -> {
                val helper = target as DeviceResetHelper
                // Only message 1 acts. It cancels the helper's pending request callback and clears
                // the resetting flag, then reports a false result for the stored serial and code.
                // Other values go only to super.
                if (msg.what == 1) {
                    helper.handler.removeCallbacks(helper.pendingRequest)
                    helper.resetting = false
                    helper.onResetResult(helper.deviceSerial, helper.deviceCode, false)
                }
                super.handleMessage(msg)
            }
            2 -> {
                val presenter = target as AXProMainPresenter
                // msg.what is passed through unchanged as the first argument, so the sender picks
                // the arm request kind by the message code.
                presenter.sendArmRequest(msg.what, false)
            }
            3 -> {
                val activity = target as Axiom2MainActivity
                val dialog = activity.dialogFragment
                // The isAdded check skips fragments that are not attached.
                // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the
                // state has been saved.
                if (dialog != null && dialog.isAdded) {
                    activity.dialogFragment!!.dismissAllowingStateLoss()
                }
            }
            4 -> {
                val armMessage = msg.what
                val delay = target as DelayArmPresenter
                val deviceId = delay.deviceId
                val countDialog = delay.dialogFragment
                val currentLoop = delay.modeSingle
                // The countdown ticks only on modeSingle; modePartial starts a status fetch
                // instead. Both are compared with fields of the presenter, not with constants.
                if (armMessage == currentLoop) {
                    val remaining = delay.cachedResult
                    // A null count is treated as 1 and shows 0. Starting from 3, the ticks show 2,
                    // 1 and 0, and the fourth tick sees 0. It then posts the event, refreshes the
                    // home screen for the device, dismisses the dialog and returns without posting
                    // another tick, which ends the loop.
                    val startFrom = if (remaining == null || remaining != 0) {
                        val left = remaining ?: 1
                        left - 1
                    } else {
                        // countdown finished
                        EventBus.getDefault().post(DevTypeCodes(0x7d1))
                        RouterFacade.getInstance()
                        val routerService =
                            RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service
                        routerService.refreshHCHome(deviceId, 1)
                        countDialog.dismissDialog()
                        return
                    }
                    delay.cachedResult = startFrom
                    countDialog.showCountDown(startFrom)
                    // The tick is posted to this handler with the same what, so the next second
                    // comes back into this branch.
                    this.sendEmptyMessageDelayed(currentLoop, 1000L)
                } else {
                    val partialWhat = delay.modePartial
                    if (armMessage == partialWhat) {
                        val statusSingle = Axiom2HttpUtil.getSubsysStatus(deviceId)
                        // The subsystem status is fetched asynchronously. Its result goes to
                        // TaskCallbackObserver together with the presenter and the countdown
                        // dialog.
                        delay.subscribeAsync(statusSingle, TaskCallbackObserver(false, delay, countDialog, 0))
                    }
                }
            }
            5 -> {
                super.handleMessage(msg)
                val activity = target as AddDeviceActivity
                val left = activity.mWaitSecond
                // The countdown stops only when mWaitSecond is exactly 0. For example, 3 shows 2,
                // 1 and 0. The next tick goes to the activity's own handler as message 0.
                if (left != 0) {
                    activity.mWaitSecond = left - 1
                    activity.showAddTip(activity.mWaitSecond)
                    activity.handler.sendEmptyMessageDelayed(0, 1000L)
                }
            }
            6 -> {
                val view = target as LoopView
                // The two checks are independent: 1000 only redraws and 2000 only calls b(). Any
                // other value goes to super alone.
                if (msg.what == 1000) {
                    view.invalidate()
                }
                val msgWhat = msg.what
                if (msgWhat == 2000) {
                    LoopView.C
                    view.b()
                }
                super.handleMessage(msg)
            }
            7 -> {
                val patrolMessage = msg.what
                val presenter = target as DeviceUpgradePresenter
                val poll = presenter.MSG_POLL
                // On a poll, only the first device whose status equals the upgrading status is
                // queried. If no device is upgrading, nothing is fetched.
                if (patrolMessage == poll) {
                    val patrolDevice = presenter.deviceList
                    val target1 = patrolDevice.asSequence().find { it.status == DeviceUpgradeStatusEnum.upgrading.status }
                    if (target1 != null) {
                        presenter.fetchUpgradeStatus(target1, true)
                    }
                } else {
                    val stalled = presenter.MSG_STOP
                    if (patrolMessage == stalled) {
                        // reasonFlag grows by one on each stop message, before the patrol status
                        // request is sent.
                        presenter.reasonFlag++
                        val deviceId = presenter.deviceId
                        val statusSingle = Axiom2HttpUtil.getDeviceUpgradePatrollStatus(deviceId)
                        val isLoader = presenter.deviceView
                        presenter.subscribeAsync(statusSingle, UpgradePatrolCallback(presenter, isLoader, 0))
                    } else if (patrolMessage == presenter.MSG_CHECK_READY) {
                        // The check-ready message only restarts the refresh with the argument 3.
                        presenter.restartRefresh(3)
                    }
                }
            }
            8 -> {
                val faultMessage = msg.what
                val presenter = target as Axiom2FaultCheckPresenter
                // The fault check receives msg.what as its first argument, so the message code
                // selects what is checked.
                presenter.checkFault(faultMessage, false)
            }
            9 -> {
                // Only message 1 is accepted; any other value throws on the handler's thread.
                if (msg.what != 1) {
                    throw IllegalStateException("Unexpected value: " + msg.what)
                }
                // the init step of GrowingIO's TrackMainThread (TrackManager copies it): tell the listeners that the track thread is up
                (target as TrackManager).dispatchActions(null)
            }
            10 -> {
                val presenter = target as PircamCaptureTestPresenter
                // Every message triggers a capture, whatever its what value.
                presenter.requestCapture()
            }
            11 -> {
                val activity = target as SignalTestActivity
                // The counter is lowered only while it is positive, so it stops at 0. The display
                // is still updated on every message, and this branch does not post the next tick.
                if (activity.remainingSeconds > 0) {
                    activity.remainingSeconds--
                }
                activity.updateCountdown()
            }
            12 -> {
                val code = msg.what
                val configFragment = target as APConfigStep2AutoFragment
                // A null context means the fragment is detached. Returning here keeps getString
                // and the views from being used on a detached fragment.
                if (configFragment.context == null) {
                    return
                }
                if (code == 1) {
                    configFragment.showLoading()
                } else if (code == 3) {
                    configFragment.hideLoading()
                    // When no activation check is needed, a fresh SADP model is built with a fixed
                    // address, port 80 and the stored serial, and it is marked activated.
                    // Configuration then starts at once.
                    if (!APConfigStep2AutoFragment.deviceModel!!.isNeedCheckActivate) {
                        val deviceModel = SADPDeviceModel()
                        deviceModel.iPV4Address = "192.168.8.1"
                        deviceModel.httpPort = 80
                        deviceModel.serialNo = APConfigStep2AutoFragment.deviceModel!!.serial
                        deviceModel.isActivated = true
                        deviceModel.isSupportHikConnect = true
                        deviceModel.isHikConnectOpen = true
                        (configFragment.presenter as DeviceConfigPresenter).configureDevice(
                            deviceModel,
                            APConfigStep2AutoFragment.deviceModel!!,
                            APConfigStep2AutoFragment.adminUserName,
                            APConfigStep2AutoFragment.adminPassword
                        )
                    } else {
                        // A missing login password is filled from the repository by serial before
                        // configuration, so the later call gets a stored password when one exists.
                        if (TextUtils.isEmpty(APConfigStep2AutoFragment.deviceModel!!.deviceLoginPwd)) {
                            val sN = APConfigStep2AutoFragment.deviceModel!!.serial
                            APConfigStep2AutoFragment.deviceModel!!.deviceLoginPwd =
                                RepositoryManager.getInstance().getPwdBySerial(sN)
                        }
                        val sadpServer = SadpServer.getInstance()
                        val serial = APConfigStep2AutoFragment.deviceModel!!.serial
                        // If SADP has not seen this serial, a scan is started. The scan is only
                        // subscribed, and startApConfig runs right after it without waiting for
                        // the scan result.
                        if ((sadpServer as SadpServer).findDevice(serial) == null) {
                            Logger2.debug(
                                "APConfigStep2AutoFragment",
                                "hot set success getSADPDeviceBySerial is null"
                            )
                            SadpServer.getInstance().scanDevices()
                                .subscribe(IndexedConsumer(17), IndexedErrorConsumer(17))
                        }
                        (configFragment.presenter as DeviceConfigPresenter).startApConfig(
                            APConfigStep2AutoFragment.deviceModel!!,
                            APConfigStep2AutoFragment.adminUserName,
                            APConfigStep2AutoFragment.adminPassword
                        )
                    }
                } else if (code == 2) {
                    configFragment.hideLoading()
                    // Each failure message uses up one retry. Starting from 3, the third failure
                    // reaches 0 and switches the tip and the button to the manual-setting texts.
                    // Later failures keep counting down, and the texts stay the same.
                    --(configFragment.maxRetryCount)
                    if (configFragment.maxRetryCount <= 0) {
                        configFragment.autoConnectHotTips.setText(configFragment.getString(R.string.kOSCVGUnableConnectAutomaticallyViaWifi))
                        configFragment.autoConnectHotButton.setText(configFragment.getString(R.string.kOSCVGManualSetting))
                    }
                }
            }
            13 -> {
                val code = msg.what
                val configFragment = target as DoorbellConfigStep2AutoFragment
                if (configFragment.context == null) {
                    return
                }
                if (code == 1) {
                    configFragment.showLoading()
                } else if (code == 3) {
                    configFragment.hideLoading()
                    if (configFragment.context != null) {
                        val wifiManager = configFragment.context!!
                            .applicationContext
                            .getSystemService(Context.WIFI_SERVICE) as WifiManager?
                        var bssid: String? = ""
                        if (wifiManager != null && wifiManager.isWifiEnabled) {
                            val wifiInfo: WifiInfo? = wifiManager.connectionInfo
                            if (wifiInfo != null) {
                                bssid = wifiInfo.bssid
                            }
                        }
                        // The presenter's doorbell step over (model, account, password, BSSID) is startBelleNor (likely, as
                        // popup/SwitchRunnable kind 20 for DoorbellConfig2Fragment; activateDevice is no member).
                        (configFragment.presenter as DeviceConfigPresenter).startBelleNor(
                            DoorbellConfigStep2AutoFragment.addDeviceModel!!,
                            DoorbellConfigStep2AutoFragment.accountName,
                            DoorbellConfigStep2AutoFragment.accountPassword,
                            bssid
                        )
                    }
                } else if (code == 2) {
                    configFragment.hideLoading()
                    // The retry budget works as in the access-point fragment: when it reaches 0 or
                    // less, the manual-setting texts are shown.
                    --(configFragment.remainingRetries)
                    if (configFragment.remainingRetries <= 0) {
                        configFragment.autoConnectHotTips.setText(configFragment.getString(R.string.kOSCVGUnableConnectAutomaticallyViaWifi))
                        configFragment.autoConnectHotButton.setText(configFragment.getString(R.string.kOSCVGManualSetting))
                    }
                }
            }
            14 -> {
                super.handleMessage(msg)
                val control = target as EmailPushFragment
                val deviceId = control.currentUserId
                // The email test result is requested on the IO scheduler and delivered on the main
                // thread. The subscription is handed to the fragment through the disposer wrapper,
                // so every message starts one request.
                val testSingle = Axiom2HttpUtil.getEmailAsyncTestResult(deviceId)
                testSingle.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(TaggedCallback(EmailPushDisposer(control, 0), 24))
                    .subscribe(EmailPushObserver(control, 0))
            }
            15 -> {
                val blinkMessage = msg.what
                val labels = target as MessageListAdapter
                // Message 0 paints the blinking item white and 1 makes it transparent, so
                // alternating 0 and 1 makes it blink. If no layout is found, nothing happens.
                if (blinkMessage == 0) {
                    MessageListAdapter.getBlinkItemLayout(labels)?.setBackgroundColor(Color.WHITE)
                } else if (blinkMessage == 1) {
                    MessageListAdapter.getBlinkItemLayout(labels)?.setBackgroundColor(Color.TRANSPARENT)
                }
                super.handleMessage(msg)
            }
            // Case 16: GrowingIO's EventSender handler (see above).
            17 -> {
                super.handleMessage(msg)
                val presenterX = target as SimListPresenter
                val statusCond = AlarmHostStatusCondInfo()
                // Every condition is left at its default (null). Only communiStatus is then set to
                // true.
                statusCond.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
                val condValue = statusCond.alarmHostStatusCond
                condValue?.communiStatus = true
                // The retry counter is raised before every status request, so it counts attempts
                // rather than results.
                presenterX.retryCount++
                val hostSingle = Axiom2HttpUtil.getExternalDeviceStatus(presenterX.deviceId, statusCond)
                val sView = presenterX.view
                presenterX.subscribeAsync(hostSingle, SimListStatusSubscriber(presenterX, sView))
            }
            18 -> {
                val dialogMsg = msg.what
                val dialogView = target as AutoCountdownDialog
                // Message 1 first removes the scheduled dismiss runnable so it cannot fire again,
                // then calls the finish listener if one is set, then dismisses.
                if (dialogMsg == 1) {
                    dialogView.handler.removeCallbacks(dialogView.dismissRunnable)
                    val listener: FinishListener? = dialogView.dialogData.finishListener
                    listener?.onFinish()
                    dialogView.dismiss()
                }
                super.handleMessage(msg)
            }
            19 -> {
                val rcCode = msg.what
                val web = target as RemoteConfigWebViewClient
                val pendingVar = web.pendingRequests
                val service: RemoteConfigService = web.remoteConfigService
                when (rcCode) {
                    // Messages 1 and 4 start a load and 2 and 5 end one. Both are ignored once the
                    // page has finished. The first start clears the service cache for both OBLATIX
                    // types.
                    1, 4 -> if (!web.pageFinished) {
                        if (web.errorCount == 0) {
                            if (web.configType == RemoteConfigWebViewClient.ConfigType.OBLATIX
                                || web.configType == RemoteConfigWebViewClient.ConfigType.OBLATIX_V2
                            ) {
                                service.clearCache()
                            }
                        }
                        ++web.errorCount
                        if (!web.isActivityGone()) {
                            if (web.dialog == null) {
                                web.dialog = web.createLoadingDialog()
                            }
                            web.dialog!!.show()
                            // pendingRequests counts the starts that showed the dialog. For start,
                            // start, end, end the count goes 1, 2, 1, 0, and the dialog is
                            // dismissed only on the second end.
                            pendingVar.incrementAndGet()
                        }
                    }
                    2, 5 -> if (!web.pageFinished) {
                        --web.errorCount
                        // errorCount mirrors the starts. The service's own loading dialog is
                        // dismissed for the OBLATIX types once the count falls to 0 or below.
                        if (web.errorCount <= 0) {
                            if (web.configType == RemoteConfigWebViewClient.ConfigType.OBLATIX
                                || web.configType == RemoteConfigWebViewClient.ConfigType.OBLATIX_V2
                            ) {
                                service.dismissLoadingDialog()
                            }
                        }
                        if (!web.isActivityGone() && pendingVar.decrementAndGet() == 0) {
                            web.dialog!!.dismiss()
                        }
                    }
                    3 -> System.currentTimeMillis()
                }
            }
            else -> {
                super.handleMessage(msg)
                // The cast to SadpServer runs only for what 1001, because of the short-circuit.
                // Clearing discoverEnabled before posting lets only one delayed task be queued
                // until something sets the flag again.
                if (msg.what == 1001 && (target as SadpServer).discoverEnabled) {
                    val sadp = target as SadpServer
                    sadp.discoverEnabled = false
                    sadp.handler.postDelayed(DispatchTask(this, 0x19), 100L)
                }
            }
        }
    }

    companion object {
        const val INITIAL_CODE: Int = 0
    }
}
