/*
 * Finds free IPv4 addresses on the local segment and reports up to a maximum number of them, with
 * the gateway and subnet mask, to a JSON callback. Candidates are the segment's addresses that are
 * neither held by a device in SadpDeviceManager's list nor in excludedIpList. run drives the work
 * on the thread that calls it: locate the segment, derive its first and last address, fill
 * foundIps with candidates, submit one PingTask per candidate and wait on a latch, then
 * onPingResult and reportResult. Task callbacks run on pool threads and share allTaskList,
 * availableTaskList and pingTasks under the allTaskList monitor. Once targetCount tasks finish
 * without failure, tasks still queued are pulled from the pool and marked timed out.
 */
package hik.business.os.convergence.feature.device.batchconfig.ipmanager

import android.os.CountDownTimer
import android.text.TextUtils

import threadpool.TaskExecutor

import ipscan.BaseIpFinder
import ipscan.IpSegment
import ipscan.PingTask

import hik.business.os.convergence.component.flurry.BatchConfigAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import ezpm.util6.CommonUtils2 as IpUtils
import hik.business.os.convergence.component.utils.JsonUtils
import app.log.Logger2 as LogUtils2
import hik.business.os.convergence.feature.device.config.model.SADPDeviceModel
import hik.business.os.convergence.feature.device.config.server.SadpDeviceManager

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * rangeStart and rangeEnd replace the fallback last-octet range only when both lie in 1..255 and
 * start is not above end. targetCount is the number of failure-free tasks that triggers cancelling
 * the rest.
 */
