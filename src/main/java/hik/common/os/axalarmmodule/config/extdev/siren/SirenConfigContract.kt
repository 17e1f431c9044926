/*
 * Extends the shared external device contract for sirens: the presenter loads siren info and
 * capabilities, sets LED, sound, duration and indication options, and can trigger a volume test,
 * while the view shows the info and switch states.
 */
package hik.common.os.axalarmmodule.config.extdev.siren

import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigContract
import hik.common.os.axalarmmodule.config.model.SirenInfo

class SirenConfigContract {
    interface ISirenConfigView : BaseExtDevConfigContract.IBaseExtDevConfigView {
        fun showSirenInfo(sirenInfo: SirenInfo)
        /**
         * The switch state may be null, and switchType tells which switch the state belongs to.
         */
        fun refreshSirenSwitchState(switchState: Boolean?, switchType: Int)
    }

    interface ISirenConfigPresenter : BaseExtDevConfigContract.IBaseExtDevConfigPresenter {
        fun getSirenInfo(subDeviceSerial: String?)
        fun getSirenInfoCap(subDeviceSerial: String, childVersion: String)
        fun setName(name: String)
        fun setSubSys(subSys: MutableList<Int>)
        fun setDeactivationMode(mode: String?)
        fun testVolume()
        fun setLedAlarm(isOn: Boolean)
        fun setLedArmDisarm(isOn: Boolean)
        fun setLedDelayArmDisarm(isOn: Boolean)
        fun setSoundAlarm(value: Int)
        fun setSoundArmDisarm(value: Int)
        fun setSoundDelayArmDisarm(value: Int)
        fun setAlarmDuration(duration: Int)
        fun setArmModeIndication(isOn: Boolean)

    }
}
