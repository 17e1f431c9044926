/*
 * Handles the replies to many different requests in one subscriber class. Each instance stores a
 * type code and a target object. Every callback switches on the type, casts the target to the
 * presenter, activity or fragment that branch expects, and updates it. onNext applies the
 * response, onError runs the base handling and then rolls back or resets the UI, finally_ closes
 * waiting dialogs, and onComplete finishes the subsystem view load. For TYPE_SUBSYSTEM_VIEW_GET
 * several responses reach onNext and are gathered into presenter fields, which onComplete then
 * hands to the view. Push screens keep a pending choice in temp and the saved one in checked.
 */
package ezpm.oblatixNetwork

import android.app.Activity
import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.external.DetectorStatusV2Presenter
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusInfoResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ezviznetwork.OblatixNetworkPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.ArcPushPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.CloudPushFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.common.SubsystemTimeConfigPresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailPresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.linkedmore.Axiom2LinkedMorePresenter
import ezpm.armprocess.AlarmHostStatusManager
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import ezpm.state.StateListener
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

/**
 * One subscriber class serves many requests. type selects how onNext, onError, finally_ and
 * onComplete treat the response and target.
 */
class ResponseObserver : BaseISAPISubscriber<Any> {
    /**
     * Selects the branch taken in onNext, onError, finally_ and onComplete; it is fixed at
     * construction and never changes.
     */
    @JvmField
    val type: Int

    /**
     * Held as Any and cast in each branch to the class that branch expects, so a target that does
     * not match its type code throws ClassCastException when a callback runs.
     */
    @JvmField
    val target: Any

    /**
     * Type codes 0 to 9, passed to the general constructor or set by the dedicated ones.
     */
    companion object {
        const val TYPE_OBLATIX_NETWORK_POST = 0
        const val TYPE_SUBSYSTEM_TIME_POST = 1
        const val TYPE_SUBSYSTEM_VIEW_GET = 2
        const val TYPE_PUSH_LINK_PHONE = 3
        const val TYPE_LINK_ADVANCED_SETTING = 4
        const val TYPE_DETECTOR_STATUS = 5
        const val TYPE_MANUAL_CAPTURE_PICTURE = 6
        const val TYPE_EXTERNAL_DETECTOR_STATUS = 7
        const val TYPE_PUSH_LINK_ARC = 8
        const val TYPE_PUSH_INFO_GET_POST = 9
    }

    /**
     * General constructor: the caller chooses the type code, and the presenter becomes the target
     * while the view goes to the base subscriber.
     */
    constructor(presenter: BasePresenter, view: PresenterView, type: Int) : super(view) {
        this.type = type
        this.target = presenter
    }

    /**
     * Fixes the type to TYPE_OBLATIX_NETWORK_POST; the view is passed to the base together with an
     * extra true flag.
     */
    constructor(presenter: OblatixNetworkPresenter, view: NetworkTypeSelector) : super(view, true) {
        type = TYPE_OBLATIX_NETWORK_POST
        target = presenter
    }

    /**
     * Fixes the type to TYPE_SUBSYSTEM_VIEW_GET and gives the base no view, so only the presenter
     * is reached from the callbacks here.
     */
    constructor(presenter: Axiom2SubSystemDetailPresenter) : super() {
        type = TYPE_SUBSYSTEM_VIEW_GET
        target = presenter
    }

    /**
     * The fragment is both the base view and the target, with the type fixed to
     * TYPE_PUSH_INFO_GET_POST.
     */
    constructor(fragment: CloudPushFragment) : super(fragment) {
        type = TYPE_PUSH_INFO_GET_POST
        target = fragment
    }

