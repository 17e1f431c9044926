/*
 * Measures bytes per second for each port while isOpen is set. flowStart seeds a list with a zero
 * total, and flowCome appends running totals stamped with the current time and drops entries older
 * than one second. getFlowPerSecond derives a rate from that window. Every method is synchronized
 * and does nothing while isOpen is false.
 */
package hik.common.os.playersdk.hiplayer

import java.util.HashMap

object TrafficStatisticsHelper {
    var isOpen = false

    private val flowMap = HashMap<Int, MutableList<Pair<Long, Long>>>()

    @Synchronized
    fun flowCome(port: Int, dataBytes: Int, time: Long) {
        if (!isOpen)return
        if (dataBytes < 0)return

        val dataRecordList = flowMap[port]

        if(dataRecordList.isNullOrEmpty()){
            val dataList = mutableListOf<Pair<Long, Long>>()
            dataList.add(Pair(time,(dataBytes).toLong()))
            flowMap[port] = dataList
        }else{
            //清理(只保留一秒内的)
            while (dataRecordList.isNotEmpty()) {
                val firstOrNull = dataRecordList.firstOrNull()
                if(firstOrNull != null && firstOrNull.first < System.currentTimeMillis() - 1000){
                    val bytes = dataRecordList.removeFirstOrNull()
                    if (bytes == null) {
                        break
                    }
                }else{
                    break
                }
            }

            //加数据
            val currentBytes = dataRecordList.lastOrNull()?.second ?: 0L

            // Entries hold cumulative totals: a last total of 500 plus 300 new bytes stores 800.
            dataRecordList.add(Pair(System.currentTimeMillis(),currentBytes + dataBytes))
        }

    }

    @Synchronized
    fun flowStart(port: Int , time: Long){
        if (!isOpen)return
        val list = mutableListOf<Pair<Long, Long>>()
        list.add(Pair(time,0L))
        flowMap[port] = list
    }

    @Synchronized
    fun flowStop(port: Int){
        if (!isOpen)return
        flowMap.remove(port)
    }

    @Synchronized
    fun getFlowPerSecond(port: Int): Long{
        if (!isOpen)return 0
        val currentTime = System.currentTimeMillis()
        flowMap[port]?.let {
            if(it.size > 1){
                val last = it.last()
                for (pair in it) {
                    if(pair.first >= (currentTime - 1000) && pair.first < last.first){
                        // The first entry from the last second that is older than the newest one
                        // is used. Totals of 500 at 1000 ms and 2500 at 1500 ms give 1000*2000/500
                        // = 4000 bytes per second.
                        return ((1000 * (last.second - pair.second)) / (last.first - pair.first)).coerceAtLeast(0)
                    }
                }
            }
        }
        return 0
    }
}
