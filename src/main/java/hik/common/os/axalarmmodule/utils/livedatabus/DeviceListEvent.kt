/*
 * Declares a LiveDataEvent with a Boolean payload and a TAG name constant.
 */
package hik.common.os.axalarmmodule.utils.livedatabus

class DeviceListEvent : LiveDataEvent<Boolean>() {
    companion object {
        const val TAG = "DeviceListEvent"
    }
}
