/*
 * Handles the reply to one device request for many Axiom2 settings screens, and the integer type
 * set at construction picks which screen, reply class and payload each callback expects. onNext
 * casts the reply t, presenter and data to the classes for that kind. It copies the value that was
 * sent, carried in data, into the presenter's cached model and redraws the view; some kinds chain
 * a follow-up request with subscribeAsync or post EventBus events. Every onError branch except
 * kind 3's limit case calls super.onError, and finally_ closes the waiting dialog for kinds 1, 2,
 * 5, 8, 13, 14 and 16. type, presenter and data must match a kind, or a cast throws
 * ClassCastException or a !! throws NullPointerException.
 */
package app.axiom2.setting.options

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler.ERROR_CODE
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingPresenter
import com.hikvision.hikconnect.axiom2.extdev.extset.OutputModulePresenter
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingPresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AddUserResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.RegisterModeEnum
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroParameterActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroSettingPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessagePresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingPresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.detail.Axiom2SubSystemDetailPresenter
import com.hikvision.hikconnect.axiom2.setting.system.RegisterModActivity
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegionalCertificationFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.RegionalCertificationPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.AddUserPresenter
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.TemperatureSettingActivity
import com.hikvision.hikconnect.axiom2.setting.zone.TemperatureSettingPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.AddPircamActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestActivity
import ezpm.device7.DevTypeCodes
import ezpm.device7.ExtDeviceInfo2
import ezpm.event.SubsystemRefreshEvent
import ezpm.extdev.RemoteCtrlSettingSubscriber
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import app.listeners.PresenterObserver
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView
import ezpm.uiactions.UssdRemainderObserver

/**
 * The generic argument is Any, so one class can receive replies of unrelated types; each branch
 * narrows t itself.
 */
class ApiSubscriber : BaseISAPISubscriber<Any> {
    // Selects which request this subscriber reports for; each branch below handles one of them
    val type: Int
    /**
     * Receiver of the result, cast per kind to a presenter or an activity. Kind 4 stores a
     * CtrlMode here instead, and the first constructor stores the activity itself.
     */
    val presenter: Any?
    val data: Any?

    constructor(activity: BaseActivity, data: Any?, type: Int) : super(activity) {
        // With this constructor the activity is both the base-class view and the presenter, which
        // fits kinds whose branches cast presenter to an activity, such as 6, 7, 13 and 16.
        this.type = type
        this.presenter = activity
        this.data = data
    }

    /**
     * The view is passed to the base class, and presenter and data are kept for the branches
     * below. presenter is nullable here, but most branches dereference it with !! or a non-null
     * cast.
     */
    constructor(presenter: Any?, data: Any?, view: PresenterView, type: Int) : super(view) {
        this.type = type
        this.presenter = presenter
        this.data = data
    }

