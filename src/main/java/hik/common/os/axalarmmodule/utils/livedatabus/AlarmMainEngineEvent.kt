/*
 * Declares a LiveDataEvent with a String payload and a TAG name constant.
 */
package hik.common.os.axalarmmodule.utils.livedatabus

class AlarmMainEngineEvent : LiveDataEvent<String>() {
    companion object {
        const val TAG = "AlarmMainEngineEvent"
    }
}
