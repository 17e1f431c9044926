package app.timer

import android.os.CountDownTimer
import android.text.TextUtils
import ezpm.databinding.CallbackDispatcher
import ezpm.exec.ExecutorPools
import app.log.Logger2
import ezpm.network2.IpAddressInfo
import ezpm.network2.IpScanner
import ezpm.network2.PingTask
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import hik.business.os.convergence.component.flurry.BatchConfigAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Scans the local subnet for hosts between minHost and maxHost and skips SADP devices, excludedIps
 * and userInput. It reports up to maxResultCount IPs with the gateway and mask through callback.
 */
class IpFinder(
    private val minHost: Int,
    private val maxHost: Int,
    private val maxResultCount: Int,
    private val excludedIps: ArrayList<String>?,
    private val userInput: String?,
    private val callback: CallbackDispatcher
) : IpScanner(
    minHost, maxHost
) {
    private val maximumUeIpCount: Int = maxResultCount
    private val responsiveIps = java.util.concurrent.CopyOnWriteArrayList<PingTask>()
    private val unresponsiveIps = ArrayList<String>()
    private val pendingIps = ArrayList<String>()

    // 定时器
    private var timeoutTimer: CountDownTimer? = null


    // 汇总ping结果：收集有响应的ip，数量不足时记录已完成但无响应的ip
    override fun scanFrom(ipAddress: IpAddressInfo) {
        val maxRequiredPings = maximumUeIpCount
        val reachableIps = ArrayList<String>().apply {
            responsiveIps.forEach { add(it.ipAddress) }
        }

        // Finished tasks with no reachable address are only recorded when there are fewer hits
        // than maximumUeIpCount. They serve as the fallback in onScanResult.
        if (reachableIps.size < maxRequiredPings) {
            pingTasks.forEach {
                val ipv4Address = it.reachableAddress
                if (ipv4Address != null) {
                    addressList.remove(ipv4Address)
                } else if (it.released) {
                    unresponsiveIps.add(it.ipAddress)
                }
            }
        }

        onScanResult(ipAddress.maskAddress, reachableIps)
    }

    override fun onScanResult(maskAddress: String, ipList: ArrayList<String>) {
        val ipList2 = ArrayList<String>(ipList)

        Logger2.debug(LID, "pingResultIp list ${ipList2.size}")

        // With no responsive IP, finished but unresponsive ones are reported instead.
        if (ipList2.isEmpty()) {
            ipList2.addAll(unresponsiveIps)
            Logger2.debug(LID, "pingUnResultIp list ${ipList2.size}")
        }

        if (ipList2.isEmpty()) {
            callback.invoke(JSONObject())
        } else {
            var gateway: String? = CommonUtils2.getGatewayIp()
            val size = ipList2.size
            val jsonArray = JSONArray()
            val ipArray = ArrayList<String>()

            // 限制返回ip个数
            for (idx in 0..<maxResultCount) {
                if (idx < size) {
                    jsonArray.put(ipList2[idx])
                    ipArray.add(ipList2[idx])
                }
            }

            /*
            * 上报相关信息
            * 找到所有的ip后判断是否与网关在同一网段，若有一个ip不在同一网段，则上报错误码
            * 如果所有的ip与网关都在同一网段，则不上报
            * */
            if (!TextUtils.isEmpty(gateway) && ipArray.isNotEmpty()) {
                val differIp = ipArray.firstOrNull {
                    !CommonUtils2.isSameSubnet(it, gateway!!)
                }

                if (differIp != null) {
                    // The gateway is read again here, so the report and the callback can carry a
                    // newer value than the subnet check used.
                    gateway = CommonUtils2.getGatewayIp()
                    val ipGateway = mapOf<String, String?>(
                        "ip" to differIp,
                        "gateway" to gateway,
                        "subnetMask" to maskAddress
                    )
                    FlurryReporter.logEventChecked(
                        "dev_function_analyze_event",
                        mapOf(BatchConfigAnalysis.Key.IP_GATEWAY_DIFF.key to GsonUtils.GSON.toJson(ipGateway))
                    )
                }
            }

            val jsonObject = JSONObject()
            try {
                jsonObject.put("ip", jsonArray)
                jsonObject.put("gateway", gateway)
                jsonObject.put("subnetMask", maskAddress)
                callback.invoke(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
                callback.invoke(JSONObject())
            }
        }

        handler.post { finishConnectWork() }
    }


    private fun finishConnectWork() {
        Logger2.debug(LID, "finishConnectWork")
    }

    override fun run() {
        // 开始定时器

        handler.post { startTimer() }

        val localInterfaceIp = findLocalIpAddress()

        // 本地网络
        if (localInterfaceIp == null) {
            onScanResult("", addressList)
            return
        }

        val localIp = localInterfaceIp.ipAddress
        val localMask = localInterfaceIp.maskAddress

        // 计算网络地址
        val networkAddress = CommonUtils2.getNetworkAddress(
            localIp,
            localMask
        )

        // 计算广播地址

        var networkBroadcastIp: String? = try {
            val broadcastIpAddress = StringBuffer()
            val networkIp = CommonUtils2.getNetworkAddress(localIp, localMask)
            if (localMask != null && networkIp != null) {
                val subnetPrefixLength =
                    CommonUtils2.getSubnetPrefixLength(localIp, localMask)
                val ipv4Block = IntArray(4)
                val broadcastIP: Int =
                    (1 shl (32 - subnetPrefixLength)) - 1
                try {
                    val array = networkIp.split("\\.".toRegex())
                        .toTypedArray()
                    for (b in ipv4Block.indices) {
                        ipv4Block[b] = array[b].toInt()
                    }
                    ipv4Block[ipv4Block.size - 1] =
                        ipv4Block[ipv4Block.size - 1] + broadcastIP
                } catch (e: NumberFormatException) {
                    System.out.println(e.message)
                }

                // Carries go up one octet at a time. The carry into the first octet is only
                // checked when the third octet overflowed.
                if (ipv4Block[3] > 255) {
                    val b1 = ipv4Block[3] / 256
                    ipv4Block[3] = ipv4Block[3] % 256
                    ipv4Block[2] = ipv4Block[2] + b1
                }
                if (ipv4Block[2] > 255) {
                    val b1 = ipv4Block[2] / 256
                    ipv4Block[2] = ipv4Block[2] % 256
                    ipv4Block[1] += b1
                    if (ipv4Block[1] > 255) {
                        val b = ipv4Block[1] / 256
                        ipv4Block[1] = ipv4Block[1] % 256
                        ipv4Block[0] += b
                    }
                }
                for (i in ipv4Block.indices) {
                    if (i == ipv4Block.size - 1) {
                        ipv4Block[i] = ipv4Block[i] - 1
                    }
                    if ("" == broadcastIpAddress.toString() || broadcastIpAddress.length == 0) {
                        broadcastIpAddress.append(ipv4Block[i])
                    } else {
                        broadcastIpAddress.append("." + ipv4Block[i])
                    }
                }
                broadcastIpAddress.toString()
            } else {
                null
            }
        } catch (exp: Exception) {
            localIp
        }

        val networkSearchArray: ArrayList<String> = ArrayList()

        if (networkAddress != null && networkBroadcastIp != null) {
            val startIpv4Block = IntArray(4)
            val endIpv4Block = IntArray(4)

            var searchIp: String?
            try {
                val startArray =
                    networkAddress.split("\\.".toRegex()).toTypedArray()
                val endArray =
                    networkBroadcastIp.split("\\.".toRegex())
                        .toTypedArray()

                for (networkIpBlockIndex in startIpv4Block.indices) {
                    startIpv4Block[networkIpBlockIndex] = startArray[networkIpBlockIndex].toInt()
                    endIpv4Block[networkIpBlockIndex] = endArray[networkIpBlockIndex].toInt()

                }

                // This walks every address from the network address to the end address, octet by
                // octet. The inner bounds only narrow on the first and last value of the outer
                // octet.
                for (i in startIpv4Block[0]..endIpv4Block[0]) {
                    var s = 0
                    if (i == startIpv4Block[0]) {
                        s = startIpv4Block[1]
                    }
                    var e = 255
                    if (i == endIpv4Block[0]) {
                        e = endIpv4Block[1]
                    }

                    for (j in s..e) {
                        var ss = 0
                        if (j == startIpv4Block[1]) {
                            ss = startIpv4Block[2]
                        }
                        var ee = 255
                        if (j == endIpv4Block[1]) {
                            ee = endIpv4Block[2]
                        }
                        for (k in ss..ee) {
                            var sss = 0
                            if (k == startIpv4Block[2]) {
                                sss = startIpv4Block[3]
                            }
                            var eee = 255
                            if (k == endIpv4Block[2]) {
                                eee = endIpv4Block[3]
                            }

                            for (m in sss..eee) {
                                searchIp = "${i}" + "." + j + "." + k + "." + m
                                // min/max host
                                if (m in minHost..maxHost) {
                                    networkSearchArray.add(searchIp)
                                }
                            }
                        }
                    }
                }
            } catch (exp: Exception) {

            }
        }


        // This fallback only covers the local /24 prefix. rangeStart/rangeEnd keep their inherited
        // values unless both bounds are ordered and within 1..255.
        if (networkSearchArray.isEmpty()) {
            // 若未生成网段ip列表，则按本地ip前缀遍历主机号范围
            Logger2.debug(LID, "createIPList isEmpty")
            val ipPrefix = localIp.substring(0, localIp.lastIndexOf('.') + 1)

            if (maxHost >= minHost && minHost in 1..<256 && maxHost in 1..<256) {
                rangeStart = minHost
                rangeEnd = maxHost
            }

            val sb = StringBuilder()
            val sadpDeviceList: ArrayList<SADPDeviceModel> = ArrayList()
            sadpDeviceList.addAll(SadpServer.getInstance().getDevices())


            // 生成IP列表
            for (i in rangeStart..rangeEnd) {
                sb.clear()
                sb.append(ipPrefix)
                sb.append(i.toString())
                val searchIp = sb.toString()

                networkSearchArray.add(searchIp)
            }
        }

        /*
        * 过滤掉与过滤列表中的值相同的ip
        * */
        val filteredIps: MutableList<Pair<String, String?>> = mutableListOf<Pair<String, String?>>(
            Pair("localNetwork", localMask)
        )

        if (!userInput.isNullOrEmpty()) {
            val b = filteredIps.none {
                it.second == userInput
            }
            if (b) {
                filteredIps.add(Pair("userInput", userInput))
            }
        }

        networkSearchArray.removeAll { ip -> filteredIps.any { it.second == ip } }

        /*
        * 根据配置的过滤ip列表过滤掉指定ip
        * */
        val iterator = networkSearchArray.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()

            var isFind = false
            val sadpDeviceList2: ArrayList<SADPDeviceModel> = ArrayList()
            // The SADP device list is copied again for every candidate, so devices found during
            // filtering are also skipped.
            sadpDeviceList2.addAll(SadpServer.getInstance().getDevices())


            // 过滤SADP已搜索到的设备ip
            for (sadpModel in sadpDeviceList2) {
                if (TextUtils.equals(sadpModel.iPV4Address, next)) {
                    isFind = true
                    break
                }
            }

            if (!isFind) {
                isFind = !excludedIps.isNullOrEmpty()
                        && excludedIps.any {
                    TextUtils.equals(
                        it,
                        next
                    )
                }
            }

            if (!isFind) {
                // Surviving candidates are appended to the inherited addressList, and that list
                // is what gets pinged.
                addressList.add(next)
            }
        }

        Logger2.debug(LID, "total ip list ${addressList.size}")
        try {
            if (addressList.isNotEmpty()) {
                // The latch has one count per address. await stops waiting after 30 seconds, so
                // tasks still running are left out of the result.
                val counterRef = CountDownLatch(addressList.size)

                addressList.forEach {
                    PingTask(counterRef, it, { task ->
                        responsiveIps.add(task as PingTask)
                    }).apply {
                        pingTasks.add(this)

                        try {
                            ExecutorPools.getPrimaryExecutor().execute(this)
                        } catch (exp: Exception) {

                        }
                    }
                }

                // This call blocks the calling thread for up to 30 seconds.
                counterRef.await(30, TimeUnit.SECONDS)
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }

        Logger2.debug(LID, "finishConnectWork")

        // This is reached after a timeout as well, so scanFrom only sees the tasks finished by
        // then.
        scanFrom(localInterfaceIp)
    }

    private fun startTimer() {

    }

    companion object {
        private val LID = "ipFinder"
    }

}
