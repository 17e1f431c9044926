/*
 * Sends the outcome of one request back to the screen that made it. Each constructor stores a
 * target fragment or presenter, an int argument and a callType code from the companion constants.
 * onNext, onError, onComplete and finally_ each switch on callType, cast target to the matching
 * class and update it. What argument means depends on the caller: a minute value, a user-detail
 * action code, or a repeater or siren id. For the repeater and siren screens, onNext only stores
 * each response in the presenter, and onComplete binds the stored data to the view.
 */
package app.axiom2.observer

import android.app.Activity
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingPresenter
import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingPresenter
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenConfigSearchByPageResp
import com.hikvision.hikconnect.axiom2.http.bean.SirenResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchResp
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment.PhoneNoticeFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev.Axiom2LinkedDevicePresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailPresenter
import ezpm.armprocess.AlarmHostStatusManager
import app.util4.DeviceConfigCache
import app.dalrimex.DispatchFunction0
import ezpm.device7.ConfigWithDefaultsB
import ezpm.device7.DevTypeCodes
import app.devicelist.LinkedDeviceCallback
import ezpm.devicesetup.DispatchFunction
import app.helpers.CommonHelpers
import ezpm.launcher.ActivityLauncher
import org.greenrobot.eventbus.EventBus
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView
import app.device.CommonUtils2 as TextHelper
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

/**
 * 请求订阅器
 */
class ResponseObserver : BaseISAPISubscriber<Any> {

    /**
     * Caller-chosen value whose meaning is set by callType. Each onNext branch reads it
     * differently.
     */
    val argument: Int

    /**
     * Receives the results. Every branch casts it to the class tied to callType, so a target
     * paired with the wrong code throws ClassCastException.
     */
    val target: Any

    /**
     * One of the companion codes. It selects the branch in every callback.
     */
    val callType: Int

    /**
     * Activity-backed form. The base subscriber gets the activity, and number becomes callType.
     */
    constructor(
        requestType: Int,
        presenter: BasePresenter,
        activity: BaseActivity,
        number: Int
    ) : super(activity) {
        callType = number
        argument = requestType
        target = presenter
    }

    /**
     * obj is cast to PresenterView? for the base subscriber, so it must be a PresenterView or
     * null.
     */
    constructor(
        presenter: BasePresenter,
        argument: Int,
        obj: Any?,
        callType: Int
    ) : super(obj as PresenterView?) {
        this.callType = callType
        target = presenter
        this.argument = argument
    }

    /**
     * Fixes callType to the phone-notice fragment. The base subscriber is built with no view.
     */
    constructor(requestType: Int, fragment: PhoneNoticeFragment) : super() {
        callType = FRAGMENT_PHONE_NOTICE
        argument = requestType
        target = fragment
    }

    /**
     * Hides the waiting dialog for four callTypes, each through a different owner (fragment, view,
     * activity or settingView). The remaining callTypes do nothing here.
     */
    public override fun finally_() {
        when (callType) {
            FRAGMENT_PHONE_NOTICE -> {
                val presenter = target as PhoneNoticeFragment?
                presenter!!.dismissWaitingDialog()
            }

            PRESENTER_USER_DETAIL -> {
                val presenter = target as UserDetailPresenter?
                presenter!!.view.dismissWaitingDialog()
            }

            PRESENTER_DEVICE_STATUS -> {
                val presenter = target as Axiom2DeviceStatusPresenter?
                presenter!!.activity.dismissWaitingDialog()
            }

            PRESENTER_REPEATER_SETTING -> {
                val presenter = target as RepeaterSettingPresenter?
                presenter!!.settingView.dismissWaitingDialog()
            }
        }
    }

