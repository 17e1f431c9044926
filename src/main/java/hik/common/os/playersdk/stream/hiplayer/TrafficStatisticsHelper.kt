/*
 * Measures per-port throughput over a sliding one-second window. flowStart seeds a port, flowCome
 * appends running byte totals, getFlowPerSecond turns them into a rate and flowStop discards the
 * port. All methods are synchronized on this object, and while isOpen is false every call does
 * nothing and the rate reads 0.
 */
package hik.common.os.playersdk.stream.hiplayer

import java.util.HashMap

object TrafficStatisticsHelper {

    /**
     * Gate checked first by every method; switching it off leaves existing lists untouched.
     */
    var isOpen = false

    // 端口 -> (时间戳, 累计字节数) 列表
    private val flowMap: HashMap<Int, MutableList<Pair<Long, Long>>> = hashMapOf()

    /**
     * Negative byte counts are ignored. A missing or empty list is restarted with the given time,
     * while later entries are stamped with the current clock. Each new entry holds the previous
     * total plus dataBytes, so the last entry is the running sum.
     */
    @Synchronized
    fun flowCome(port: Int, dataBytes: Int, time: Long) {
        if (!isOpen) {
            return
        }

        if (dataBytes < 0) {
            return
        }
        flowMap[port]?.let {
            if (it.isNullOrEmpty()) {
                flowMap[port] = mutableListOf(Pair(time, dataBytes.toLong()))
            } else {
                // 丢弃一秒之前的记录
                while (!it.isNullOrEmpty() && it.firstOrNull()!!.first < System.currentTimeMillis() - 1000) {
                    val removeFirst = it.removeFirstOrNull()
                    if (removeFirst == null) {
                        break
                    }
                }
                val lastByteNumber = it.lastOrNull()?.second ?: 0L
                it.add(Pair(System.currentTimeMillis(), lastByteNumber + dataBytes))
            }
        } ?: let {
            flowMap[port] = mutableListOf(Pair(time, dataBytes.toLong()))
        }
    }

    @Synchronized
    fun flowStart(port: Int, time: Long) {
        if (!isOpen) {
            return
        }
        flowMap[port] = mutableListOf(Pair(time, 0L))
    }

    @Synchronized
    fun flowStop(port: Int) {
        if (!isOpen) {
            return
        }
        flowMap.remove(port)
    }

    /**
     * Uses the oldest entry within the last second that is older than the last entry. Each such
     * entry has a smaller timestamp, so the divisor is never zero. Fewer than two entries, or none
     * qualifying, yield 0.
     */
    @Synchronized
    fun getFlowPerSecond(port: Int): Long {
        if (!isOpen) {
            return 0
        }
        val now = System.currentTimeMillis()
        val list: MutableList<Pair<Long, Long>>? = flowMap[port]
        return list?.let { totalList ->
            if (totalList.size <= 1) {
                return 0
            }
            val lastEntry = totalList.last()
            totalList.forEach { each ->
                if (each.first >= now - 1000 && each.first < lastEntry.first) {
                    val totalSize = lastEntry.second - each.second
                    val totalTimes = lastEntry.first - each.first
                    // Example: at now=5000 with entries (4200, 0) and (4900, 3000), the result is
                    // 1000*3000/700 = 4285 bytes per second.
                    return (1000 * totalSize / totalTimes).coerceAtLeast(0)
                }
            }
            0
        } ?: 0
    }

}
