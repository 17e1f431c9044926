/*
 * Picks up to callCount addresses from an IP scan, drops any address already held by a device the
 * SADP server knows, and hands the rest to the listener as JSON together with the gateway and
 * subnet mask. The min and max bounds are passed straight to IpScanner, which calls onScanResult
 * with the scanned list. When a gateway is given, the first kept address outside its subnet
 * triggers one analytics event.
 */
package ezpm.batchadd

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

/**
 * 筛选未被设备占用的IP地址并回调；IP与网关不在同一网段时上报统计信息
 */
class NetworkIpReporter(
    minArrayNum: Int,
    maxArrayNum: Int,
    private val gateway: String,
    private val callCount: Int,
    private val listener: UpgradeCallbackFunction,
) : IpScanner(minArrayNum, maxArrayNum) {

    override fun onScanResult(maskAddress: String, ipList: ArrayList<String>) {
        val size: Int = ipList.size
        val jArray = JSONArray()
        val validIps = ArrayList<String>()
        // The device list is read once, so every candidate is checked against the same snapshot.
        val deviceList = SadpServer.getInstance().getDevices()
        // 按所需数量遍历扫描结果
        for (i in 0 until callCount) {
            // For example, with callCount 5 and 3 scanned addresses, only indices 0 to 2 are
            // checked, so at most 3 are kept.
            if (i >= size) {
                // 获取到的ip地址少于所需数量时跳过，避免越界
                continue
            }
            // 检测扫描到的ip地址是否被设备使用
            var used = false
            for (device in deviceList) {
                // TextUtils.equals compares by content and treats two nulls as equal.
                if (TextUtils.equals(device.iPV4Address, ipList[i])) {
                    used = true
                    break
                }
            }
            // 返回未被使用的ip地址到jArray
            if (!used) {
                // Kept addresses stay in scan order.
                jArray.put(ipList[i])
                validIps.add(ipList[i])
            }
        }

        // 一旦IP与网关不在同一网段，上报一次统计信息
        if (!TextUtils.isEmpty(gateway) && validIps.isNotEmpty()) {
            for (ip in validIps) {
                if (!CommonUtils2.isSameSubnet(ip, gateway)) {
                    // The event reports the device's current gateway, which may differ from the
                    // gateway passed in.
                    val nowGateway = CommonUtils2.getGatewayIp()
                    val map = mapOf(
                        "ip" to ip,
                        "gateway" to nowGateway,
                        "subnetMask" to maskAddress,
                    )
                    // Gson turns the map into one JSON string, stored under the IP_GATEWAY_DIFF
                    // key.
                    FlurryReporter.logEventChecked(
                        "dev_function_analyze_event",
                        mapOf(BatchConfigAnalysis.Key.IP_GATEWAY_DIFF.key to GsonUtils.GSON.toJson(map))
                    )
                    // Stop after the first report; the result is still delivered to the
                    // caller below.
                    break
                }
            }
        }
        // 回调结果
        val result2: JSONObject = JSONObject()
        // If JSONException is thrown, the listener still fires with an empty object. The caller is
        // answered on every path.
        try {
            result2.put("ip", jArray)
            result2.put("gateway", gateway)
            result2.put("subnetMask", maskAddress)
            // The listener's type 0 branch casts this object to JSONObject and sends it as
            // getUnusedIPListCallback.
            listener(result2)
        } catch (e: JSONException) {
            e.printStackTrace()
            listener(JSONObject())
        }
    }
}