    override fun onNext(t: Any) {
        when (callType) {
            FRAGMENT_PHONE_NOTICE -> {
                val presenter = target as PhoneNoticeFragment?
                val cache = DeviceConfigCache.instance
                // Records argument as the selected channel in the shared cache, then writes it
                // with the "min" text into the interval filter field.
                cache.selectedChannel = argument
                val binding = presenter!!.binding
                TextHelper.setTextWithPrefix(
                    argument,
                    "min",
                    binding!!.zoneAlarmEventTimeIntervalFilterText
                )
            }

            PRESENTER_USER_DETAIL -> {
                val presenter = target as UserDetailPresenter?
                val view = presenter!!.view
                // argument names the field that was saved. 2 clears the password input, 3 clears
                // the card input, 4 flips cloud enablement, and 5 refreshes the info text. The
                // success toast shows for any value, including unlisted ones.
                when (argument) {
                    2 -> view.binding.passwordInput.setText("")

                    3 -> view.binding.cardInput.setText("")

                    4 -> {
                        val mainCloudResp = presenter.cloudUserManageResp
                        // Toggles locally after the save: null or false becomes true. If
                        // cloudUserManageResp is null, nothing changes and the switch shows off.
                        mainCloudResp?.cloudUserManage?.enabled =
                            presenter.cloudUserManageResp?.cloudUserManage?.enabled != true
                        val enabled = presenter.cloudUserManageResp?.cloudUserManage?.enabled ?: false
                        view.binding.ivEnableUser.setImageResource(
                            if (enabled) R.drawable.autologin_on else R.drawable.autologin_off
                        )
                        // Only cases 4 and 5 finish the screen. Cases 2 and 3 stay on it.
                        presenter.finishWithResult(false)
                    }

                    5 -> {
                        // The info text changes only when both lines are non-empty. The screen
                        // finishes either way.
                        if (!view.infoFirstLine.isNullOrEmpty() && !view.infoSecondLine.isNullOrEmpty()) {
                            val textView = view.binding.userInfoText
                            CommonHelpers.setConcatText(view.infoFirstLine!!, "\n", view.infoSecondLine!!, textView)
                        }
                        presenter.finishWithResult(false)
                    }
                }
                view.showToast(R.string.save_success)
            }

            PRESENTER_DEVICE_STATUS -> {
                val presenter = target as Axiom2DeviceStatusPresenter?
                val activity = presenter!!.activity
                activity.showToast(R.string.save_success)
            }

            PRESENTER_REMOTE_CTRL_SETTING -> {
                val presenter = target as RemoteCtrlSettingPresenter?
                val context = presenter!!.context
                presenter.view.dismissWaitingDialog()

                // Argument 3 posts two events: one built from channelId with code 4, and one
                // carrying the remote-control type. Any other value opens the main screen on the
                // remote-control tab. In both cases context must be an Activity, because it is
                // then finished.
                if (argument == 3) {
                    EventBus.getDefault().post(
                        ConfigWithDefaultsB(
                            presenter.channelId,
                            null,
                            4
                        )
                    )
                    EventBus.getDefault().post(DevTypeCodes(DevTypeCodes.remoteControlType))
                } else {
                    DeviceConfigCache.instance
                    // 该标志恒为空，始终走 else 分支
                    val gotoMainTab: Boolean? = null
                    if (gotoMainTab == true) {
                        (CommonHelpers.getRouterProvider(
                            AlarmModuleService::class.java,
                            "navigation(...)"
                        ) as AlarmModuleInterface).gotoMainTab(context)
                    } else {
                        ActivityLauncher.openAxiom2Main(
                            context,
                            ExtDevType.RemoteControl.number,
                            true
                        )
                    }
                }

                (context as Activity).finish()
            }

            PRESENTER_REPEATER_SETTING -> {
                // A response that is not a BaseResponseStatusResp throws here. Subtypes other than
                // the three checked below are ignored.
                val response = t as BaseResponseStatusResp
                val presenter = target as RepeaterSettingPresenter?
                if (response is RepeaterResp) {
                    val repeaterInfoList = response.list
                    if (repeaterInfoList != null) {
                        // Picks the entry whose Repeater id equals argument. With no match, the
                        // presenter keeps its previous repeaterInfo.
                        val repeaterInfo = repeaterInfoList
                            .firstOrNull { it.Repeater?.id == argument }?.Repeater
                        if (repeaterInfo != null) {
                            presenter!!.repeaterInfo = repeaterInfo
                        }
                    }
                } else if (response is RepeaterCapabilityResp) {
                    presenter!!.capability = response
                } else if (response is RepeaterConfigSearchByPageResp) {
                    val matchResults = response.matchResults
                    if (matchResults != null) {
                        // Only the first match of a paged search is kept.
                        val repeaterInfo = matchResults.firstOrNull()
                        if (repeaterInfo != null) {
                            presenter!!.repeaterInfo = repeaterInfo
                        }
                    }
                }

            }

            PRESENTER_SIREN_SETTING -> {
                val presenter = target as SirenSettingPresenter?
                if (t is SirenResp) {
                    // Same id match as the repeater case. Capability and admin-permission
                    // responses are stored as they come, and onComplete binds them all together.
                    t.list?.find {
                        it.Siren.id == argument
                    }?.Siren?.let {
                        presenter!!.siren = it
                    }
                } else if (t is SirenCapabilityResp) {
                    presenter!!.sirenCap = t.SirenCap
                } else if (t is AdminPermissionCapResp) {
                    presenter!!.adminPermissionCap = t
                } else if (t is SirenConfigSearchByPageResp) {
                    val matchResults = t.matchResults
                    if (matchResults != null) {
                        val repeaterInfo = matchResults.firstOrNull()
                        if (repeaterInfo != null) {
                            presenter!!.siren = repeaterInfo
                        }
                    }
                }
            }

            else -> {
                // Every callType without its own branch ends up here and must carry a
                // SubsysConfigSearchResp. That includes PRESENTER_AXIOM_LINKED_DEVICE.
                val response = t as SubsysConfigSearchResp
                val presenter = target as Axiom2LinkedDevicePresenter?
                val subsysConfigList = response.list
                // Only the first subsystem is read. A null list, entry or subSys leaves the id
                // lists below empty.
                var zoneLinkageConfig: SubsysConfigItem.SubsysConfigInfo? = null
                if (subsysConfigList != null) {
                    val subsysConfig = subsysConfigList.firstOrNull()
                    if (subsysConfig != null) {
                        zoneLinkageConfig = subsysConfig.subSys
                    }
                }

                // A zone linkage entry is built first, holding the subsystem's linked and
                // supported zone ids. The subsystem's own device linkages follow it. For example,
                // linkageZones [1, 3] plus two linkageExDevList items give three entries, the
                // first of type Zone with ids [1, 3].
                val exDevLinkageZone = SubsysConfigItem.ExDevLinkage()
                exDevLinkageZone.linkageExDevType = LinkExtDevTypeEnum.Zone.type
                exDevLinkageZone.linkageExDevID = ArrayList()
                if (zoneLinkageConfig != null) {
                    val ids = zoneLinkageConfig.getLinkageZones()
                    if (ids != null) {
                        exDevLinkageZone.linkageExDevID?.addAll(ids)
                    }
                }
                exDevLinkageZone.supportLinkageExDevID = ArrayList()
                if (zoneLinkageConfig != null) {
                    val supportIds = zoneLinkageConfig.supportLinkageZones
                    if (supportIds != null) {
                        exDevLinkageZone.supportLinkageExDevID?.addAll(supportIds)
                    }
                }

                val exDevLinkages = ArrayList<SubsysConfigItem.ExDevLinkage>()
                exDevLinkages.add(exDevLinkageZone)
                if (zoneLinkageConfig != null) {
                    val list = zoneLinkageConfig.linkageExDevList
                    if (list != null) {
                        exDevLinkages.addAll(list)
                    }
                }


                val bindView = presenter!!.mView
                // A device with no entry in deviceLoadedMap counts as not loaded.
                val statusChecked =
                    AlarmHostStatusManager.deviceLoadedMap[presenter.deviceId] ?: false

                // If this device's host status is already loaded, the list refreshes at once.
                // Otherwise a LinkedDeviceCallback holding the list and argument is bound to the
                // view, and the host status is requested.
                if (statusChecked) {
                    presenter.refreshLinkedDevices(argument, exDevLinkages)
                } else {
                    AlarmHostStatusManager.bindView(
                        bindView,
                        LinkedDeviceCallback(presenter, exDevLinkages, argument)
                    )

                    AlarmHostStatusManager.requestAlarmHostStatus(
                        bindView,
                        Int.MAX_VALUE,
                        DispatchFunction(19),
                        DispatchFunction0(
                            presenter,
                            9
                        )
                    )
                }
            }
        }
    }

