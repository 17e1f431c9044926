/*
 * Reports a finished connection by key and device serial, with a Boolean-returning stop lambda.
 */
package hik.common.os.playersdk.record.cover

interface FinishCallback {
    fun onConnectFinish(key : String,deviceSerial : String, stopWithDoubleCheck: () -> Boolean)
}