    /**
     * Applies one successful response according to type; a branch may read other fields of the
     * response or ignore it.
     */
    override fun onNext(response: Any) {
        when (type) {
            TYPE_OBLATIX_NETWORK_POST -> {
                // The save succeeded, so the screen shows a toast and closes; its waiting dialog
                // is closed in finally_.
                val view = (target as OblatixNetworkPresenter).view as OblatixNetworkActivity
                view.showToast(view.getString(R.string.save_success))
                view.finish()
            }

            TYPE_SUBSYSTEM_TIME_POST -> {
                val presenter = target as SubsystemTimeConfigPresenter
                val activity = presenter.activity
                // Success is reported to the activity as onStateChanged(true); onError reports
                // false for the same type.
                activity.dismissWaitingDialog()
                (activity as StateListener).onStateChanged(true)
            }

            TYPE_SUBSYSTEM_VIEW_GET -> {
                // This branch runs once per response that arrives, sorted by response class, and
                // only stores results; onComplete turns them into the view.
                val presenterDetail = target as Axiom2SubSystemDetailPresenter
                if (response is SubSysTimeCapabilityResp) {
                    presenterDetail.timeCapability = response
                } else if (response is SubSysTimeResp) {
                    // Keeps the first entry whose SubSysTime id equals the presenter's
                    // subSystemId; with no match or an empty list, timeInfo keeps its earlier
                    // value.
                    val list = response.list
                    if (list != null && list.size > 0) {
                        for (timeInfo in response.list) {
                            val info = timeInfo.SubSysTime
                            if (info.id == presenterDetail.subSystemId) {
                                presenterDetail.timeInfo = info
                                break
                            }
                        }
                    }
                } else if (response is SubSysTimeSearchResp) {
                    val matchResults = response.matchResults
                    if (!matchResults.isNullOrEmpty()) {
                        // Only the first match result is used; an empty or null result leaves
                        // timeInfo unchanged.
                        presenterDetail.timeInfo = matchResults[0]
                    }
                } else if (response is ZoneResp) {
                    // The shared zone map is cleared before refilling, so a ZoneResp with no
                    // ZoneList leaves it empty. For example, zones with status "notRelated", "x"
                    // and "y" store only the last two, keyed by zone id.
                    Axiom2DataManager.getInstance().zoneMap.clear()
                    val list = response.ZoneList
                    if (list != null && list.size > 0) {
                        for (zoneResp in response.ZoneList) {
                            if (!TextUtils.equals(zoneResp.Zone.status, "notRelated")) {
                                Axiom2DataManager.getInstance().zoneMap.put(zoneResp.Zone.id, zoneResp.Zone)
                            }
                        }
                    }
                }
            }

            TYPE_PUSH_LINK_PHONE -> {
                val presenterPhone = target as PushPresenter
                val listResp = response as MessageSendPhoneAdvancedListResp
                presenterPhone.phoneAdvancedList = listResp
                // The list is cleared and refilled, so a response with no phoneList leaves
                // numberList empty.
                presenterPhone.numberList.clear()
                presenterPhone.phoneAdvancedList?.phoneList?.let {
                    presenterPhone.numberList.addAll(it)
                }
                // The phone fragment may be null, and then only the presenter's lists are updated.
                val fragmentPhone = (presenterPhone.pushView as PushActivity).phoneFragment
                fragmentPhone?.refreshList(presenterPhone.numberList)
            }

            TYPE_LINK_ADVANCED_SETTING -> {
                // Commits the link changes the user made on the linked-devices screen to both the
                // screen items and the cached device lists, then closes the screen with RESULT_OK.
                val presenter = target as Axiom2LinkedMorePresenter
                presenter.view.dismissWaitingDialog()
                val activity = presenter.view

                for (asyRecyclerItem in activity.deviceList) {
                    val deviceInfo = asyRecyclerItem as LinkExtDeviceInfo
                    val enabledFlag = deviceInfo.enabledFlag
                    val enabled = deviceInfo.enabled

                    // Only items whose edited flag differs from the stored one are touched; making
                    // them equal again stops them from being processed a second time.
                    if (enabledFlag != enabled) {
                        deviceInfo.enabled = enabledFlag
                        val deviceId = deviceInfo.deviceId
                        val devType = deviceInfo.devType

                        // Look up the cached device of the matching type with the same id
                        var info: DeviceInfo? = null
                        // Each device type has its own cached list, searched for the first entry
                        // with this id; a null id or an unlisted type leaves info null, and then
                        // only the screen item is updated.
                        if (deviceId != null) {
                            when (devType) {
                                ExtDevType.IPCZone -> {
                                    for (deviceInfo in AlarmHostStatusManager.ipcZoneIds) {
                                        if (deviceId == deviceInfo.id) {
                                            info = deviceInfo
                                            break
                                        }
                                    }
                                }

                                ExtDevType.CardReader -> {
                                    for (deviceInfo in AlarmHostStatusManager.cardReaderIds) {
                                        if (deviceId == deviceInfo.id) {
                                            info = deviceInfo
                                            break
                                        }
                                    }
                                }

                                ExtDevType.Siren -> {
                                    for (deviceInfo in AlarmHostStatusManager.sirenIds) {
                                        if (deviceId == deviceInfo.id) {
                                            info = deviceInfo
                                            break
                                        }
                                    }
                                }

                                ExtDevType.Repeater -> {
                                    for (deviceInfo in AlarmHostStatusManager.repeaterIds) {
                                        if (deviceId == deviceInfo.id) {
                                            info = deviceInfo
                                            break
                                        }
                                    }
                                }

                                ExtDevType.Transmitter -> {
                                    for (deviceInfo in AlarmHostStatusManager.transmitterIds) {
                                        if (deviceId == deviceInfo.id) {
                                            info = deviceInfo
                                            break
                                        }
                                    }
                                }

                                ExtDevType.KeyPad -> {
                                    for (deviceInfo in AlarmHostStatusManager.keyPadIds) {
                                        if (deviceId == deviceInfo.id) {
                                            info = deviceInfo
                                            break
                                        }
                                    }
                                }

                                ExtDevType.Output -> {
                                    for (deviceInfo in AlarmHostStatusManager.outputIds) {
                                        if (deviceId == deviceInfo.id) {
                                            info = deviceInfo
                                            break
                                        }
                                    }
                                }

                                ExtDevType.Detector -> {
                                    for (deviceInfo in AlarmHostStatusManager.zoneIds) {
                                        if (deviceId == deviceInfo.id) {
                                            info = deviceInfo
                                            break
                                        }
                                    }
                                }

                                else -> {
                                    info = null
                                }

                            }
                        }
                        // Adds or removes the current subsystem id in both lists and sorts after
                        // adding. For example, subSysIds [3, 1] with subSystemId 2 becomes [3, 1,
                        // 2] and then [1, 2, 3].
                        if (deviceInfo.enabledFlag) {
                            if (info != null) {
                                info.subSysId?.add(activity.subSystemId)
                            }
                            if (info?.subSysId != null) {
                                info.subSysId?.sort()
                            }
                            if (deviceInfo.subSysIds != null) {
                                deviceInfo.subSysIds?.add(activity.subSystemId)
                            }
                            if (deviceInfo.subSysIds != null) {
                                deviceInfo.subSysIds?.sort()
                            }
                        } else {
                            if (info != null) {
                                info.subSysId?.remove(activity.subSystemId)
                            }
                            if (deviceInfo.subSysIds != null) {
                                deviceInfo.subSysIds?.remove(activity.subSystemId)
                            }
                        }
                        // Names are rebuilt from the updated id lists after both adding and
                        // removing, so the shown partition text follows the change.
                        if (info != null) {
                            val subSysId = info.subSysId
                            if (subSysId != null) {
                                info.subSysName = activity.presenter?.describePartitionIds(subSysId)
                            }
                        }
                        val subSysIds = deviceInfo.subSysIds
                        if (subSysIds != null) {
                            deviceInfo.subSysName = activity
                                .presenter?.describePartitionIds(subSysIds)
                                .toString()
                        }
                    }
                }

                // Runs even when no item changed, so the caller always receives RESULT_OK on
                // success.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }

            TYPE_DETECTOR_STATUS -> {
                // The single zoneStatus is turned into both a config and a status object by the
                // presenter's static helpers, and these are bound together with the derived
                // detector status info.
                val zoneStatusInfoResp = response as ZoneStatusInfoResp

                val zoneStatusInfo = zoneStatusInfoResp.zoneStatus
                val presenterStatus = target as DetectorStatusV2Presenter
                val zoneConfigResp = DetectorStatusV2Presenter.toZoneConfig(zoneStatusInfo)
                val zoneStatusResp = DetectorStatusV2Presenter.toZoneStatusResp(zoneStatusInfo)
                var detectorType = zoneConfigResp.detectorType
                // Falls back to the detector type held by the presenter's device info when the
                // zone config has none; if both are missing, null is passed on.
                if (detectorType == null) {
                    val type1: DetectorType? = presenterStatus.deviceInfo.detectorType

                    detectorType = type1?.value
                }
                presenterStatus.bindZone(
                    zoneStatusResp,
                    zoneConfigResp,
                    DetectorStatusV2Presenter.getDetectorStatusInfo(
                        zoneStatusInfo,
                        detectorType
                    ))
            }

            // Kinds 6, 7: the manual-capture toasts of the other-version ExternalDevice family (ExternalDeviceNewPresenter / ExternalDevicePresenter), which stays out of the build; nothing current builds them.

            TYPE_PUSH_LINK_ARC -> {
                // On a successful save, each pending temp choice becomes the saved checked value;
                // onError copies them back the other way.
                val presenter = target as ArcPushPresenter
                presenter.activity.showToast(R.string.save_success)
                for (item in presenter.items) {
                    item.checked = item.temp
                }
            }

            else -> {
                // Commit the edited selections as the saved state
                val fragment = target as CloudPushFragment
                // This else branch serves TYPE_PUSH_INFO_GET_POST and also any type without a
                // branch above, always treating target as CloudPushFragment.
                for (item in fragment.items) {
                    item.checked = item.temp
                }
                // Only the first item that carries important items has its nested items committed.
                val button = fragment.items.find {
                    it.important != null
                }
                if (button != null) {
                    button.important?.forEach {
                        it.checked = it.temp
                    }
                }
                // Each item's pending option also becomes its saved option, whether or not it
                // changed.
                for (item in fragment.items) {
                    item.optionValue = item.tempOption
                }
                fragment.showToast(R.string.save_success)
            }
        }
    }

    /**
     * Closes the waiting dialog for four types; the other types close it in onNext or onError
     * themselves, or show none here.
     */
    override fun finally_() {
        when (type) {
            TYPE_OBLATIX_NETWORK_POST -> {
                val presenter = target as OblatixNetworkPresenter
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }

            TYPE_PUSH_LINK_PHONE -> {
                val presenter = target as PushPresenter
                (presenter.pushView as BaseActivity).dismissWaitingDialog()
            }

            // Kinds 6, 7: the waiting-dialog close of the other-version ExternalDevice family (ExternalDeviceNewPresenter / ExternalDevicePresenter), which stays out of the build; nothing current builds them.

            TYPE_PUSH_LINK_ARC -> {
                val presenter = target as ArcPushPresenter
                presenter.activity.dismissWaitingDialog()
            }

            TYPE_PUSH_INFO_GET_POST -> {
                val fragment = target as CloudPushFragment
                fragment.dismissWaitingDialog()
            }
        }
    }

    /**
     * Each listed type runs the base error handling first and then restores or resets its own UI.
     */
    override fun onError(e: Throwable) {
        when (type) {
            TYPE_SUBSYSTEM_TIME_POST -> {
                super.onError(e)
                val presenter = target as SubsystemTimeConfigPresenter
                val activity = presenter.activity
                activity.dismissWaitingDialog()
                (activity as StateListener).onStateChanged(false)
            }

            TYPE_SUBSYSTEM_VIEW_GET -> {
                super.onError(e)
            }

            TYPE_LINK_ADVANCED_SETTING -> {
                super.onError(e)
                val presenter = target as Axiom2LinkedMorePresenter
                presenter.view.dismissWaitingDialog()
            }

            TYPE_DETECTOR_STATUS -> {
                super.onError(e)
                val presenter = target as DetectorStatusV2Presenter
                val view = presenter.view
                view.onRefreshComplete()
                // Ends the refresh and shows the error page instead of binding a zone.
                view.showErrorPage()
            }

            TYPE_PUSH_LINK_ARC -> {
                super.onError(e)
                val presenter = target as ArcPushPresenter
                // Throws away the pending choices by copying the saved values back, then redraws
                // so the switches show the saved state again.
                for (item in presenter.items) {
                    item.temp = item.checked
                }
                presenter.activity.refreshList(presenter.items)
            }

            TYPE_PUSH_INFO_GET_POST -> {
                super.onError(e)
                // Roll the edited selections back to the saved state
                val fragment = target as CloudPushFragment
                fragment.items.forEach {
                    it.temp = it.checked
                }
                val button = fragment.items.find {
                    it.important != null
                }
                if (button != null) {
                    // Each nested important item is shown only if the top-level item with the same
                    // pushType is saved as checked. No such item, or a null checked value, hides
                    // it.
                    button.important?.forEach {
                        val origin = fragment.items.find { item -> item.pushType == it.pushType }
                        it.isShow = origin?.checked?: false
                        it.temp = it.checked
                    }
                }
                // A null adapter skips the redraw; the items are still reset.
                fragment.adapter?.notifyDataSetChanged()
            }

            else -> super.onError(e)
        }
    }

    /**
     * For TYPE_SUBSYSTEM_VIEW_GET the base onComplete is not called; the other types use it.
     */
    override fun onComplete() {
        when (type) {
            TYPE_SUBSYSTEM_VIEW_GET -> {
                val presenterDetail = target as Axiom2SubSystemDetailPresenter
                val timeCapResp = presenterDetail.timeCapability
                // Takes the weekday options from the stored capability; a missing link anywhere in
                // the chain sets entries to null.
                presenterDetail.entries = timeCapResp?.SubSysTimeCap
                    ?.WeekCfg?.dayOfWeek?.opt
                // Runs after all the onNext calls, so the capability and the matched timeInfo
                // gathered there are handed to the view together, either of them possibly null.
                presenterDetail.view.initTimeInfo(timeCapResp?.SubSysTimeCap, presenterDetail.timeInfo)
            }

            else -> super.onComplete()
        }
    }
}
