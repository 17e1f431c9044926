/*
 * Converts a network settings JSON object into a success reply for the Flutter caller, holding the
 * ip list, gateway and subnet mask.
 */
package hik.business.os.ep2.channel

import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

internal class OnMethodCall13(private val result: MethodChannel.Result) : (JSONObject) -> Unit {
    override fun invoke(data: JSONObject) {
        val ipList = ArrayList<String>()
        try {
            val ipArray = data.getJSONArray("ip")
            val len = ipArray.length()
            for (i in 0 until len) {
                // Each array element is sent as text, so numeric entries become strings.
                ipList.add(ipArray.get(i).toString())
            }
            val gateway = data.get("gateway")
            val subnetMask = data.get("subnetMask")
            result.success(
                mapOf(
                    "ip"  to ipList,
                    "gateway" to gateway,
                    "subnetMask" to subnetMask
                )
            )
        } catch (e: java.lang.Exception) {
            // Any JSON failure, such as a missing key, still replies with success, carrying the
            // IPs collected so far and an empty gateway and mask.
            result.success(mapOf("ip" to ipList, "gateway" to "", "subnetMask" to ""))
        }
    }
}