    /**
     * The remote-control and siren screens hide their dialog before the base error handling. The
     * linked-device screen shows its empty view after it. Every other callType gets only the base
     * handling.
     */
    override fun onError(e: Throwable) {
        when (callType) {
            PRESENTER_REMOTE_CTRL_SETTING -> {
                val presenter = target as RemoteCtrlSettingPresenter?
                presenter!!.view.dismissWaitingDialog()
                super.onError(e)
            }

            PRESENTER_SIREN_SETTING -> {
                val presenter = target as SirenSettingPresenter?
                presenter!!.view.dismissWaitingDialog()
                super.onError(e)
            }

            PRESENTER_AXIOM_LINKED_DEVICE -> {
                super.onError(e)
                val presenter = target as Axiom2LinkedDevicePresenter?
                presenter!!.mView.showEmptyView()
            }

            else -> super.onError(e)
        }
    }

    /**
     * The repeater and siren screens bind whatever onNext stored. If a response never arrived, the
     * matching presenter field keeps its earlier value, which may be null.
     */
    override fun onComplete() {
        when (callType) {
            PRESENTER_REPEATER_SETTING -> {
                finally_()
                val presenter = target as RepeaterSettingPresenter?
                presenter!!.settingView.dismissWaitingDialog()
                val repeaterInfo = presenter.repeaterInfo
                val capability = presenter.capability
                // If no capability response came, null is passed as RepeaterCap.
                presenter.settingView.bindRepeaterInfo(repeaterInfo, capability?.RepeaterCap)
            }

            PRESENTER_SIREN_SETTING -> {
                val presenter = target as SirenSettingPresenter?
                presenter!!.view.dismissWaitingDialog()
                presenter.view.bindSirenData(
                    presenter.siren,
                    presenter.sirenCap,
                    presenter.adminPermissionCap
                )
            }

            else -> super.onComplete()
        }
    }

    /**
     * Codes stored in callType. Each code must be paired with a target of the class its branches
     * cast to.
     */
    companion object {
        private const val FRAGMENT_PHONE_NOTICE = 0
        private const val PRESENTER_USER_DETAIL = 1
        private const val PRESENTER_DEVICE_STATUS = 2
        private const val PRESENTER_REMOTE_CTRL_SETTING = 3
        private const val PRESENTER_REPEATER_SETTING = 4
        private const val PRESENTER_SIREN_SETTING = 5
        /**
         * Only onError has its own branch for this code. onNext handles it in its else branch.
         */
        private const val PRESENTER_AXIOM_LINKED_DEVICE = 6
    }

}
