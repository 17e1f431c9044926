/*
 * Turns keypad settings page events into settings submissions, with one listener instance per
 * control and caseId choosing which setting that control drives. Switch toggles, picker selections
 * and slider moves mostly follow the same path: ask the activity's presenter for a fresh
 * KeypadInfo through buildKeypadInfo, change one field on its keypad, and pass the result to
 * CommonHelpers.submitKeypadSetting with the keypad id and a fixed integer per setting. Module
 * lock choices go instead to the presenter's applyModuleLock, carrying an edited copy of the
 * activity's moduleLock. Every submission is made through activity.presenter with a safe call, so
 * nothing is submitted while the presenter is null.
 */
package ezpm.extdev

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout
import app.helpers.CommonHelpers
import ezpm.itemview.OnSwitchListener
import hik.common.os.axalarmmodule.common.widget.VolumeItemLayout.OnVolumeChangeListener as VolumeChangeListener

/**
 *  Listens to the switch, option picker and slider events of the keypad settings page
 */
class KeyPadSwitchListener(val activity: KeyPadSettingActivity, val caseId: Int) : OnSwitchListener, VolumeChangeListener, OnOptionsSelectListener {
    /**
     * caseId 15 and 16 edit the module lock, and every other caseId sets the keypad wake-up time.
     * Only options1, plus options2 for case 16, are read; options3 and the view are ignored.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        when(caseId) {
            15 -> {
                val moduleLock = activity.moduleLock?.copy()
                // The first picker column maps to attempt counts starting at 3: options1 0 gives
                // maxTryTimes 3, and options1 2 gives 5. The edit is made on the copy, and that
                // copy is what gets applied.
                moduleLock?.maxTryTimes = options1 + 3
                activity.presenter?.applyModuleLock(moduleLock!!)
            }
            16 -> {
                // Requires both the activity's moduleLock and its lockTimePickerHelper to be set;
                // the !! operators throw if either is null.
                val moduleLock = activity.moduleLock!!.copy()

                // Lock time is parseOption1 of the first column times 60, plus parseOption2 of
                // both columns; for example, if these return 2 and 30, lockedTime becomes 150.
                moduleLock.lockedTime = activity.lockTimePickerHelper!!.parseOption1(options1) * 60 + activity.lockTimePickerHelper!!.parseOption2(options1, options2)
                activity.presenter?.applyModuleLock(moduleLock)
            }
            else -> {
                // wake up time, offset from the minimum of the supported range
                val wakeUpTime = (activity.keypadCap?.wakeUpTime?.min ?: 0) + options1
                // With a capability minimum of 5 and options1 3, the value above is 8. Without
                // capability data the minimum counts as 0, so the picker index itself is sent.
                activity.presenter?.also { presenter ->
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.wakeUpTime = wakeUpTime
                    // If buildKeypadInfo returns no keypad, the field assignment is skipped and a
                    // null id is passed to the submit call.
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 23)
                }
            }
        }
    }


    /**
     * The new checked state is copied into exactly one keypad flag, chosen by caseId. Any caseId
     * without its own branch falls through to the last branch.
     */
    override fun onSwitchChanged(t: SwitchItemLayout, ischecked: Boolean) {
        when (caseId) {
            0 -> {
                // fault indicator
                activity.presenter?.also { presenter ->
                    presenter.keypadInfo?:return
                    // The guard above returns from onSwitchChanged itself, not just from the
                    // lambda, so nothing is submitted while the presenter has no keypadInfo.
                    // Branches without this guard submit whatever buildKeypadInfo returns.
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.faultIndicatorEnabled = ischecked
                    // Each setting passes its own integer as the last argument. The branches below
                    // repeat this pattern with a different field and integer.
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 14)
                }
            }
            1 -> {
                // arm indication
                activity.presenter?.also { presenter ->
                    presenter.keypadInfo?:return
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.armIndicationEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 24)
                }
            }
            2 -> {
                // active delay

                activity.presenter?.also { presenter ->
                    presenter.keypadInfo?:return
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.activeDelayEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 15)
                }


            }
            3 -> {
                //alarm sound buzzer
                activity.presenter?.also { presenter ->
                    val keypadInfo = presenter.buildKeypadInfo()
                    // Unlike cases 0 to 2, this branch does not check presenter.keypadInfo before
                    // building and submitting.
                    keypadInfo.keypad?.alarmBuzzerEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 17)
                }
            }

            4 -> {
                //button sound buzzer
                activity.presenter?.also { presenter ->
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.buttonBuzzerEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 18)
                }
            }

            6 -> {

                // chime indication
                activity.presenter?.also { presenter ->

                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.chimeIndicationEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 25)
                }
            }
            7 -> {
                // arm notice indication
                activity.presenter?.also { presenter ->
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.armNoticeIndicationEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 27)
                }
            }

            8 -> {
                // arm status indication
                activity.presenter?.also { presenter ->
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.armStatusIndicationEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 28)
                }
            }

            9 -> {

                //Firealarm
                activity.presenter?.also { presenter ->
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.fireAlarmEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 29)
                }
            }
            10 -> {
                // medicalAlarm
                activity.presenter?.also { presenter ->
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.medicalAlarmEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 30)
                }
            }
            11 -> {
                // panicAlarm
                activity.presenter?.also { presenter ->
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.panicAlarmEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 31)
                }
            }
            12 -> {

                //buzzer
                activity.presenter?.also { presenter ->
                    presenter.keypadInfo?:return
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.buzzerEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 2)
                }
            }
            13 -> {
                // arm by key enabled
                activity.presenter?.also { presenter ->
                    presenter.keypadInfo?:return
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.armByKeyEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 5)
                }
            }
            14 -> {
                // LED time schedule
                activity.presenter?.also { presenter ->

                    val keypadInfo = presenter.buildKeypadInfo()

                    // A new LED config with an empty list replaces the built one, so the submitted
                    // schedule holds only the copies added below. If the presenter's keypadInfo
                    // has no schedule list, an empty list is sent.
                    keypadInfo.keypad?.setLEDCFG = KeypadInfo.SetLEDCFG().apply {
                        timeCFGList = ArrayList()

                    }

                    presenter.keypadInfo?.keypad?.setLEDCFG?.timeCFGList?.apply {
                        // Each item is copied, so the edits below act on the copies rather than on
                        // the items read from the presenter.
                        keypadInfo.keypad?.setLEDCFG?.timeCFGList?.addAll(this.map { it.copy() })
                        // Only the first schedule entry is changed; any further entries are sent
                        // exactly as copied.
                        keypadInfo.keypad?.setLEDCFG?.timeCFGList!!.firstOrNull()?.also { item->
                            if(item.timeSegment?.enabled != true) {
                                //开关关闭时，若起止时间均为 00:00，则改为 08:00-20:00
                                if(item.timeSegment?.beginTime == "00:00" && item.timeSegment?.endTime == "00:00") {
                                    item.timeSegment?.beginTime = "08:00"
                                    item.timeSegment?.endTime = "20:00"
                                }
                            }
                            // The new state is the inverse of the stored one, not ischecked: false
                            // or null becomes true, and true becomes false. Example: a disabled
                            // 00:00-00:00 entry is sent enabled as 08:00-20:00, while a disabled
                            // 09:00-18:00 entry keeps its times and becomes enabled.
                            item.timeSegment?.apply {
                                enabled = enabled != true  //go to the reverse
                            }
                        }
                    }

                    // The submitted schedule differs from the presenter's stored one only in the
                    // first entry's times and enabled flag.
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 6)
                }
            }
            18 -> {
                // alarm voice prompt enabled
                activity.presenter?.also { presenter ->
                    presenter.keypadInfo?:return
                    // Same guarded pattern as cases 0 to 2: this branch exits early when the
                    // presenter has no keypadInfo.
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.alarmVoicePromptEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 11)
                }
            }
            19 -> {
                // mute medical alarm enabled
                activity.presenter?.also { presenter ->
                    presenter.keypadInfo?:return
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.muteMedicalAlarmEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 12)
                }
            }
            else -> {
                // arm without keypad password enabled
                activity.presenter?.also { presenter ->
                    presenter.keypadInfo?:return
                    val keypadInfo = presenter.buildKeypadInfo()
                    keypadInfo.keypad?.armWithoutKeyPasswordEnabled = ischecked
                    CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 13)
                }
            }
        }
    }

    /**
     * Slider callback, independent of caseId: the slider value is sent as backlight brightness
     * with no scaling or range check.
     */
    override fun onVolumeChange(volumeSize: Int) {
        // backlight brightness
        activity.presenter?.also { presenter ->
            val keypadInfo = presenter.buildKeypadInfo()
            // An example trace: a slider value of 70 is stored as backlightBrightness 70 on the
            // freshly built keypad, and every other field keeps what buildKeypadInfo filled in.
            keypadInfo.keypad?.backlightBrightness = volumeSize
            CommonHelpers.submitKeypadSetting(keypadInfo.keypad?.id, presenter, keypadInfo, 22)
        }
    }
}
