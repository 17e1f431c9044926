package app.base.markers

/**
 * Both methods default to no-ops; implementers override only what they need.
 */
interface OutputSwitchListener {
    fun switchOutput(outIndex : Int,isChecked : Boolean){}

    fun notifyDeviceId(index : Int,deviceId : String){}
}
