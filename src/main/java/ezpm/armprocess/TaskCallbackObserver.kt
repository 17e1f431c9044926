/*
 * Handles the result of one request for one of several presenters, chosen by an integer mode: 0
 * delay countdown, 1 device upgrade, 2 permission check, 3 zone wake-up, 4 subsystem enable, 5 SIM
 * settings. The presenter is stored as BasePresenter and cast to the concrete type for each mode,
 * so a mode and presenter that don't match throw a ClassCastException. The meaning of notifyUser
 * changes with the mode. In some modes it gates dialogs and toasts. In others it is the value
 * written back: reasonSet, the subsystem enable state or the auto-login state.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeleteCloudUserReq
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneWakeupStatusResp
import com.hikvision.hikconnect.axiom2.main.DelayArmPresenter
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListPresenter
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestPresenter
import app.callback3.CallbackAdapter
import app.axiom2.setting.options.SortComparator
import app.deviceupgrade.UpgradePatrolCallback
import ezpm.device7.DevTypeCodes
import ezpm.event.SubSystemChangedEvent
import app.axiom2.status.PermissionObserver
import app.axiom2.status.UserListObserver
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

class TaskCallbackObserver : BaseISAPISubscriber<Any> {
    private val presenter: BasePresenter
    private val notifyUser: Boolean
    private val mode: Int

    constructor(presenter: BasePresenter, notifyUser: Boolean, b1: PresenterView, mode: Int)
            : super(b1) {
        this.mode = mode
        this.presenter = presenter
        this.notifyUser = notifyUser
    }

    /**
     * Works like the first constructor with the first two parameters swapped; both store the same
     * fields.
     */
    constructor(notifyUser: Boolean, presenter: BasePresenter, b1: PresenterView, mode: Int)
            : super(b1) {
        this.notifyUser = notifyUser
        this.mode = mode
        this.presenter = presenter
    }

    /**
     * Waiting dialogs are closed here only for modes 1, 3 and 5; mode 4 closes its own in onNext
     * and onError.
     */
    override fun finally_() =
        when(mode) {
            1 -> ((presenter as DeviceUpgradePresenter).deviceView as BaseActivity).dismissWaitingDialog()
            3 -> (presenter as SignalTestPresenter).view.dismissWaitingDialog()
            5 -> ((presenter as SimListPresenter).view as BaseActivity).dismissWaitingDialog()
            else -> {}
        }

    override fun onNext(value: Any) {
        val p = presenter
        when(mode) {
            0 -> {
                val resp = value as SubSystemResp
                val delayPresenter = p as DelayArmPresenter
                val d = delayPresenter.dialogFragment
                val h = delayPresenter.delayHandler
                if (notifyUser) {
                    d.dismissWaitingDialog()
                }
                // A modePartial message is queued two seconds out on every response, even when no
                // countdown follows.
                h.sendEmptyMessageDelayed(delayPresenter.modePartial, 2000)
                // Takes the delay time of the last subsystem, after SortComparator(5) ordering,
                // among those whose id is in subsysList; a null SubSysList, no match or a null
                // delayTime all give null.
                val timeList = resp.SubSysList
                    ?.filter { delayPresenter.subsysList.contains(it.SubSys.id) }
                    ?.sortedWith(SortComparator(5))
                    ?.lastOrNull()?.SubSys?.delayTime
                if (timeList != null && timeList != 0) {
                    val lastCount = delayPresenter.cachedResult
                    // The countdown restarts only on the first result, or when the new delay
                    // exceeds the cached one by more than modeAll; for example, cached 10 and new
                    // 30 give 20, which must be greater than modeAll.
                    if (lastCount == null || timeList - lastCount > delayPresenter.modeAll) {
                        delayPresenter.cachedResult = timeList
                        d.showCountDown(timeList)
                        // Clearing every pending message first drops the modePartial queued above,
                        // so after the reschedule each message is queued once.
                        h.removeCallbacksAndMessages(null)
                        h.sendEmptyMessageDelayed(delayPresenter.modeSingle, 1000)
                        h.sendEmptyMessageDelayed(delayPresenter.modePartial, 2000)
                    }
                }
                else {
                    // A delay that is null or 0 counts as finished: an event is posted, the
                    // device's home entry is refreshed through Axiom2Service and the dialog
                    // closes.
                    org.greenrobot.eventbus.EventBus.getDefault().post(DevTypeCodes(2001))
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    (com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service).refreshHCHome(delayPresenter.deviceId, 1)
                    d.dismissDialog()
                }
            }

            1 -> {
                val resp = value as BaseResponseStatusResp
                val upgradePresenter = p as DeviceUpgradePresenter
                // reasonSet takes notifyUser, the pending MSG_STOP is cancelled, reasonFlag
                // becomes 1, and the patrol status request is then subscribed with
                // UpgradePatrolCallback.
                upgradePresenter.reasonSet = notifyUser
                upgradePresenter.handler.removeMessages(upgradePresenter.MSG_STOP)
                upgradePresenter.reasonFlag = 1
                val s = Axiom2HttpUtil.getDeviceUpgradePatrollStatus(upgradePresenter.deviceId)
                val h = UpgradePatrolCallback(upgradePresenter, upgradePresenter.deviceView, 0)
                upgradePresenter.subscribeAsync(s, h)
            }

            2 -> {
                val resp = value as Boolean
                val statusPresenter = p as Axiom2DeviceStatusPresenter
                // Works like ArmCallbackObserver's permission check. True fetches installer
                // permission through a CallbackAdapter observable. False with notifyUser deletes
                // cloud users of types installerAdmin and installEmployee, with default
                // permissions restored.
                statusPresenter.isLoading = true
                val v = statusPresenter.activity
                if (resp) {
                    val s = io.reactivex.Observable.create(CallbackAdapter(statusPresenter, 11)) as io.reactivex.Observable<app.device2.InstallerPermissionInfo>
                    val h = PermissionObserver(statusPresenter, v)
                    statusPresenter.subscribeAsync(s, h)
                } else if (notifyUser) {
                    val delModel = DeleteCloudUserReq()
                    delModel.patchDelete = DeleteCloudUserReq.PatchDelete()
                    delModel.patchDelete?.mode = "userType"
                    delModel.patchDelete?.userTypeList = ArrayList()
                    val adminInfo = DeleteCloudUserReq.UserTypeInfo()
                    adminInfo.userType = "installerAdmin"
                    adminInfo.restoreDefaultPermission = true
                    delModel.patchDelete?.userTypeList?.add(adminInfo)
                    val employeeInfo = DeleteCloudUserReq.UserTypeInfo()
                    employeeInfo.userType = "installEmployee"
                    employeeInfo.restoreDefaultPermission = true
                    delModel.patchDelete?.userTypeList?.add(employeeInfo)
                    val s = Axiom2HttpUtil.deleteCloudUser(statusPresenter.deviceId, delModel)
                    val h = UserListObserver(statusPresenter, v, 0)
                    statusPresenter.subscribeAsync(s, h)
                }
            }

            3 -> {
                val resp = value as ZoneWakeupStatusResp
                val v = (p as SignalTestPresenter).view
                if ("dormancy" == resp.rxWakeStatus) {
                    // A dormant receiver restarts the countdown from the reported remaining time,
                    // or from 0 when that is missing; any other status stops the countdown.
                    v.startCountdown(resp.wakeupRemainingTime ?: 0)
                    if (notifyUser) {
                        v.showToast(R.string.ax2_wake_up_failure)
                    }
                } else {
                    v.stopCountdown()
                    if (notifyUser) {
                        v.showToast(R.string.ax2_wake_up_success)
                    }
                }
            }

            4 -> {
                val resp = value as BaseResponseStatusResp
                val detailPresenter = p as Axiom2SubSystemDetailPresenter
                detailPresenter.view.dismissWaitingDialog()
                org.greenrobot.eventbus.EventBus.getDefault().post(SubSystemChangedEvent())
                // On success the view gets notifyUser as the enable state; onError passes the
                // opposite value after the base handler runs.
                detailPresenter.view.updateSubSystemEnable(notifyUser)
            }

            else -> {
                // Modes outside 0 to 4, including 5, only cast the value to ResponseStatus.
                val resp = value as ResponseStatus
            }
        }
    }

    override fun onError(e: Throwable) {
        when(mode) {
            4 -> {
                super.onError(e)
                val d = (presenter as Axiom2SubSystemDetailPresenter)
                d.view.dismissWaitingDialog()
                d.view.updateSubSystemEnable(!notifyUser)
            }

            5 -> {
                super.onError(e)
                val pre = presenter as SimListPresenter
                val simOne = pre.simOneResp
                if (simOne != null) {
                    // Each cached SIM response that is present has its enabled flag inverted; a
                    // null flag counts as false and becomes true, and a missing response is
                    // skipped.
                    val enabledOne = simOne.enabled == true
                    simOne.enabled = !enabledOne
                }
                val simTwo = pre.simTwoResp
                if (simTwo != null) {
                    val enabledTwo = simTwo.enabled == true
                    simTwo.enabled = !enabledTwo
                }
            }

            else -> super.onError(e)
        }
    }

    /**
     * In mode 5 the base onComplete is not called. finally_ is called directly to close the
     * waiting dialog, and then every pending handler message is removed.
     */
    override fun onComplete() =
        when(mode) {
            5 -> {
                val pre = presenter as SimListPresenter
                finally_()
                val isH = notifyUser
                // When notifyUser is false the current SIM selection is cleared, and notifyUser is
                // then passed on as the auto-login state.
                if (!isH) {
                    pre.currentSimId = null
                }
                pre.handler.removeCallbacksAndMessages(null)
                (pre.view as SimListActivity).setAutoLoginState(isH)
            }

            else -> super.onComplete()
        }
}