    /**
     * Most branches begin with a bare cast of t, so a reply of another class throws
     * ClassCastException before any state changes. Kind 10 tests with is instead and ignores other
     * classes.
     */
    override fun onNext(t: Any) {
        when (this.type) {
            0 -> {
                // The reply only confirms the save; the saved values come from data, the
                // UKCertificationInfo that was sent.
                t as BaseResponseStatusResp
                val certPresenter: RegionalCertificationPresenter? =
                    this.presenter as RegionalCertificationPresenter?
                val fragment: RegionalCertificationFragment = certPresenter!!.fragment
                fragment.dismissWaitingDialog()
                val info: UKCertificationInfo = this.data as UKCertificationInfo
                // Only fields present in the sent info are copied, so a partial save leaves the
                // other cached fields as they were. If certificationInfo is null, the safe calls
                // skip the copy and the old model is redrawn.
                val ukLocalCertificationEnabled: Boolean? = info.getUKLocalCertificationEnabled()
                if (ukLocalCertificationEnabled != null) {
                    certPresenter.certificationInfo?.setUKLocalCertificationEnabled(ukLocalCertificationEnabled)
                }
                if (info.getAtpFaultSendDelayTime() != null) {
                    val delayTime: Int =
                        info.getAtpFaultSendDelayTime()!!.toInt()
                    certPresenter.certificationInfo?.setAtpFaultSendDelayTime(delayTime)
                }
                // Redraws from the presenter's cached model, not from the reply.
                fragment.updateCertification(
                    certPresenter.certificationInfo,
                    certPresenter.certCap
                )
            }

            1 -> {
                // The reply carries the customMessageID assigned by the device, while data holds
                // the message as it was sent.
                t as CustomMessageResp
                val commonMessagePresenter: CommonMessagePresenter? =
                    this.presenter as CommonMessagePresenter?
                val resp: CustomMessageResp = this.data as CustomMessageResp
                commonMessagePresenter!!.messageResp = resp
                val activityView: CommonMessageActivity =
                    commonMessagePresenter.activityView
                // resp is the same object just stored as messageResp, so copying the id here also
                // gives the presenter's current message its id before it is shown. For example, a
                // reply id of 3 is then seen through both references.
                resp.customMessageID = t.customMessageID
                activityView.showMessageData(
                    commonMessagePresenter.capResp,
                    commonMessagePresenter.messageResp
                )
                // The waiting dialog for this kind is closed in finally_, not here.
                activityView.showToast(R.string.save_success)
            }

            2 -> {
                t as BaseResponseStatusResp
                // data is the ConfigCardInfo that was sent, and only one Card field is copied
                // back, chosen by selectedIndex. After the redraw the activity result is set to
                // -1, which is Activity.RESULT_OK.
                val data: ConfigCardInfo? = this.data as ConfigCardInfo?
                val cardPresenter: CardSettingPresenter? =
                    this.presenter as CardSettingPresenter?
                val addMode: Int? = cardPresenter!!.selectedIndex
                // When the four type values differ, the nesting maps selectedIndex to a field:
                // typeTwo copies name, typeOne enabled, typeThree relatedNetUserName and typeFour
                // cardType. Null or any other value copies nothing but still redraws. For example,
                // with selectedIndex equal to typeThree, the first test passes, the typeOne test
                // fails and the else-if test fails, so the final else copies relatedNetUserName.
                if (addMode == null || addMode != cardPresenter.typeTwo) {
                    if (addMode != null && addMode == cardPresenter.typeOne) {
                        val info: CardInfo? = cardPresenter.cardInfo
                        if (info != null) {
                            // data must be non-null whenever cardInfo exists and a field is
                            // copied, or the !! throws.
                            info.enabled = data!!.Card.enabled
                        }
                    } else if (addMode == null || addMode != cardPresenter.typeThree) {
                        if (addMode != null && addMode == cardPresenter.typeFour) {
                            val info: CardInfo? = cardPresenter.cardInfo
                            if (info != null) {
                                info.cardType = data!!.Card.cardType
                            }
                        }
                    } else {
                        val info: CardInfo? = cardPresenter.cardInfo
                        if (info != null) {
                            info.relatedNetUserName = data!!.Card.relatedNetUserName
                        }
                    }
                } else {
                    val info: CardInfo? = cardPresenter.cardInfo
                    if (info != null) {
                        info.name = data!!.Card.name
                    }
                }
                (cardPresenter.mView as CardSettingActivity).updateCardInfo(
                    cardPresenter.cardInfo!!,
                    cardPresenter.cardCapInfo!!,
                    cardPresenter.cloudUserManageList
                )
                (cardPresenter.context as Activity).setResult(-1)
            }

            3 -> {
                // AddUserResp gives the new user's id, and this branch then chains a permission
                // update for that user.
                t as AddUserResp
                val addUserPresenter: AddUserPresenter? = this.presenter as AddUserPresenter?
                val id: Int
                val respId: Int? = t.id
                // A missing id falls back to 1, so the permission update then targets user 1.
                if (respId != null) {
                    id = respId
                } else {
                    id = 1
                }

                // data is the local permission chosen for the new user.
                val localPermission: RemotePermission? = this.data as RemotePermission?
                val userPermission: UserPermission = UserPermission()
                userPermission.userID = id
                userPermission.localPermission = localPermission
                // userType is fixed to operator, and userID and id both carry the same id.
                userPermission.userType = "operator"
                userPermission.id = id
                val observable =
                    Axiom2HttpUtil.updateUserPermission(
                        addUserPresenter!!.deviceId,
                        id,
                        userPermission
                    )
                val view = addUserPresenter.mView
                // The second reply goes to a PresenterObserver built with code 12, so this
                // subscriber takes no part in its result. A failure of the add itself is handled
                // in onError kind 3.
                addUserPresenter.subscribeAsync(observable, PresenterObserver(
                    addUserPresenter, view,
                    12
                ))
            }

            4 -> {
                t as BaseResponseStatusResp
                // This kind swaps the roles: presenter holds the CtrlMode that was sent and data
                // holds the USSDPresenter.
                val ctrlMode: CtrlMode? = this.presenter as CtrlMode?
                if (ctrlMode == CtrlMode.enter) {
                    // The USSD remainder is fetched through UssdRemainderObserver only after
                    // entering. For any other mode, this branch takes no further action on the
                    // reply.
                    val ussdPresenter: USSDPresenter? = this.data as USSDPresenter?
                    val observable =
                        Axiom2HttpUtil.getUSSDRemainder(ussdPresenter!!.deviceId)
                    ussdPresenter.subscribeAsync(observable, UssdRemainderObserver(
                        ussdPresenter, ussdPresenter.view
                    ))
                }
            }

            5 -> {
                t as BaseResponseStatusResp
                // data is the TemperatureHumidityDetectorItem that was sent. It replaces the
                // view's detectorItem as a whole, and the dialog is closed in finally_.
                val tempPresenter: TemperatureSettingPresenter? =
                    this.presenter as TemperatureSettingPresenter?
                val view: TemperatureSettingActivity? = tempPresenter!!.view
                val resp2: TemperatureHumidityDetectorItem =
                    this.data as TemperatureHumidityDetectorItem
                view!!.detectorItem = resp2
                view.showToast(R.string.save_success)
            }

            6 -> {
                // The reply reports add progress. A success status runs the callback in data. A
                // processing status resets pendingStatus to 0 and leaves the dialog and
                // countDownTimer running. Any other status, null included, counts as a failure.
                t as PircamAddStatusResp
                val pircamActivity: AddPircamActivity = this.presenter as AddPircamActivity
                // Kotlin's == compares the strings by value and gives false for a null status
                // rather than throwing.
                if (t.status == "success") {
                    pircamActivity.dismissWaitingDialog()
                    pircamActivity.showToast(R.string.flow_c_connect_success)
                    (this.data as Function0<*>).invoke()
                } else if (t.status == "processing") {
                    pircamActivity.pendingStatus = 0
                } else {
                    pircamActivity.dismissWaitingDialog()
                    pircamActivity.showToast(R.string.add_failed_try_again)
                    // Cancelling the timer on failure stops the countdown that processing replies
                    // leave running.
                    pircamActivity.countDownTimer?.cancel()
                }
            }

            7 -> {
                // With a callback in data, the branch only closes the dialog and runs it. Without
                // one, it resets the test screen to idle (start text, tip shown, testing layout
                // hidden) and cancels the countdown.
                t as BaseResponseStatusResp
                val testActivity: ZoneTestActivity? =
                    this.presenter as ZoneTestActivity?
                testActivity!!.dismissWaitingDialog()
                val action: Function0<*>? = this.data as Function0<*>?
                if (action != null) {
                    action.invoke()
                } else {
                    testActivity.binding.startTestBtn.setText(R.string.zone_test_start)
                    testActivity.binding.testTipLayout.visibility = View.VISIBLE
                    testActivity.binding.testingLayout.visibility = View.GONE
                    if (testActivity.countDownTimer != null) {
                        testActivity.countDownTimer!!.cancel()
                    }
                }
            }

            8 -> {
                t as BaseResponseStatusResp
                // data is the sent ConfigRemoteCtrlInfo, and retryCount, compared with typeOne to
                // typeFour, picks which RemoteCtrl field is copied back.
                val data2: ConfigRemoteCtrlInfo? = this.data as ConfigRemoteCtrlInfo?
                val remoteCtrlSettingPresenter: RemoteCtrlSettingPresenter? =
                    this.presenter as RemoteCtrlSettingPresenter?
                val mode: Int = remoteCtrlSettingPresenter!!.retryCount
                val activity: RemoteCtrlSettingActivity = remoteCtrlSettingPresenter.view
                // typeTwo copies enabled, typeOne name, typeThree relatedNetUserName and typeFour
                // subSystem; any other value only closes the dialog. In every case the result is
                // then set to -1 and the view is rebound.
                if (mode == remoteCtrlSettingPresenter.typeTwo) {
                    activity.dismissWaitingDialog()
                    val info: RemoteCtrlInfo? = remoteCtrlSettingPresenter.remoteCtrlInfo
                    if (info != null) {
                        info.enabled = data2!!.RemoteCtrl.enabled
                    }
                } else if (mode == remoteCtrlSettingPresenter.typeOne) {
                    activity.dismissWaitingDialog()
                    val info: RemoteCtrlInfo? = remoteCtrlSettingPresenter.remoteCtrlInfo
                    if (info != null) {
                        info.name = data2!!.RemoteCtrl.name
                    }
                    val ctrlInfo: RemoteCtrlInfo? = remoteCtrlSettingPresenter.remoteCtrlInfo
                    val extInfo: ExtDeviceInfo2 =
                        ExtDeviceInfo2(
                            ExtDevType.RemoteControl,
                            ctrlInfo?.name,
                            ctrlInfo?.id
                        )
                    // The rename is also posted on the default EventBus as an ExtDeviceInfo2 with
                    // the cached name and id (each null if remoteCtrlInfo is null), so other
                    // subscribers can show the new name.
                    EventBus.getDefault().post(extInfo)
                } else {
                    if (mode == remoteCtrlSettingPresenter.typeThree) {
                        val info: RemoteCtrlInfo? = remoteCtrlSettingPresenter.remoteCtrlInfo
                        if (info != null) {
                            info.relatedNetUserName = data2!!.RemoteCtrl.relatedNetUserName
                        }
                        // When the capability lists linkage subsystems, the control is fetched
                        // again by channelId, and a RemoteCtrlSettingSubscriber built with code 1
                        // handles that reply, leaving the dialog open here; otherwise the dialog
                        // closes now. The rebind below still runs at once with the local copy.
                        if (remoteCtrlSettingPresenter.capResp?.RemoteCtrlCap?.supportLinkageSubSystemList != null) {
                            val observable =
                                Axiom2HttpUtil.getRemoteCtrlInfoById(
                                    remoteCtrlSettingPresenter.deviceId, remoteCtrlSettingPresenter.channelId
                                )
                            remoteCtrlSettingPresenter.subscribeAsync(observable, RemoteCtrlSettingSubscriber(
                                    remoteCtrlSettingPresenter,
                                    activity,
                                    1
                                )
                            )
                        } else {
                            activity.dismissWaitingDialog()
                        }
                    } else if (mode == remoteCtrlSettingPresenter.typeFour) {
                        activity.dismissWaitingDialog()
                        val info: RemoteCtrlInfo? = remoteCtrlSettingPresenter.remoteCtrlInfo
                        if (info != null) {
                            info.subSystem = data2!!.RemoteCtrl.subSystem
                        }
                    } else {
                        activity.dismissWaitingDialog()
                    }
                }

                (remoteCtrlSettingPresenter.context as Activity).setResult(-1)
                // bindRemoteCtrlInfo needs remoteCtrlInfo to be non-null. capResp may be null, and
                // then null is passed for RemoteCtrlCap. finally_ also closes the dialog for this
                // kind.
                activity.bindRemoteCtrlInfo(
                    remoteCtrlSettingPresenter.remoteCtrlInfo!!,
                    remoteCtrlSettingPresenter.cloudUserManageList,
                    if (remoteCtrlSettingPresenter.capResp != null) remoteCtrlSettingPresenter.capResp!!.RemoteCtrlCap else null
                )
            }

            9 -> {
                t as BaseResponseStatusResp
                val subSettingPresenter: Axiom2SubSettingPresenter? =
                    this.presenter as Axiom2SubSettingPresenter?
                subSettingPresenter!!.view.dismissWaitingDialog()
                // When no new name comes in, only this one SubsystemRefreshEvent (the subsystem list's reload request) is passed on.
                val placeholderModel: SubsystemRefreshEvent = SubsystemRefreshEvent()
                EventBus.getDefault().post(placeholderModel)
                // data is the new subsystem name, or null when the save did not rename it.
                val subSystemName: String? = this.data as String?
                if (subSystemName != null) {
                    val settingActivity: Axiom2SubSettingActivity = subSettingPresenter.view
                    settingActivity.subSystemName = subSystemName
                    settingActivity.binding.titleBar.setTitleText(subSystemName)
                    settingActivity.binding.axiomSubSysNameTv.text = subSystemName
                    val reLoad: SubsystemRefreshEvent = SubsystemRefreshEvent()
                    EventBus.getDefault().post(reLoad)
                    // A DevTypeCodes built with 2004 carries the subsystem id in status and the
                    // new name in text. If subSystemId is null, status keeps its default.
                    val info: DevTypeCodes = DevTypeCodes(2004)
                    val subSystemId: Number? = settingActivity.subSystemId
                    if (subSystemId != null) {
                        info.status = subSystemId.toInt()
                    }
                    info.text = subSystemName
                    EventBus.getDefault().post(info)
                }
            }

            10 -> {
                // The reply is either an OutputModuleResp list, searched for the id in data, or an
                // OutputModuleSearchResp. Either way, a found module triggers fetchOutputData with
                // its id.
                val outputPresenter: OutputModulePresenter? =
                    this.presenter as OutputModulePresenter?
                if (t is OutputModuleResp) {
                    // The module whose id equals the id in `data` is picked. If there is no match
                    // or no list, outputModuleInfo becomes null and nothing more is fetched. Because
                    // the compare is on Int?, a null id in `data` matches an entry whose id is
                    // null.
                    val list = t.list
                    var model: OutputModuleInfo? = null
                    if (list != null) {
                        val id: Int? = this.data as Int?
                        model = list.firstOrNull { it?.OutputModule?.id == id }?.OutputModule
                    }
                    outputPresenter!!.outputModuleInfo = model
                    outputPresenter.outputModuleInfo?.let { outputPresenter.fetchOutputData(it.id) }
                } else if (t is OutputModuleSearchResp) {
                    // From a search, only the first match is taken. A null or empty result leaves
                    // outputModuleInfo unchanged, and a null first entry clears it without a fetch.
                    val matchResults = t.matchResults
                    if (matchResults != null && !matchResults.isEmpty()) {
                        val module: OutputModuleInfo? = matchResults[0]
                        outputPresenter!!.outputModuleInfo = module
                        if (module != null) {
                            outputPresenter.fetchOutputData(module.id)
                        }
                    }
                }
            }

            11 -> {
                t as BaseResponseStatusResp
                val subSettingPresenter: Axiom2SubSystemDetailPresenter? =
                    this.presenter as Axiom2SubSystemDetailPresenter?
                val detailFragment: Axiom2SubSystemDetailFragment =
                    subSettingPresenter!!.view
                detailFragment.dismissWaitingDialog()
                // data is the ConfigSubSysTimeInfo that was sent. The presenter's mode, matched
                // against the companion constants, says which SubSysTime field was saved. That
                // field is copied into the cached timeInfo when present, and the matching part of
                // the fragment is redrawn.
                val info: ConfigSubSysTimeInfo = this.data as ConfigSubSysTimeInfo
                val timeInfo: SubSysTimeInfo? = subSettingPresenter.timeInfo
                // Without a cached timeInfo nothing is copied or redrawn; the dialog was still
                // closed above.
                if (timeInfo != null) {
                    // For example, mode 1 is TIME_SOUNDER_DELAY, so sounderTime is copied with
                    // toInt and shown. A mode that matches no constant, such as 2, leaves
                    // everything unchanged.
                    if (subSettingPresenter.mode == TIME_SOUNDER_DELAY) {
                        if (info.SubSysTime?.sounderTime != null) {
                            timeInfo.sounderTime = info.SubSysTime?.sounderTime!!.toInt()
                        }
                        detailFragment.showSounderTime(timeInfo.sounderTime)
                    } else if (subSettingPresenter.mode == TIME_AUTO_ARM_SWITCH) {
                        if (info.SubSysTime?.autoArmingEnable != null) {
                            timeInfo.autoArmingEnable = info.SubSysTime?.autoArmingEnable
                        }
                        // The redraw uses the cached flag, so when the sent info lacks
                        // autoArmingEnable, the old value is shown again.
                        val enabled: Boolean = timeInfo.autoArmingEnable
                        detailFragment.binding.z.setOnExpand(enabled, false)
                        detailFragment.binding.e.visibility =
                            if (enabled) View.VISIBLE else View.GONE
                        // This extra visibility change happens only when the capability defines
                        // mandatoryArmEnabled and the user has parameter config or is admin.
                        if (detailFragment.capResp?.mandatoryArmEnabled != null &&
                            (detailFragment.hasParameterConfig || detailFragment.isAdmin)
                        ) {
                            detailFragment.binding.g.visibility =
                                if (!enabled) View.GONE else View.VISIBLE
                        }
                        detailFragment.updateWeekHolidayVisibility(
                            enabled,
                            timeInfo.autoDisarmingEnable
                        )
                        detailFragment.updateSoundPromptVisibility(
                            detailFragment.capResp,
                            timeInfo
                        )
                        // A pending startTime on the presenter overrides autoArming in the cache
                        // and in the shown text, after the switch has been redrawn.
                        if (subSettingPresenter.startTime != null) {
                            timeInfo.autoArming = subSettingPresenter.startTime
                            detailFragment.binding.I.text = subSettingPresenter.startTime
                        }
                    } else if (subSettingPresenter.mode == TIME_AUTO_ARM_TIME) {
                        if (info.SubSysTime?.autoArming != null) {
                            timeInfo.autoArming = info.SubSysTime?.autoArming
                        }
                        // A null time is shown as an empty string.
                        detailFragment.binding.I.text = timeInfo.autoArming ?: ""
                    } else if (subSettingPresenter.mode == TIME_AUTO_DISARM_SWITCH) {
                        if (info.SubSysTime?.autoDisarmingEnable != null) {
                            timeInfo.autoDisarmingEnable =
                                info.SubSysTime?.autoDisarmingEnable
                        }
                        val enabled: Boolean = timeInfo.autoDisarmingEnable
                        detailFragment.binding.B.setOnExpand(enabled, false)
                        detailFragment.binding.f.visibility =
                            if (!enabled) View.GONE else View.VISIBLE
                        detailFragment.updateWeekHolidayVisibility(
                            timeInfo.autoArmingEnable,
                            enabled
                        )
                        // As with startTime for arming, a pending endTime is written to both the
                        // label and the cache.
                        if (subSettingPresenter.endTime != null) {
                            detailFragment.binding.J.text = subSettingPresenter.endTime
                            timeInfo.autoDisarming = subSettingPresenter.endTime
                        }
                    } else if (subSettingPresenter.mode == SOUND_PROMPT) {
                        // Nothing changes unless the sent info has the flag. Unlike the other
                        // switches, the visibility here is GONE when the flag is true and VISIBLE
                        // when it is false.
                        if (info.SubSysTime?.autoArmAndDisarmSoundPromot != null) {
                            val value: Boolean =
                                info.SubSysTime?.autoArmAndDisarmSoundPromot as Boolean
                            timeInfo.autoArmAndDisarmSoundPromot = value
                            detailFragment.binding.A.setOnExpand(value, false)
                            detailFragment.binding.b.visibility =
                                if (value) View.GONE else View.VISIBLE
                        }
                    } else if (subSettingPresenter.mode == TIME_AUTO_DISARM_TIME) {
                        if (info.SubSysTime?.autoDisarming != null) {
                            timeInfo.autoDisarming = info.SubSysTime?.autoDisarming
                        }
                        detailFragment.binding.J.text = timeInfo.autoDisarming ?: ""
                    } else if (subSettingPresenter.mode == LATE_WARN_SWITCH) {
                        if (info.SubSysTime?.lateWarningEnable != null) {
                            timeInfo.lateWarningEnable = info.SubSysTime?.lateWarningEnable
                        }
                        // The flag is also stored on the fragment as lateWarnEnabled before the
                        // switch is redrawn.
                        val lateWarnEnableed: Boolean = timeInfo.lateWarningEnable
                        detailFragment.lateWarnEnabled = lateWarnEnableed
                        detailFragment.binding.E.setOnExpand(lateWarnEnableed, false)
                        detailFragment.binding.i.visibility =
                            if (!lateWarnEnableed) View.GONE else View.VISIBLE
                    } else if (subSettingPresenter.mode == LATE_WARN_TIME) {
                        if (info.SubSysTime?.lateWarning != null) {
                            timeInfo.lateWarning = info.SubSysTime?.lateWarning
                        }
                        detailFragment.binding.Q.text = timeInfo.lateWarning ?: ""
                    } else if (subSettingPresenter.mode == TIME_ENTER_DELAY_ONE) {
                        // This branch, the second entry delay, the exit delay and the perimeter
                        // delay each copy their value with toInt and pass the cached value to the
                        // matching show method.
                        if (info.SubSysTime?.enteyDelay1 != null) {
                            timeInfo.enteyDelay1 = info.SubSysTime?.enteyDelay1!!.toInt()
                        }
                        detailFragment.showEntryDelay1(timeInfo.enteyDelay1)
                    } else if (subSettingPresenter.mode == TIME_ENTER_DELAY_TWO) {
                        if (info.SubSysTime?.enteyDelay2 != null) {
                            timeInfo.enteyDelay2 = info.SubSysTime?.enteyDelay2!!.toInt()
                        }
                        detailFragment.showEntryDelay2(timeInfo.enteyDelay2)
                    } else if (subSettingPresenter.mode == TIME_EXIT_DELAY) {
                        if (info.SubSysTime?.exitDelay != null) {
                            timeInfo.exitDelay = info.SubSysTime?.exitDelay!!.toInt()
                        }
                        detailFragment.showExitDelay(timeInfo.exitDelay)
                    } else if (subSettingPresenter.mode == TIME_PERIMETER_DELAY) {
                        if (info.SubSysTime?.permeterDelayTime != null) {
                            timeInfo.permeterDelayTime =
                                info.SubSysTime?.permeterDelayTime!!.toInt()
                        }
                        detailFragment.showPerimeterDelay(timeInfo.permeterDelayTime)
                    } else if (subSettingPresenter.mode == all365) {
                        if (info.SubSysTime?.HolidayExceptionsCfg != null) {
                            timeInfo.HolidayExceptionsCfg =
                                info.SubSysTime?.HolidayExceptionsCfg
                        }
                        detailFragment.updateHolidayExceptions(timeInfo.HolidayExceptionsCfg)
                    } else if (subSettingPresenter.mode == holdyExpException) {
                        if (info.SubSysTime?.HolidayExceptionsCfg != null) {
                            timeInfo.HolidayExceptionsCfg =
                                info.SubSysTime?.HolidayExceptionsCfg
                        }
                        detailFragment.updateHolidayExceptions(timeInfo.HolidayExceptionsCfg)
                    } else if (subSettingPresenter.mode == weekendsExceptEnable) {
                        if (info.SubSysTime?.weekendsExceptEnable != null) {
                            timeInfo.weekendsExceptEnable =
                                info.SubSysTime?.weekendsExceptEnable
                        }
                        val weekendsEnabled: Boolean = timeInfo.weekendsExceptEnable
                        detailFragment.updateWeekendExceptions(
                            weekendsEnabled,
                            timeInfo.WeekCfg
                        )
                    } else if (subSettingPresenter.mode == weekendExce) {
                        if (info.SubSysTime?.WeekCfg != null) {
                            timeInfo.WeekCfg = info.SubSysTime?.WeekCfg
                        }
                        detailFragment.updateWeekendExceptions(true, timeInfo.WeekCfg)
                    } else if (subSettingPresenter.mode == MANDATORY_ARMING_SWITCH) {
                        if (info.SubSysTime?.mandatoryArmEnabled != null) {
                            timeInfo.mandatoryArmEnabled =
                                info.SubSysTime?.mandatoryArmEnabled
                        }
                        val mandatoryArmEnabled: Boolean = timeInfo.mandatoryArmEnabled
                        detailFragment.binding.C.setOnExpand(
                            mandatoryArmEnabled,
                            false
                        )
                    }
                }
            }

            12 -> {
                // On success the dialog is closed and the callback in data runs; data must be a
                // non-null Function0 here.
                t as BaseResponseStatusResp
                val presenterSilent: ExtensionSettingPresenter? =
                    this.presenter as ExtensionSettingPresenter?
                presenterSilent!!.view.dismissWaitingDialog()
                val actionSilent: Function0<*> = this.data as Function0<*>
                actionSilent.invoke()
            }

            13 -> {
                // The reply is a ResponseStatus. data is the WirelessDialResp that was sent; it is
                // stored as dialParams and shown, and then edit mode is left. A null data leaves
                // dialParams and the dial number text null. The dialog closes in finally_.
                t as ResponseStatus
                val activity: FenviTroParameterActivity? =
                    this.presenter as FenviTroParameterActivity?
                activity!!.dialParams = this.data as WirelessDialResp?
                activity.viewBinding.dialNumTv.text = activity.dialParams?.dialNum
                activity.showToast(R.string.save_success)
                activity.setEditMode(false)
            }

            14 -> {
                // The sent WirelessDialResp, which must be non-null, is shown as it is, and the
                // dialog closes in finally_.
                t as ResponseStatus
                val settingPresenter: FenviTroSettingPresenter? =
                    this.presenter as FenviTroSettingPresenter?
                val mobileNetSettingView: FenviTroSettingActivity? =
                    settingPresenter!!.view
                val resp3: WirelessDialResp = this.data as WirelessDialResp
                mobileNetSettingView!!.showDialResp(resp3)
            }

            // Kind 15: the zone-status reply of the other-version ExternalDevice family (ExternalDeviceNewPresenter / ExternalDeviceActivity), which stays out of the build; nothing current builds it.

            else -> {
                // Reached for every type without its own branch, including 15 and 16. It expects a
                // BaseResponseStatusResp and a RegisterModActivity.
                t as BaseResponseStatusResp
                val activity: RegisterModActivity? = this.presenter as RegisterModActivity?
                val mode: RegisterModeEnum? = this.data as RegisterModeEnum?
                if (mode == RegisterModeEnum.enter) {
                    // Entering switches the button to its exit label and marks the screen
                    // modified; exit or a null mode only clears isModified. finally_ finishes the
                    // activity when the mode is exit.
                    activity!!.binding.registerModeBtn.setText(R.string.ax2_exit_registermode)
                    activity.isModified = true
                } else {
                    activity!!.isModified = false
                }
            }
        }
    }

