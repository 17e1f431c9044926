/*
 * Coordinates quality statistics. init creates the PrefUtils store once and marks the manager as
 * running. reportAndRecord runs on the shared executor: it parses the stored CPU and memory JSON,
 * reports each through QualityStaticsAgent, clears the store, then restarts both recorders. The
 * AppSizeUtils listener reports disk usage whenever size data arrives.
 */
package hik.common.os.qualitystatics

import android.content.Context

import hik.common.os.qualitystatics.model.CPUInfo
import hik.common.os.qualitystatics.model.MemInfo
import hik.common.os.qualitystatics.record.CPUInfoRecorder
import hik.common.os.qualitystatics.record.MemInfoRecorder
import hik.common.os.qualitystatics.util.AppSizeUtils
import hik.common.os.commondownload.utils.JsonUtils
import hik.common.os.qualitystatics.util.PrefUtils

/**
 * 质量统计服务
 */
object QualityStaticsManager {
    /**
     * Only guards init. After destroy or setRunning(false), the next init builds a fresh
     * PrefUtils.
     */
    private var isRunning = false
    private var mPerf: PrefUtils? = null

    private fun reportAndRecord(context: Context) {
        GlobalHolder.dataRecordExecutor.execute(object : Runnable {

            override fun run() {
                // If init has not run, mPerf is null and reporting is skipped, but recording still
                // restarts below.
                mPerf?.let { perfUtils->
                    val singleCpuPerformInfo = if (perfUtils.cpuData.isEmpty()) {
                        null
                    } else {
                        JsonUtils.formJson(perfUtils.cpuData, CPUInfo::class.java)
                    }
                    singleCpuPerformInfo?.also {
                        QualityStaticsAgent.requestCpuUsage(it.maxUsage, it.minUsage, it.aveUsage, it.midUsage)
                    }
                    val singleMemPerformInfo = if (perfUtils.memoryData.isEmpty()) {
                        null
                    } else {
                        JsonUtils.formJson(perfUtils.memoryData, MemInfo::class.java)
                    }
                    singleMemPerformInfo?.also {
                        QualityStaticsAgent.requestMemoryUsage(it.maxUsed, it.minUsed, it.aveUsed, it.midUsed)
                    }
                    // Clearing after reporting keeps the same stored samples from being sent again
                    // on the next run.
                    perfUtils.clear()
                }
                startRecord(context)
            }
        })
    }

    private fun setListener() {
        AppSizeUtils.getInstance().setDataListener(object : AppSizeUtils.OnBackListener {
            override fun backData(cacheSize: Long, dataSize: Long, apkSize: Long) {
                // The three sizes are summed, then integer division by 1024 drops the remainder.
                // For example, 2048+1024+1024 gives 4, and a total of 1500 gives 1.
                val diskSize = (cacheSize + dataSize + apkSize) / 1024
                QualityStaticsAgent.requestDiskUsage(diskSize)
            }
        })
    }

    /**
     * Passes the current mPerf to both recorders, which is null until init has run.
     */
    internal fun startRecord(context: Context) {
        CPUInfoRecorder.start(context, mPerf)
        MemInfoRecorder.start(context, mPerf)
    }

    fun destroy() {
        isRunning = false
    }

    fun init(context: Context) {
        if (isRunning) {
            return
        }
        mPerf = PrefUtils(context)
        isRunning = true
    }

    fun isRunning(): Boolean {
        return isRunning
    }

    fun setRunning(isRunning: Boolean) {
        this.isRunning = isRunning
    }
}
