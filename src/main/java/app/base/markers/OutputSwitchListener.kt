package app.base.markers

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

/**
 * Every method defaults to a no-op; implementers override only what they need.
 */
interface OutputSwitchListener {
    fun switchOutput(outIndex : Int,isChecked : Boolean){}

    fun notifyDeviceId(index : Int,deviceId : String){}

    fun onOutputSwitch(item: DeviceInfo) {}
}
