/*
 * Fetches the version JSON for the configured type on the IO dispatcher. Before the request it
 * records a start-time statistic, builds the "version" address from the option and marks that
 * address as START in the shared status store.
 */
package hik.common.os.commondownload.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import hik.common.os.commondownload.DownLoadStatusStore
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadStatus
import hik.common.os.commondownload.ktx.getAddress
import hik.common.os.commondownload.utils.EventStatisticsUtils

internal class MD5ResourceRepository(private val option: DownloadOption) {

    companion object {
        private const val UPDATE_TIME = "updateTime"
        private const val TAG = "MD5ResourceRepository"
        private const val SUPPORT_LOW_NVR_CONFIG_VERSION = 1.0
        private const val SUPPORT_LOW_IPC_CONFIG_VERSION = 1.0
        private const val SUPPORT_LOW_AXHYPRO_CONFIG_VERSION = 1.0
        private const val SUPPORT_LOW_AXIOM_SOUND_VERSION = 1.0

    }

    /**
     * The result is whatever DownloadHttpRequest.downloadJson returns; callers must call this from
     * a coroutine.
     */
    suspend fun getVersionTag() = Dispatchers.IO {
        EventStatisticsUtils.downloadResourceStartTimeStatistics(true, option.configType)
        var address = getAddress(option, "version", true)
        DownLoadStatusStore.getInstance().addResultStatus(address, DownloadStatus.START)
        DownloadHttpRequest.downloadJson(address)
    }
}