abstract class OnSiteIpFinder(
    @JvmField val rangeStart: Int,
    @JvmField val rangeEnd: Int,
    @JvmField val targetCount: Int,
    @JvmField val excludedIpList: java.util.ArrayList<String>?
) : BaseIpFinder(rangeStart, rangeEnd) {

    @JvmField
    var timer: CountDownTimer? = null

    /**
     * Addresses whose task was flagged timedOut without a failure; reportResult falls back to this
     * list when no task succeeded.
     */
    @JvmField
    val unresponsiveIpList = ArrayList<String>()

    /**
     * Tasks whose callback saw no failure, appended in completion order; guarded by allTaskList's
     * monitor.
     */
    @JvmField
    val availableTaskList = ArrayList<PingTask>()
    /**
     * Every task whose callback has run. A task in pingTasks but absent here is still queued or
     * running. This list's monitor also guards availableTaskList and pingTasks.
     */
    @JvmField
    val allTaskList = ArrayList<PingTask>()

    /**
     * Progress is posted to the main thread first. With no segment found, the current foundIps is
     * reported with an empty mask and no task is run.
     */
    override fun run() {
        mainHandler.post { progress() }

        val findSegment = findSegment()
        val pingResultIpList = foundIps
        if (findSegment == null) {
            reportResult("", pingResultIpList)
            return
        }
        val localIp = findSegment.ip
        val netMask = findSegment.mask
        // The network address itself is the start of the range, so it becomes a candidate too.
        val startIp = IpUtils.getNetworkAddress(localIp, netMask)
        val endIp = getEndIp(localIp, netMask)

        val list = createIpTaskList(localIp, startIp, endIp)
        pingIps(list)
        onPingResult(findSegment)
    }

    // Last address of the segment, computed from the network address and the prefix length
    private fun getEndIp(localIp: String?, netMask: String?): String? {
        // Adds hostCount − 1 to the network address's last octet, carries overflow upward, then
        // subtracts one when formatting.
        return try {
            val buffer = StringBuffer()
            val networkIp = IpUtils.getNetworkAddress(localIp!!, netMask)
            if (localIp != null && netMask != null && networkIp != null) {
                val prefixLength = IpUtils.getSubnetPrefixLength(localIp, netMask)
                val ipArray = IntArray(4)
                try {
                    // Example: prefix 23 gives 1 shl 9 = 512 addresses in the segment.
                    val hostCount = 1 shl (32 - prefixLength)
                    for (index in 0 until 4) {
                        val value = networkIp.split("\\.".toRegex()).toTypedArray()[index].toInt()
                        ipArray[index] = value
                        if (index == 3) {
                            ipArray[index] = value
                            break
                        }
                    }
                    ipArray[3] = hostCount - 1 + ipArray[3]
                } catch (e: NumberFormatException) {
                    println(e.message)
                }
                // carry overflowing octets into the higher ones
                val fourth = ipArray[3]
                // Continuing the /23 example: 511 becomes 255 and the third octet becomes 0 + 1 =
                // 1.
                if (fourth > 255) {
                    ipArray[3] = fourth % 256
                    ipArray[2] += fourth / 256
                }
                val third = ipArray[2]
                if (third > 255) {
                    ipArray[2] = third % 256
                    val second = ipArray[1] + third / 256
                    ipArray[1] = second
                    if (second > 255) {
                        ipArray[1] = second % 256
                        // The first octet is raised without wrapping at 255.
                        ipArray[0] += second / 256
                    }
                }
                for (index in 0 until 4) {
                    if (index == 3) {
                        ipArray[index]--
                    }
                    // A dot is prepended only once the buffer already holds an octet.
                    if (buffer.toString() != "" && buffer.isNotEmpty()) {
                        buffer.append("." + ipArray[index])
                    } else {
                        buffer.append(ipArray[index])
                    }
                }
                buffer.toString()
            } else {
                null
            }
        } catch (e: Exception) {
            localIp
        }
    }

    /**
     * Candidates are appended to foundIps, and foundIps is returned, not pingList.
     */
    private fun createIpTaskList(
        localIp: String,
        startIp: String?,
        endIp: String?
    ): MutableList<String> {
        val pingList = ArrayList<String>()
        if (startIp != null && endIp != null)
            try {
                val startIpList = startIp.split("\\.".toRegex()).toTypedArray()
                val endIpList = endIp.split("\\.".toRegex()).toTypedArray()
                val startIpArray = IntArray(4) { startIpList[it].toInt() }
                val endIpArray = IntArray(4) { endIpList[it].toInt() }
                for (a in startIpArray[0]..endIpArray[0]) {
                    val aStart = if (a == startIpArray[0]) startIpArray[1] else 0
                    val aEnd = if (a == endIpArray[0]) endIpArray[1] else 255
                    for (b in aStart..aEnd) {
                        val bStart = if (b == startIpArray[1]) startIpArray[2] else 0
                        val bEnd = if (b == endIpArray[1]) endIpArray[2] else 255
                        for (c in bStart..bEnd) {
                            var dStart = if (c == startIpArray[2]) startIpArray[3] else 0
                            val dEnd = if (c == endIpArray[2]) endIpArray[3] else 255
                            while (dStart <= dEnd) {
                                pingList.add("$a.$b.$c.$dStart")
                                ++dStart
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        // The fallback keeps localIp's first three octets and walks the last octet over
        // lastOctetStart..lastOctetEnd. With rangeStart 10 and rangeEnd 20 that gives prefix.10 to
        // prefix.20.
        if (pingList.isEmpty()) {
            LogUtils2.log("ipFinder", "createIPList isEmpty")
            val prefix = localIp.substring(0, localIp.lastIndexOf('.') + 1)
            if (rangeEnd >= rangeStart && (1..255).contains(rangeStart)
                && (1..255).contains(rangeEnd)
            ) {
                lastOctetStart = rangeStart
                lastOctetEnd = rangeEnd
            }
            val stringBuilder = StringBuilder()
            val arrayList = java.util.ArrayList<SADPDeviceModel>()
            val sadpDeviceList = SadpDeviceManager.getInstance().deviceList
            arrayList.addAll(sadpDeviceList)
            for (b in lastOctetStart..lastOctetEnd) {
                stringBuilder.clear()
                stringBuilder.append(prefix)
                stringBuilder.append(b.toString())
                pingList.add(stringBuilder.toString())
            }
        }

        // The device list is re-read and copied for each candidate, so devices that appear
        // mid-loop still exclude later addresses.
        for (ip in pingList) {
            val arrayList = java.util.ArrayList<SADPDeviceModel>()
            val sadpDeviceList = SadpDeviceManager.getInstance().deviceList
            arrayList.addAll(sadpDeviceList)
            // The labeled return gives false as soon as any device's IPv4 address equals the
            // candidate.
            val download = run {
                for (sadpDeviceModel in arrayList) {
                    if (TextUtils.equals(sadpDeviceModel.getIPV4Address(), ip)) {
                        return@run false
                    }
                }
                true
            }
            var isAdd = download
            // The exclusion list is consulted only for addresses no device holds.
            if (isAdd && !excludedIpList.isNullOrEmpty()) {
                for (exIp in excludedIpList) {
                    if (TextUtils.equals(exIp, ip)) {
                        isAdd = false
                        break
                    }
                }
            }
            // foundIps is only appended to, with no duplicate check against what it already holds.
            if (isAdd)
                foundIps.add(ip)
        }

        LogUtils2.log("ipFinder", "total ip list " + foundIps.size)
        return foundIps
    }

    private fun pingIps(list: MutableList<String>) {
        try {
            if (!list.isNullOrEmpty()) {
                //连接任务完成计数器
                val countDownLatch = CountDownLatch(list.size)
                // The latch counts one per address, so the wait below ends early only after every
                // task has counted down.
                for (task in list) {
                    // This callback runs once per finished task, under the allTaskList lock, so
                    // the three shared lists change together.
                    val connectTask1 = PingTask(countDownLatch, task) { connectTask ->
                        synchronized(allTaskList) {
                        allTaskList.add(connectTask)
                        // A task with no failure counts toward targetCount.
                        if (connectTask.failure == null) {
                            LogUtils2.log(
                                "ipFinder",
                                "unavailableIPConnectTaskList ip add count=" + availableTaskList.size
                            )
                            availableTaskList.add(connectTask)
                        }
                        //ip数量够了就把剩下的任务暂停掉
                        if (availableTaskList.size >= targetCount) {
                            // availableTaskList only grows, so every later callback also passes
                            // this check and rescans pingTasks.
                            LogUtils2.log("ipFinder", "total ip enough count=$targetCount")
                            //把等待中的线程移除，正在执行的不影响
                            val unavailabeList = ArrayList<PingTask>()
                            // Only tasks already added to pingTasks are seen here. Tasks the
                            // submit loop adds after this scan are not cancelled by it.
                            for (connectTask in pingTasks) {
                                if (!allTaskList.contains(connectTask)) {
                                    unavailabeList.add(connectTask)
                                }
                            }
                            for (unAvailableTask in unavailabeList) {
                                try {
                                    val executor = TaskExecutor.instance()
                                    // Locking the executor keeps the pool's state from changing
                                    // between the shutdown check and the queue removal.
                                    synchronized(executor) {
                                        //线程池未关闭或正在终止时，把任务从等待队列中移除
                                        if (executor.pool != null) {
                                            if (!executor.pool!!.isShutdown || executor.pool!!.isTerminating) {
                                                executor.pool!!.queue.remove(unAvailableTask)
                                            }
                                        }
                                    }
                                } catch (ex: Exception) {
                                }

                                // The timedOut flag is what onPingResult uses to list the address
                                // as unresponsive. connect() then runs on this callback thread
                                // while the lock is held. A second exception escapes the callback.
                                unAvailableTask.timedOut = true
                                try {
                                    unAvailableTask.connect()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    unAvailableTask.connect()
                                }
                            }
                        }
                        }
                    }
                    // Adding under the callbacks' lock keeps their scan of pingTasks from racing
                    // with this loop.
                    synchronized(allTaskList) {
                        pingTasks.add(connectTask1)
                    }
                    try {
                        // A task that fails to submit is dropped silently.
                        TaskExecutor.instance().submit(connectTask1)
                    } catch (ignored: Exception) {
                    }
                }
                // Waits until every task has counted down or 30 seconds pass. A timeout is not
                // distinguished, and the method goes on either way.
                countDownLatch.await(30, TimeUnit.SECONDS)
            }
        } catch (ex: Exception) {
            ex.printStackTrace();
        }
        LogUtils2.log("ipFinder", "finishConnectWork")
    }

    override fun onPingResult(ipAddress: IpSegment) {
        val pingResultList = ArrayList<String>()
        // The result order is the order in which callbacks ran, not address order.
        for (task in availableTaskList) {
            pingResultList.add(task.ip)
        }
        // Unresponsive addresses are gathered only when fewer than targetCount tasks succeeded.
        if (pingResultList.size < targetCount) for (task in pingTasks) {
            val failure = task.failure
            if (failure != null) {
                foundIps.remove(failure)
            } else if (task.timedOut) {
                unresponsiveIpList.add(task.ip)
            }
        }
        // The mask comes from the segment found in run.
        reportResult(ipAddress.mask, pingResultList)
    }

    override fun reportResult(maskAddress: String, ipList: java.util.ArrayList<String>) {
        // Throws ClassCastException for any subclass other than OnSiteIpFinderImpl, which supplies
        // callback and maxResultCount.
        val finder = this as OnSiteIpFinderImpl
        val pingResultList = ArrayList<String>()
        pingResultList.addAll(ipList)
        LogUtils2.log("ipFinder", "pingResultIp list " + pingResultList.size)
        // With no successful address, timed-out addresses are reported in their place.
        if (pingResultList.isEmpty()) {
            pingResultList.addAll(unresponsiveIpList)
            LogUtils2.log("ipFinder", "pingUnResultIp list " + pingResultList.size)
        }

        val callback = finder.callback
        // An empty result still invokes the callback, with an empty JSONObject.
        if (pingResultList.isNullOrEmpty()) {
            callback.invoke(JSONObject())
        } else {
            var gatewayAddress = IpUtils.getGatewayIp()
            val hitResultCount = pingResultList.size
            val jsonArray = JSONArray()
            val list = java.util.ArrayList<String>()
            // Keeps the first maxResultCount hits. With a limit of 5, three hits yield 3 and eight
            // hits yield the first 5.
            for (idx in 0 until finder.maxResultCount) {
                if (idx < hitResultCount) {
                    jsonArray.put(pingResultList[idx])
                    list.add(pingResultList[idx])
                }
            }

            // Only the first hit outside the gateway's subnet raises the analytics event. The
            // gateway is read again just before reporting.
            if (!TextUtils.isEmpty(gatewayAddress) && !list.isNullOrEmpty()) {
                for (hitIp in list) {
                    if (!IpUtils.isSameSubnet(hitIp, gatewayAddress)) {
                        gatewayAddress = IpUtils.getGatewayIp()
                        val map: MutableMap<String, String> = LinkedHashMap()
                        map.put("ip", hitIp)
                        map.put("gateway", gatewayAddress)
                        map.put("subnetMask", maskAddress)
                        val pramsJson = JsonUtils.toJson(map)
                        FlurryReporter.reportEvent(
                            "dev_function_analyze_event",
                            mapOf(BatchConfigAnalysis.Key.IP_GATEWAY_DIFF.key to pramsJson)
                        )
                        break
                    }
                }
            }
            // Callback payload: "ip" holds the kept addresses, alongside "gateway" and
            // "subnetMask".
            val jsonObject = JSONObject()
            try {
                jsonObject.put("ip", jsonArray)
                jsonObject.put("gateway", gatewayAddress)
                jsonObject.put("subnetMask", maskAddress)
                callback.invoke(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
                callback.invoke(JSONObject())
            }
        }
        // Posted on both the empty and non-empty paths, after the callback has run.
        mainHandler.post { onFinish() }
    }

    /**
     * Does nothing here; overriding is optional.
     */
    override fun onFinish() {
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

}
