/*
 * Extends the shared external device contract for keypad screens: the presenter loads keypad info
 * and its capabilities by sub-device serial and exposes one setter per keypad setting, while the
 * view renders the loaded info.
 */
package hik.common.os.axalarmmodule.config.extdev.keypad

import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigContract
import hik.common.os.axalarmmodule.config.model.KeypadInfo

class KeypadConfigContract {
    interface IKeypadConfigView : BaseExtDevConfigContract.IBaseExtDevConfigView {
        /**
         * The info is nullable, so implementations must handle a missing keypad info.
         */
        fun showKeypadInfo(keypadInfo: KeypadInfo?)
    }


    interface IKeypadConfigPresenter : BaseExtDevConfigContract.IBaseExtDevConfigPresenter {
        fun getKeypadInfo(subDeviceSerial: String?)
        fun getKeypadInfoCap(subDeviceSerial: String, childVersion: String)
        fun setName(name: String)
        /**
         * Accepts null, unlike the siren contract, which takes a non-null mutable list.
         */
        fun setSubSys(subSys: List<Int>?)
        fun setDeactivationMode(mode: String?)
        fun setButtonSound(isOn: Boolean)
        fun setChime(isOn: Boolean)
        fun setArmWithoutPwd(isOn: Boolean)
        fun setDelayZone(isOn: Boolean)
        fun setBacklight(isOn: Boolean)
        fun setKeyFunction(keyId: Int, function: String?)
        fun setFunctionButtons(isOn: Boolean)
        fun setSilentMedicalAlarm(isOn: Boolean)
        fun setSilentPanicAlarm(isOn: Boolean)
        fun setMaxTryTimes(times: Int)
        fun setLockTime(time: Int)
        fun setAlarmSound(isOn: Boolean)
    }
}
