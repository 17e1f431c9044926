/*
 * Handles the result of a keypad setting request. On success it copies the one changed field from
 * the submitted info into the presenter's cached keypadInfo, chosen by the operation code, and
 * then redraws the settings view from that cache. On error it closes the waiting dialog and, for
 * code 22 only, redraws from the unchanged cache. Some codes also post EventBus events or open
 * another screen. The presenter's keypadInfo is the shared state that both the view and later
 * requests read.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import ezpm.device7.DevTypeCodes
import ezpm.device7.ExtDeviceInfo2
import ezpm.launcher.ActivityLauncher
import org.greenrobot.eventbus.EventBus
import ezpm.subscriber.BaseISAPISubscriber

/**
 * operation selects which field was changed, info carries the requested values, and presenter
 * holds the cache and the view.
 */
class KeypadSettingSubscriber(
    val presenter: KeyPadSettingPresenter,
    val operation: Int,
    val info: KeypadInfo,
    activity: KeyPadSettingActivity?
) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {
    override fun onError(e: Throwable) {
        val view = presenter.view
        view.dismissWaitingDialog()
        // Only brightness is redrawn on failure, so the control goes back to the stored value;
        // other codes leave the view showing whatever the user last set.
        if (operation == 22) { // restore lightness
            view.showKeypadSettings(presenter.keypadInfo, presenter.keypadCap?.keypadCap, presenter.moduleLock)
        }
        // The base class handling runs after the dialog is closed and the view redrawn.
        super.onError(e)
    }

    override fun onNext(status: BaseResponseStatusResp) {
        val view = presenter.view
        // The dialog is closed before any branch runs, so it also closes for code 7, which opens
        // another screen.
        view.dismissWaitingDialog()
        when (operation) {
            1 -> {
                // The name is written into the cache before the event is posted, so the event
                // carries the new name together with the keypad id.
                presenter.keypadInfo?.keypad?.name = info.keypad?.name
                EventBus.getDefault().post(
                    ExtDeviceInfo2(
                        ExtDevType.KeyPad,
                        presenter.keypadInfo?.keypad?.name,
                        presenter.keypadInfo?.keypad?.id
                    )
                )
            }
            2 -> presenter.keypadInfo?.keypad?.buzzerEnabled = info.keypad?.buzzerEnabled
            3 -> presenter.keypadInfo?.keypad?.checkTime = info.keypad?.checkTime
            4 -> presenter.keypadInfo?.keypad?.swipingCardEnabled = info.keypad?.swipingCardEnabled
            5 -> presenter.keypadInfo?.keypad?.armByKeyEnabled = info.keypad?.armByKeyEnabled
            // Code 6 copies nothing from info. It flips the enabled flag of the first LED time
            // entry and treats null as false, so null becomes true and true becomes false. The
            // flip is skipped when the list is null or empty.
            6 -> {
                val timeCFGList = presenter.keypadInfo?.keypad?.setLEDCFG?.timeCFGList
                if (timeCFGList != null && timeCFGList.isNotEmpty()) {
                    val item = presenter.keypadInfo?.keypad?.setLEDCFG?.timeCFGList!![0]
                    item.timeSegment?.enabled = !(item.timeSegment?.enabled == true)
                }
            }
            // The keypad type number is passed to the main screen, and the view below is still
            // redrawn afterwards.
            7 -> {
                ActivityLauncher.openAxiom2Main(presenter.context, ExtDevType.KeyPad.number, true)
            }
            // Code 8 takes its values from the presenter's selection, not from info: selectedKeyId
            // becomes the begin time and selectedKeyName the end time of the first entry. Each is
            // written only when it is non-null and non-empty.
            8 -> {
                if (presenter.selectedKeyId != null&&presenter.selectedKeyId!!.isNotEmpty()) {
                    presenter.keypadInfo?.keypad?.setLEDCFG?.timeCFGList!![0].timeSegment?.beginTime =
                        presenter.selectedKeyId
                }
                if (presenter.selectedKeyName != null&&presenter.selectedKeyName!!.isNotEmpty()) {
                    presenter.keypadInfo?.keypad?.setLEDCFG?.timeCFGList!![0].timeSegment?.endTime =
                        presenter.selectedKeyName
                }
            }
            9 -> {
                presenter.keypadInfo?.keypad?.subSystem = info.keypad?.subSystem
                // After a subsystem change, the keypad type code is posted so other screens can
                // react.
                EventBus.getDefault().post(DevTypeCodes(DevTypeCodes.keyPadType))
            }
            // Codes 10 to 34 each copy a single field from info. A null link anywhere in the
            // safe-call chain skips the assignment. An unlisted code copies nothing but still
            // reaches the redraw.
            10 -> presenter.keypadInfo?.keypad?.heartBeatInterval = info.keypad?.heartBeatInterval
            11 -> presenter.keypadInfo?.keypad?.alarmVoicePromptEnabled =
                info.keypad?.alarmVoicePromptEnabled
            12 -> presenter.keypadInfo?.keypad?.muteMedicalAlarmEnabled =
                info.keypad?.muteMedicalAlarmEnabled
            13 -> presenter.keypadInfo?.keypad?.armWithoutKeyPasswordEnabled =
                info.keypad?.armWithoutKeyPasswordEnabled
            14 -> presenter.keypadInfo?.keypad?.faultIndicatorEnabled =
                info.keypad?.faultIndicatorEnabled
            15 -> presenter.keypadInfo?.keypad?.activeDelayEnabled =
                info.keypad?.activeDelayEnabled
            16 -> presenter.keypadInfo?.keypad?.armAndDisarmAuthorityCfg =
                info.keypad?.armAndDisarmAuthorityCfg
            17 -> presenter.keypadInfo?.keypad?.alarmBuzzerEnabled =
                info.keypad?.alarmBuzzerEnabled
            18 -> presenter.keypadInfo?.keypad?.buttonBuzzerEnabled =
                info.keypad?.buttonBuzzerEnabled
            19 -> presenter.keypadInfo?.keypad?.company = info.keypad?.company
            20 -> presenter.keypadInfo?.keypad?.phoneNo = info.keypad?.phoneNo
            21 -> presenter.keypadInfo?.keypad?.operationMode =
                info.keypad?.operationMode
            22 -> presenter.keypadInfo?.keypad?.backlightBrightness =
                info.keypad?.backlightBrightness
            23 -> presenter.keypadInfo?.keypad?.wakeUpTime = info.keypad?.wakeUpTime
            24 -> presenter.keypadInfo?.keypad?.armIndicationEnabled =
                info.keypad?.armIndicationEnabled
            25 -> presenter.keypadInfo?.keypad?.chimeIndicationEnabled =
                info.keypad?.chimeIndicationEnabled
            26 -> presenter.keypadInfo?.keypad?.exCommPacketLoss =
                info.keypad?.exCommPacketLoss
            27 -> presenter.keypadInfo?.keypad?.armNoticeIndicationEnabled =
                info.keypad?.armNoticeIndicationEnabled
            28 -> presenter.keypadInfo?.keypad?.armStatusIndicationEnabled =
                info.keypad?.armStatusIndicationEnabled
            29 -> presenter.keypadInfo?.keypad?.fireAlarmEnabled =
                info.keypad?.fireAlarmEnabled
            30 -> presenter.keypadInfo?.keypad?.medicalAlarmEnabled =
                info.keypad?.medicalAlarmEnabled
            31 -> presenter.keypadInfo?.keypad?.panicAlarmEnabled =
                info.keypad?.panicAlarmEnabled
            32 -> presenter.keypadInfo?.keypad?.intercomSirenId =
                info.keypad?.intercomSirenId
            33 -> presenter.keypadInfo?.keypad?.buzzerVolumeLevel =
                info.keypad?.buzzerVolumeLevel
            34 -> presenter.keypadInfo?.keypad?.singleKeys =
                info.keypad?.singleKeys
        }
        // The view is redrawn after every success, using the cached info, the capabilities and the
        // module lock.
        view.showKeypadSettings(
            presenter.keypadInfo,
            presenter.keypadCap?.keypadCap,
            presenter.moduleLock
        )
    }
}
