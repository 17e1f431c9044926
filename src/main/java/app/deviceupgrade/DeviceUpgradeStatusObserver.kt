/*
 * Tracks the upgrade status of a single device after each poll and decides what the presenter
 * should do next. A changed status is written into upgradeItem, and the shared
 * presenter.deviceList is redrawn. The presenter's handler then gets one of three follow-ups: a
 * full refresh once the upgrade succeeds or fails, an immediate re-poll while it is still
 * upgrading, or a delayed ready-check. When showWaitingDialog is true, the next poll is always
 * scheduled after timeoutMs.
 */
package app.deviceupgrade

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.DeviceUpgradeStatusResp
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.upgrade.DeviceUpgradeInfo2

/**
 * 轮询 升级状态 subscriber
 */
class DeviceUpgradeStatusObserver(val showWaitingDialog: Boolean,
                                  val presenter: DeviceUpgradePresenter,
                                  val upgradeItem: DeviceUpgradeInfo2,
                                  deviceView: UpgradeView?
) : BaseISAPISubscriber<DeviceUpgradeStatusResp>(deviceView) {

    /**
     * The dialog is dismissed only when the observer was built with showWaitingDialog false, and
     * presenter.deviceView must be a BaseActivity or the cast throws.
     */
    override fun finally_() {
        if (!showWaitingDialog) {
            (presenter.deviceView as BaseActivity).dismissWaitingDialog()
        }
    }

    /**
     * Only the first match result is read, and with null or empty results only the timed poll at
     * the end can still run.
     */
    override fun onNext(response: DeviceUpgradeStatusResp) {
        val showWaiting = showWaitingDialog
        val presenter = presenter
        response.matchResults?.firstOrNull()?.let {
            // The list is redrawn only on a real change, so repeated polls that report the same
            // status cost no UI work.
            if (it.status != upgradeItem.status) {
                upgradeItem.status = it.status
                upgradeItem.failedReason = it.failedReason
                val deviceView = presenter.deviceView
                presenter.deviceList.let {
                    // The view must be a DeviceUpgradeActivity here, or this throws
                    // ClassCastException.
                    deviceView as DeviceUpgradeActivity
                    deviceView.showUpgradeList(it)
                }
            }
            // Failure and success are both terminal, and restartRefresh(3) is asked for whatever
            // showWaiting is.
            if (it.status == DeviceUpgradeStatusEnum.failed.status
                    || it.status == DeviceUpgradeStatusEnum.success.status) {
                // 升级失败或者成功
                presenter.restartRefresh(3)
            }
            // 升级中，重新进行轮询升级状态
            if (!showWaiting && it.status == DeviceUpgradeStatusEnum.upgrading.status) {
                // Removing a pending MSG_POLL before sending keeps at most one poll queued, so
                // repeated upgrading replies do not pile up parallel polls.
                presenter.handler.removeMessages(presenter.MSG_POLL)
                presenter.handler.sendEmptyMessage(presenter.MSG_POLL)
            }
            // 没有升级中的设备时，延时检测
            if (!showWaiting && it.status == DeviceUpgradeStatusEnum.ready.status) {
                // The inner it is each device in deviceList, not the response item. The delayed
                // check is queued only when no device is still upgrading.
                if (presenter.deviceList.firstOrNull {
                            it.status == DeviceUpgradeStatusEnum.upgrading.status
                        } == null) {
                    presenter.handler.removeMessages(presenter.MSG_CHECK_READY)
                    presenter.handler.sendEmptyMessageDelayed(presenter.MSG_CHECK_READY, presenter.refreshDelayMs)
                }
            }
        }
        // This runs even when matchResults was null, so a waiting-dialog poll keeps rescheduling
        // itself every timeoutMs.
        if (showWaiting) {
            presenter.handler.sendEmptyMessageDelayed(presenter.MSG_POLL, presenter.timeoutMs)
        }
    }
}
