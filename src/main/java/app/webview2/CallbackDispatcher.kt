package app.webview2

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View


import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeFailedReasonEnum
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CancelUpgradeStatusReq
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.axiom2.widget.IntroduceDialog

import app.account.AccountCallbackDispatcher
import app.callback6.AccountPrefs
import app.wrappers.ClearAction
import app.login2.CountryLookup
import app.deviceupgrade.CancelUpgradeObserver
import ezpm.dialog10.NegativeClickListener
import app.functional.Consumer1
import app.functional.Mapper
import app.log.Logger2
import app.callback8.DialogDismissListener as PromptActionDispatcher
import io.reactivex.Observable
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import ezpm.service.ServiceLocator
import ezpm.upgrade.DeviceUpgradeInfo2

import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.business.os.convergence.feature.web.service.WebServerServiceImpl
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

import okhttp3.logging.HttpLoggingInterceptor

/**
 * Shared listener implementation: [kind] selects which callback is run against [target].
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Mapper<Any?, Any?>, Consumer1<Any?>, NegativeClickListener, HttpLoggingInterceptor.Logger, OnItemChildClickListener, ClearAction {
    // The window-insets role stands inline in OSVPVideoWallFragment's setOnApplyWindowInsetsListener; the ranking
    // invalidation listener is media3's BasePreloadManager's own lambda, merged here by R8. Nothing builds them here.
    /**
     * Kind 4 routes back navigation to AlarmHostRemoteConfigActivity.onBackPressed; every other
     * kind is treated as RemoteConfigActivity and goes through onJsBackPressed, so the target must
     * match its kind or the cast throws ClassCastException.
     */
    override fun onConfirm(dialogInterface: DialogInterface?) {
        when (kind) {
            4 -> {
                val activity = target as AlarmHostRemoteConfigActivity
                activity.onBackPressed()
                return
            }
            else -> {
                val activity = target as RemoteConfigActivity
                activity.onJsBackPressed()
                return
            }
        }
    }

    /**
     * Each kind expects a specific handler type as target. Kinds 1 and 3, 15 and 16, and 22 and 23
     * share a handler type. Any kind not listed throws, and a mismatched kind and target fails
     * with ClassCastException rather than being ignored.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            1 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            3 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            6 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            7 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            // Kind 9 (RegisterModePresenter.forwardResult over a RegisterModeHandler) was written against another version of the register-mode presenter: the current RegisterModeActivity builds its presenter with (view, activity, deviceId, scope) and has no such result role (axalarm checked); nothing builds it.
            // Kinds 10 (SirenConfigPresenter), 12, 13 (DeviceConfigView): written against another version of those hosts (forwardResult / forwardError); nothing builds them.
            15 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            16 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            // Kinds 17, 18 stand inline in OSVPShoutControl's related-speaker subscribe lambdas; nothing builds them.
            20 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            21 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            22 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            23 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            24 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            25 -> {
                (target as Function1<Any?, *>).invoke(obj)
                return
            }
            // Kind 28 and the former else (UnionPresenter): written against another version of that host (forwardResult / forwardError); nothing builds them.
            else -> throw IllegalStateException("CallbackDispatcher kind " + kind)
        }
    }

    /**
     * Both branches do the same thing: the mapper's result must be an Observable, or the cast
     * throws.
     */
    override fun apply(obj: Any?): Any {
        return when (kind) {
            0 -> {
                val mapper = target as Function1<Any?, *>
                mapper.invoke(obj) as Observable<*>
            }
            else -> {
                val mapper = target as Function1<Any?, *>
                mapper.invoke(obj) as Observable<*>
            }
        }
    }

    /**
     * The stored preference index is the default. A country already chosen on the fragment takes
     * precedence, and country is re-resolved from that index before the dialog opens.
     */
    override fun onClear() {
        val fragment = target as LoginV3ImprovePersonalInfoFragment
        var countryIndex = AccountPrefs.getInstance().getAreaId2()
        val country = fragment.country
        if (country != null) {
            countryIndex = country.index
        }
        fragment.country = CountryLookup.lookupCountry(countryIndex, false)
        val areaSelectDialog = AreaSelectDialog(countryIndex)
        // The selection made in the dialog is delivered back to the fragment through this
        // dispatcher with kind 29.
        areaSelectDialog.selectListener = AccountCallbackDispatcher(fragment, 29)
        areaSelectDialog.show(fragment.parentFragmentManager, null)
    }

    /**
     * Dispatches on the tapped child view's id. Only the cancel, upgrade, status and not-allowed
     * ids do anything; taps on any other id are ignored.
     */
    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
        val deviceUpgradeActivity = target as DeviceUpgradeActivity
        val viewId = view.id
        if (viewId == R.id.tv_cancel) {
            val deviceUpgradeAdapter = deviceUpgradeActivity.adapter
            if (deviceUpgradeAdapter != null) {
                val deviceUpgradeInfo2 = deviceUpgradeAdapter.getItem(i) as DeviceUpgradeInfo2?
                if (deviceUpgradeInfo2 != null && deviceUpgradeInfo2.upgradeFlag != false) {
                    val presenter = deviceUpgradeActivity.presenter
                    val upgradeView = presenter.deviceView
                    val exDevType = deviceUpgradeInfo2.moduleType
                    // A cancel request is only sent when exDevType is non-empty and moduleId is
                    // present. Otherwise the tap does nothing, and no waiting dialog is shown.
                    if (exDevType != null && exDevType.length != 0 && deviceUpgradeInfo2.moduleId != null) {
                        (upgradeView as BaseActivity).showWaitingDialog()
                        val req = CancelUpgradeStatusReq()
                        // operationType: the presenter's assignType ("assign"), its one operation-type value.
                        req.setOperationType(presenter.assignType)
                        // The list is installed and then read back through the getter, so the add
                        // is guarded in case the getter returns null.
                        req.setOnlineUpgradeDevInfoList(ArrayList())
                        val onlineUpgradeDevInfoList = req.getOnlineUpgradeDevInfoList()
                        if (onlineUpgradeDevInfoList != null) {
                            onlineUpgradeDevInfoList.add(UpgradeStatusReq.ExDeviceInfo(deviceUpgradeInfo2.moduleType, deviceUpgradeInfo2.moduleId))
                        }
                        val util = Axiom2HttpUtil
                        val deviceId = presenter.deviceId
                        presenter.subscribeAsync(util.cancelDeviceUpgrade(deviceId, req), CancelUpgradeObserver(deviceUpgradeInfo2, presenter, upgradeView))
                        return
                    }
                }
            }
        } else {
            var failedReasonEnum: DeviceUpgradeFailedReasonEnum? = null
            if (viewId == R.id.tv_upgrade) {
                val deviceUpgradeAdapter2 = deviceUpgradeActivity.adapter
                if (deviceUpgradeAdapter2 != null) {
                    val deviceUpgradeInfo2_2 = deviceUpgradeAdapter2.getItem(i) as DeviceUpgradeInfo2?
                    if (deviceUpgradeInfo2_2 != null && deviceUpgradeInfo2_2.upgradeFlag != false) {
                        // Only panic or remote-control models are gated here. The scan covers
                        // the other adapter items of those models, and blocks on the first one that
                        // is ready or upgrading.
                        if (deviceUpgradeActivity.panicModels.contains(deviceUpgradeInfo2_2.moduleModel)) {
                            val deviceUpgradeAdapter3 = deviceUpgradeActivity.adapter
                            val list = deviceUpgradeAdapter3?.upgradeItems
                            // Another device of these models is already ready or upgrading
                            var busyItem: DeviceUpgradeInfo2? = null
                            if (deviceUpgradeAdapter3 != null && list != null) {
                                val iterator = list.iterator()
                                while (iterator.hasNext()) {
                                    val candidate = iterator.next() as DeviceUpgradeInfo2
                                    if (candidate !== deviceUpgradeInfo2_2 && deviceUpgradeActivity.panicModels.contains(candidate.moduleModel) && (candidate.status == DeviceUpgradeStatusEnum.ready.status || candidate.status == DeviceUpgradeStatusEnum.upgrading.status)) {
                                        busyItem = candidate
                                        break
                                    }
                                }
                            }
                            if (busyItem != null) {
                                // A busy item stops the upgrade entirely: only this message is
                                // shown, and upgradeInfo is left unchanged.
                                AlertDialog.Builder(deviceUpgradeActivity).setMessage(R.string.ax2_panic_or_rc_upgrading).setPositiveButton(R.string.scan_torch_off, null).create().show()
                                return
                            }
                        }
                        // The choice is stored before branching, so it is set whether the PIN
                        // screen is opened or the upgrade starts at once.
                        deviceUpgradeActivity.upgradeInfo = deviceUpgradeInfo2_2
                        if (deviceUpgradeActivity.needVerifyPinCode) {
                            val service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
                            val deviceId = deviceUpgradeActivity.deviceId
                            // The PIN check is launched for a result with request code 1002. The
                            // upgrade is not started on this path.
                            service.gotoVerifyPinCodeForResult(deviceUpgradeActivity, 1002, deviceId, deviceUpgradeActivity.verifyPinArg)
                            return
                        }
                        deviceUpgradeActivity.confirmAndUpgrade()
                        return
                    }
                }
            } else if (viewId == R.id.tv_status) {
                val deviceUpgradeAdapter4 = deviceUpgradeActivity.adapter
                if (deviceUpgradeAdapter4 != null) {
                    val deviceUpgradeInfo2_3 = deviceUpgradeAdapter4.getItem(i) as DeviceUpgradeInfo2?
                    if (deviceUpgradeInfo2_3 != null && deviceUpgradeInfo2_3.status == DeviceUpgradeStatusEnum.failed.status) {
                        val failedReason = deviceUpgradeInfo2_3.failedReason
                        if (failedReason != null) {
                            // The failure reason is matched against the enum by its reason value.
                            // An unknown or null reason shows nothing.
                            for (reasonEnum in DeviceUpgradeFailedReasonEnum.values()) {
                                if (reasonEnum.reason == failedReason) {
                                    failedReasonEnum = reasonEnum
                                    break
                                }
                            }
                            if (failedReasonEnum != null) {
                                val resId = failedReasonEnum.resId
                                // A single dialog is created lazily and reused. Its title is set
                                // only once, when it is first created.
                                if (deviceUpgradeActivity.introduceDialog == null) {
                                    val introduceDialog = IntroduceDialog(deviceUpgradeActivity)
                                    deviceUpgradeActivity.introduceDialog = introduceDialog
                                    introduceDialog.setTitle(R.string.ax2_failed_reason)
                                }
                                val basicActivity2 = deviceUpgradeActivity.introduceDialog
                                if (basicActivity2 != null) {
                                    // The stored message and the message view, if it already
                                    // exists, are both updated, so a reused dialog shows the
                                    // current reason.
                                    basicActivity2.message = basicActivity2.context.getString(resId)
                                    val textView = basicActivity2.messageView
                                    if (textView != null) {
                                        textView.setText(resId)
                                    }
                                }
                                val basicActivity5 = deviceUpgradeActivity.introduceDialog
                                if (basicActivity5 != null) {
                                    basicActivity5.show()
                                    return
                                }
                            }
                            return
                        }
                    }
                }
            } else if (viewId == R.id.iv_not_allow_upgrade) {
                val deviceUpgradeAdapter5 = deviceUpgradeActivity.adapter
                if (deviceUpgradeAdapter5 != null) {
                    val deviceUpgradeInfo2_4 = deviceUpgradeAdapter5.getItem(i) as DeviceUpgradeInfo2?
                    if (deviceUpgradeInfo2_4 != null) {
                        val string = deviceUpgradeInfo2_4.upgradeUrl
                        // The warning appears only when an upgrade URL is present and non-empty;
                        // its text is used as the dialog message.
                        if (string != null && string.length != 0) {
                            val upgradeUrl = deviceUpgradeInfo2_4.upgradeUrl
                            val message = if (upgradeUrl == null) "" else upgradeUrl
                            // The single OK button is wired to PromptActionDispatcher kind 12, and
                            // the dialog is dismissed from the top-right control.
                            val promptDialog = PromptDialog.Builder(deviceUpgradeActivity).showDialogWithType(DialogType.WARN, deviceUpgradeActivity.getString(R.string.ax2_device_cannot_upgrade), message, listOf(deviceUpgradeActivity.getString(R.string.hc_public_ok)), listOf(PromptActionDispatcher(12))).setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
                            val supportFragmentManager = deviceUpgradeActivity.supportFragmentManager
                            promptDialog.show(supportFragmentManager)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each HTTP log line is written with a "log: " prefix under the service's own tag.
     */
    override fun log(message: String) {
        val service = target as WebServerServiceImpl
        Logger2.debug(service.logTag, "log: $message")
    }
}