    /**
     * Kinds 1, 2, 5, 8, 13 and 14 have no branch here and reach else, which only calls
     * super.onError; finally_ closes their dialogs.
     */
    override fun onError(e: Throwable) {
        when (this.type) {
            0 -> {
                super.onError(e)
                val certPresenter: RegionalCertificationPresenter? =
                    this.presenter as RegionalCertificationPresenter?
                val fragment: RegionalCertificationFragment = certPresenter!!.fragment
                fragment.dismissWaitingDialog()
            }

            3 -> {
                // A failed add shows a dedicated limit toast when Axiom2Service, found through
                // ARouter, maps the error to OVER_RANGE_LIMIT. If the service is missing or the
                // code differs, the base handling runs. The dialog closes either way.
                val presenter: AddUserPresenter? = this.presenter as AddUserPresenter?
                val view = presenter!!.mView
                val service: Axiom2Service? = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service?
                if (service != null && service.getISAPIError(e) == ERROR_CODE.OVER_RANGE_LIMIT.errorCode) {
                    (view as BaseActivity).showToast(R.string.ax2_local_user_limit)
                } else {
                    super.onError(e)
                }
                (view as BaseActivity).dismissWaitingDialog()
            }

            4 -> {
                super.onError(e)
                // As in onNext, the USSDPresenter comes from data, not from presenter.
                val ussdPresenter: USSDPresenter? = this.data as USSDPresenter?
                ussdPresenter!!.view!!.dismissWaitingDialog()
            }

            6 -> {
                val pircamActivity: AddPircamActivity = this.presenter as AddPircamActivity
                pircamActivity.dismissWaitingDialog()
                super.onError(e)
                // The countDownTimer, when set, is cancelled so the add no longer counts down
                // after a failed request.
                pircamActivity.countDownTimer?.cancel()
            }

            7 -> {
                val testActivity: ZoneTestActivity? =
                    this.presenter as ZoneTestActivity?
                testActivity!!.dismissWaitingDialog()
                super.onError(e)
                // The callback runs on failure too, so the caller's follow-up happens whatever the
                // result.
                val action: Function0<*>? = this.data as Function0<*>?
                action?.invoke()
            }

            9 -> {
                super.onError(e)
                val subSettingPresenter: Axiom2SubSettingPresenter? =
                    this.presenter as Axiom2SubSettingPresenter?
                subSettingPresenter!!.view.dismissWaitingDialog()
            }

            10 -> {
                super.onError(e)
                val presenter: OutputModulePresenter? = this.presenter as OutputModulePresenter?
                presenter!!.mView!!.dismissWaitingDialog()
                // After the dialog closes, the view is refreshed from the presenter's unchanged
                // state.
                presenter.mView!!.refreshView()
            }

            11 -> {
                super.onError(e)
                val systemDetailPresenter: Axiom2SubSystemDetailPresenter? =
                    this.presenter as Axiom2SubSystemDetailPresenter?
                systemDetailPresenter!!.view.dismissWaitingDialog()
                // The sound prompt update waits 500 ms on the main looper instead of running
                // inline. The posted runnable keeps the presenter alive until it runs.
                // The sound prompt rows are shown again from the unchanged cached time info, as the success branch
                // shows them from the saved one.
                Handler(Looper.getMainLooper()).postDelayed(
                    Runnable {
                        systemDetailPresenter.view.updateSoundPromptVisibility(
                            systemDetailPresenter.view.capResp,
                            systemDetailPresenter.timeInfo
                        )
                    },
                    500
                )
            }

            12 -> {
                // Unlike kind 7, the callback in data is not run when the request fails.
                val presenterSilent: ExtensionSettingPresenter? =
                    this.presenter as ExtensionSettingPresenter?
                presenterSilent!!.view.dismissWaitingDialog()
                super.onError(e)
            }

            // Kind 15: the error step of the other-version ExternalDevice family (ExternalDeviceNewPresenter / ExternalDeviceActivity), which stays out of the build; nothing current builds it.

            16 -> {
                // A failed enter puts the button back to its enter label. A failed exit only calls
                // super.onError, and finally_ still closes the dialog and finishes the activity.
                val mode: RegisterModeEnum? = this.data as RegisterModeEnum?
                if (mode == RegisterModeEnum.enter) {
                    val activity: RegisterModActivity? = this.presenter as RegisterModActivity?
                    activity!!.binding.registerModeBtn.setText(R.string.ax2_enter_registermode)
                }
                super.onError(e)
            }

            else -> {
                super.onError(e)
            }
        }
    }

