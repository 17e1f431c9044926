/*
 * Samples this app's CPU share from one run of the top command every ten minutes and keeps running
 * statistics over the samples. start queues a loop on the shared record executor. While
 * QualityStaticsManager reports running, the loop calls getCpuInfo, serialises the result to JSON
 * and hands it to PrefUtils. getCpuInfo takes one sample from getCurrentAppUsage and folds it into
 * min, max, total and a sorted sample list, which the object keeps across calls.
 */
package hik.common.os.qualitystatics.record

import android.content.Context
import android.os.SystemClock
import hik.common.os.qualitystatics.GlobalHolder
import hik.common.os.qualitystatics.QualityStaticsManager
import hik.common.os.qualitystatics.model.CPUInfo
import hik.common.os.commondownload.utils.JsonUtils
import hik.common.os.qualitystatics.util.L
import hik.common.os.qualitystatics.util.PrefUtils
import hik.common.os.qualitystatics.util.ShellCMDUtils
import kotlin.text.Regex

internal object CPUInfoRecorder {

    /**
     * Set once a header row with the S[%CPU] column is seen and never cleared, so later samples
     * keep reading the fourth-from-last field.
     */
    private var isMulticore: Boolean = false

    /**
     * Extremes start inverted so the first sample sets both; start does not reset them, so they
     * span every sample taken since the object was loaded.
     */
    private var minUsage = 100.0
    private var maxUsage = 0.0
    /**
     * Sample list, re-sorted ascending after each addition so the median can be read by index; it
     * grows by one per sample.
     */
    private val usageListRecorded = ArrayList<Double>()
    private var usageTotalRecorded = 0.0

    private const val SINGLE_CPU_PERCENT_ROW_KEY = "S[%CPU]"
    private const val CPU_PERCENT_ROW_KEY = "CPU%"
    private const val MULTI_CPU_KEY = "%cpu"

    /**
     * Ten minutes, in milliseconds, between samples.
     */
    private const val CPU_RECORD_CYCLE = 10 * 60 * 1000L

    private var mPerf: PrefUtils? = null

    /**
     * Clears the sample list and total and keeps the given PrefUtils, then queues the loop;
     * isRunning is checked before each sample, so the first sample is taken at once.
     */
    fun start(context: Context, perf: PrefUtils?) {
        usageListRecorded.clear()
        usageTotalRecorded = 0.0
        mPerf = perf

        GlobalHolder.dataRecordExecutor.execute(object : Runnable {
            override fun run() {
                while (QualityStaticsManager.isRunning()) {
                    mPerf?.putCpuData(JsonUtils.toJson(getCpuInfo(context)))
                    SystemClock.sleep(CPU_RECORD_CYCLE)
                }
            }
        })
    }

    internal fun getCpuInfo(context: Context): CPUInfo {
        val curUsage = getCurrentAppUsage(context)

        if (minUsage > curUsage) {
            minUsage = curUsage
        }

        if (maxUsage < curUsage) {
            maxUsage = curUsage
        }

        usageListRecorded.add(curUsage)
        usageTotalRecorded += curUsage
        // Average over all samples so far, e.g. 0.1, 0.3 and 0.2 give 0.6 / 3 = 0.2.
        val avgUsage = usageTotalRecorded / usageListRecorded.size
        val listSize = usageListRecorded.size
        if (listSize > 1) {
            usageListRecorded.sortBy { it }
        }
        // Index size / 2 of the sorted list takes the upper middle for an even count: 0.1, 0.2,
        // 0.3, 0.5 gives index 2, i.e. 0.3.
        val median = usageListRecorded[listSize / 2]

        return CPUInfo(maxUsage, minUsage, avgUsage, median)
    }

