/*
 * Samples this app's memory every ten minutes as the total PSS that ActivityManager reports for
 * its own process, and keeps running statistics. start clears the sample list and total, then
 * queues a loop on the shared record executor. While QualityStaticsManager reports running, the
 * loop stores each getMemInfo result as JSON through PrefUtils. getMemInfo folds each sample into
 * min, max, total and a sorted list that the object keeps across calls.
 */
package hik.common.os.qualitystatics.record

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.os.SystemClock
import hik.common.os.qualitystatics.GlobalHolder
import hik.common.os.qualitystatics.QualityStaticsManager
import hik.common.os.qualitystatics.model.MemInfo
import hik.common.os.commondownload.utils.JsonUtils
import hik.common.os.qualitystatics.util.PrefUtils

object MemInfoRecorder {

    private var sizeListRecorded: ArrayList<Int> = ArrayList<Int>()

    private var sizeTotalRecorded: Int = 0

    /**
     * Extremes start inverted so the first sample sets both; start does not reset them.
     */
    private var minSize: Int = Integer.MAX_VALUE
    private var maxSize = Integer.MIN_VALUE

    private const val MEM_RECORD_CYCLE = 10 * 60 * 1000L

    fun start(context: Context, perf: PrefUtils?) {
        sizeListRecorded.clear()
        sizeTotalRecorded = 0

        GlobalHolder.dataRecordExecutor.execute(object : Runnable {
            override fun run() {
                while (QualityStaticsManager.isRunning()) {
                    perf?.putMemoryData(JsonUtils.toJson(getMemInfo(context)))
                    SystemClock.sleep(MEM_RECORD_CYCLE)
                }
            }
        })
    }

    internal fun getMemInfo(context: Context): MemInfo {
        val curSize = getCurrentAppOccupySize(context)

        if (minSize > curSize) {
            minSize = curSize
        }

        if (maxSize < curSize) {
            maxSize = curSize
        }
        sizeListRecorded.add(curSize)

        sizeTotalRecorded += curSize

        // Integer division truncates: samples 100 and 101 give 201 / 2 = 100. The median below is
        // index size / 2 of the sorted list, the upper middle for an even count.
        val avgSize = sizeTotalRecorded / sizeListRecorded.size
        val listSize = sizeListRecorded.size
        if (listSize > 1) {
            sizeListRecorded.sortBy { it }
        }
        val median = sizeListRecorded[listSize / 2]

        return MemInfo(maxSize, minSize, avgSize, median)
    }

    /**
     * Returns total PSS in kilobytes. Any exception yields 0, which is then recorded as a real
     * sample and can become the minimum.
     */
    internal fun getCurrentAppOccupySize(context: Context): Int {
        try {
            val myPid = Process.myPid()
            val mAm = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = mAm.getProcessMemoryInfo(intArrayOf(myPid))
            val procMemInfo = memInfo[0]
            val occupySize = procMemInfo.totalPss
            return occupySize
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