    /**
     * Closes the waiting dialog for kinds 1, 2, 5, 8, 13, 14 and 16; for every other kind this
     * method does nothing.
     */
    override fun finally_() {
        when (this.type) {
            1 -> {
                val commonMessagePresenter: CommonMessagePresenter? =
                    this.presenter as CommonMessagePresenter?
                commonMessagePresenter!!.activityView.dismissWaitingDialog()
            }

            2 -> {
                val cardPresenter: CardSettingPresenter? =
                    this.presenter as CardSettingPresenter?
                (cardPresenter!!.mView as BaseActivity).dismissWaitingDialog()
            }

            5 -> {
                val tempPresenter: TemperatureSettingPresenter? =
                    this.presenter as TemperatureSettingPresenter?
                tempPresenter!!.view!!.dismissWaitingDialog()
            }

            8 -> {
                val remoteCtrlSettingPresenter: RemoteCtrlSettingPresenter? =
                    this.presenter as RemoteCtrlSettingPresenter?
                remoteCtrlSettingPresenter!!.view.dismissWaitingDialog()
            }

            13 -> {
                val activity: FenviTroParameterActivity? =
                    this.presenter as FenviTroParameterActivity?
                activity!!.dismissWaitingDialog()
            }

            14 -> {
                val settingPresenter: FenviTroSettingPresenter? =
                    this.presenter as FenviTroSettingPresenter?
                val mobileNetSettingView: FenviTroSettingActivity? =
                    settingPresenter!!.view
                mobileNetSettingView!!.dismissWaitingDialog()
            }

            16 -> {
                val activity: RegisterModActivity? = this.presenter as RegisterModActivity?
                activity!!.dismissWaitingDialog()
                // After the dialog closes, a request whose mode is exit ends the activity.
                val mode: RegisterModeEnum? = this.data as RegisterModeEnum?
                if (mode == RegisterModeEnum.exit) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Mode codes matched against the subsystem detail presenter's mode in onNext kind 11. They are
     * not declared in numeric order, and a code without a constant, such as 2, matches no branch.
     */
    companion object {
        private const val TIME_SOUNDER_DELAY: Int = 1
        private const val TIME_AUTO_ARM_SWITCH: Int = 3
        private const val TIME_AUTO_ARM_TIME: Int = 4
        private const val TIME_AUTO_DISARM_SWITCH: Int = 5
        private const val TIME_AUTO_DISARM_TIME: Int = 6
        private const val TIME_ENTER_DELAY_ONE: Int = 10
        private const val TIME_ENTER_DELAY_TWO: Int = 11
        private const val TIME_EXIT_DELAY: Int = 12
        private const val TIME_PERIMETER_DELAY: Int = 13

        private const val all365: Int = 15
        private const val holdyExpException: Int = 14
        private const val weekendsExceptEnable: Int = 7
        private const val weekendExce: Int = 16

        private const val MANDATORY_ARMING_SWITCH: Int = 18
        private const val SOUND_PROMPT: Int = 17
        private const val LATE_WARN_SWITCH: Int = 8
        private const val LATE_WARN_TIME: Int = 9
    }
}
