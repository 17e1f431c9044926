/*
 * Picks out addresses from a scan result that no device found by the SADP server is using, and
 * reports up to ipCount of them to the presenter as a getUnusedIPListCallback JSON tied to
 * requestId. If a gateway was given, depth is 0, and a picked address falls outside that gateway's
 * subnet, it logs an analytics event and starts a second scan instead. That second scan uses the
 * current gateway and depth 1, and this instance sends no callback. Because the check needs depth
 * 0, the rescan itself never starts another.
 */
package ezpm.batchconfig

import android.text.TextUtils
import ezpm.network2.IpScanner
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import hik.business.os.convergence.component.flurry.BatchConfigAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.pm.business.sadp.sdk.SadpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UnusedIpScan(
    val callback: BatchConfigJsPresenter,
    rangeStart: Int,
    minOctet: Int,
    val gateway: String?,
    val ipCount: Int,
    val depth: Int,
    val port: Int,
    val retries: Int,
    val requestId: String,
) : IpScanner(rangeStart, minOctet) {
    /**
     * Copies of the constructor arguments, so the rescan can cover the same range.
     */
    private val scanRangeStart = rangeStart
    private val scanMinOctet = minOctet

    override fun onScanResult(subnetMask: String, ips: ArrayList<String>) {
        val totalScanIpNum = ips.size
        val scanIpArray = JSONArray()
        val actualUnusedIpList = ArrayList<String>()

        val sadpDeviceList = SadpServer.getInstance().getDevices()
        // Grows by one for each taken address. For example, with ipCount 3 and ips [a, b, c, d]
        // where b is taken, indices 0 to 3 are checked and a, c, d are returned.
        var scanCount = ipCount
        var i = 0
        while (i < scanCount) {
            // When ips has fewer entries than needed, the loop runs on but adds nothing, so fewer
            // than ipCount addresses may be returned.
            if (i < totalScanIpNum) {
                val isFind = sadpDeviceList.any { TextUtils.equals(it.iPV4Address, ips[i]) }
                if (isFind) {
                    // an IP already taken by a found device does not count, so look at one more
                    scanCount++
                } else {
                    scanIpArray.put(ips[i])
                    actualUnusedIpList.add(ips[i])
                }
            }
            i++
        }

        if (!TextUtils.isEmpty(gateway) && actualUnusedIpList.isNotEmpty() && depth == 0) {//深度理论上是1次
            for (ip in actualUnusedIpList) {
                // Only the first address outside the subnet matters, because the branch returns.
                val isSameSubnet = CommonUtils2.isSameSubnet(ip, gateway!!)
                if (!isSameSubnet) {
                    val newGateway = CommonUtils2.getGatewayIp()
                    UnusedIpScan(callback, scanRangeStart, scanMinOctet, newGateway, ipCount, 1, port, retries, requestId).start()

                    val map = HashMap<String, String>()
                    map["ip"] = ip
                    map["gateway"] = newGateway
                    map["subnetMask"] = subnetMask
                    val eventJson = GsonUtils.GSON.toJson(map)
                    FlurryReporter.logEventChecked("dev_function_analyze_event", mapOf(BatchConfigAnalysis.Key.IP_GATEWAY_DIFF.key to eventJson))
                    return
                }
            }
        }

        val json = JSONObject()
        try {
            json.put("ip", scanIpArray)
            json.put("gateway", gateway)
            json.put("subnetMask", subnetMask)
            // The gateway is sent as passed in, so it may be null.
            callback.sendCallback(json, "getUnusedIPListCallback", requestId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