    /**
     * Returns this app's CPU use as a fraction of total capacity, or 0.0 when no row matches the
     * package name.
     */
    internal fun getCurrentAppUsage(context: Context): Double {
        // Divisor for the raw value; it stays 100 unless a %cpu capacity line is seen, so a plain
        // 12% becomes 0.12.
        var cpuRate = 100.0
        var currentRow: String
        var currentRowKey = CPU_PERCENT_ROW_KEY
        var rowIndex = -1
        var logLine = 0

        val logLinesInList: MutableList<String> = ShellCMDUtils.execute("top", "-n", "1")

        val curPkgName: String = context.packageName

        val iLine: Iterator<String> = logLinesInList.iterator()
        @Suppress("LoopToCallChain")
        while (iLine.hasNext()) {
            val line = iLine.next()

            currentRow = line.trim()

            L.e("CPUInfoUtils", "line $logLine: $currentRow")

            // A line such as 800%cpu gives total capacity across cores. The digits just before the
            // key are read as the divisor, and the header key switches to S[%CPU].
            if (currentRow.contains(MULTI_CPU_KEY)) {
                val cpuKeyStart = currentRow.indexOf(MULTI_CPU_KEY)
                var cpuKeyIndex = cpuKeyStart - 1
                while (cpuKeyIndex in 1..(currentRow.length - 1) && currentRow[cpuKeyIndex].isDigit()) {
                    cpuKeyIndex--
                }

                try {
                    cpuRate = currentRow.substring(cpuKeyIndex, cpuKeyStart).toDouble()
                    // Capacity below 100 is raised to 100, so the divisor is never less than one
                    // core.
                    if (cpuRate < 100) {
                        cpuRate = 100.0
                    }
                    currentRowKey = SINGLE_CPU_PERCENT_ROW_KEY
                } catch (e: java.lang.Exception) {
                    L.e(e.message)
                    e.printStackTrace()
                }

                //对于百核cpu情况，暂时认为单位是%cpu，所以暂时不处理单位转换（%idle就需要转换%）
            } else {
                // 找到CPU%的位置和自己apk的位置
                if (rowIndex < 0 && currentRow.contains(currentRowKey)) {
                    // Seeing the S[%CPU] header marks the output as multi-core style.
                    if (currentRowKey == SINGLE_CPU_PERCENT_ROW_KEY) {
                        isMulticore = true
                    }
                    // Finds the column position of the exact header token, splitting on runs of
                    // spaces just as process rows are split below.
                    for ((index, s) in currentRow.split(Regex(" +")).withIndex()) {
                        if (s == currentRowKey) {
                            rowIndex = index
                            break
                        }
                    }
                }
                // 找到自己APK的百分比
                if (rowIndex >= 0) {
                    // Every line from the header on is split, and its last field is taken as the
                    // process name.
                    val items = currentRow.split(Regex(" +"))
                    if (items.isEmpty()) {
                        return 0.0
                    }
                    val pkgNameForPID = items[items.size - 1]
                    if (pkgNameForPID == curPkgName) {
                        var appCpuRate = 0.0
                        try {
                            // Multi-core output reads the fourth field from the end; otherwise the
                            // header's column is read with any % sign removed. A parse failure
                            // leaves 0.0. E.g. 25 with capacity 800 returns 25 / 800 = 0.03125.
                            appCpuRate = if (isMulticore && items.size > 4) {
                                items[items.size - 4].toDouble()
                            } else {
                                items[rowIndex].replace("%", "").toDouble()
                            }

                        } catch (e: Exception) {
                            L.e(e.message)
                        }
                        val percent = appCpuRate / cpuRate
                        return percent
                    } else if (pkgNameForPID.endsWith("+")) {
                        // A name ending in + has been shortened by top. The remainder is matched
                        // as a prefix of the package name, and the value is read the same way.
                        val subName = pkgNameForPID.substring(0, pkgNameForPID.length - 1)
                        //Activity管理的fragment的百分百算在管理它的Activity那里
                        if (curPkgName.startsWith(subName)) {
                            var appCpuRate = 0.0
                            try {
                                appCpuRate = if (isMulticore && items.size > 4) {
                                    items[items.size - 4].toDouble()
                                } else {
                                    items[rowIndex].replace("%", "").toDouble()
                                }

                            } catch (e: Exception) {
                                L.e(e.message)
                            }
                            val percent = appCpuRate / cpuRate
                            return percent
                        }
                    }
                }
            }
            logLine++
        }
        return 0.0
    }
}
