package callback

import androidx.activity.result.ActivityResultCallback

/**
 * Result callback of the axiom2 device list's "scan bus device" Flutter page (DeviceFragment's
 * scanLauncher, kind 2). Written from that call site and its twin: Axiom2AddSubDeviceFragment
 * launches the same page with an empty result callback, so the page's answer map is not read here
 * either.
 */
class AsyncCallBack(private val target: Any?, private val kind: Int) : ActivityResultCallback<Map<String, Any>> {
    override fun onActivityResult(result: Map<String, Any>) {
    }
}
