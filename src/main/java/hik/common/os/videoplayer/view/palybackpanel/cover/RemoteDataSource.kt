/*
 * Requests one recorded-video cover image per call and reports its file path through a
 * caller-supplied lambda. Each request's target file path serves as its key: getCoverImage
 * registers the lambda under that path in CoverCallbackManager, then asks RecordCoverFetchManager
 * to fetch into that path. The shared coverCallback later routes fetched results to the manager
 * and drops the path's entry on cancel or failure. stop halts all fetches and clears the manager.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import com.blankj.utilcode.util.PathUtils
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.record.cover.CoverCallback
import hik.common.os.playersdk.record.cover.Fragment
import hik.common.os.playersdk.record.cover.RecordCoverConnectInfo
import hik.common.os.playersdk.record.cover.RecordCoverFetchManager
import hik.common.os.videoplayer.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RemoteDataSource {

    companion object {
        const val TAG = "RemoteDataSource"
    }

    /**
     * Holds the pending lambdas keyed by target file path and is shared by all requests from this
     * instance.
     */
    private val coverCallbackManager by lazy {
        CoverCallbackManager()
    }

    /**
     * One listener serves every request, so results are told apart only by the file path each
     * event carries.
     */
    private val coverCallback = object : CoverCallback {

        override fun onCoverFetched(result: String) {
            LogUtils.d("CoverImageComponent", "RemoteDataSource response: filePath=$result")
            coverCallbackManager.onCoverFetched(result)
        }

        // On cancel or failure the caller's lambda is removed without being called.
        override fun onCancelled(filePath: String) {
            super.onCancelled(filePath)
            coverCallbackManager.removeCallback(filePath)
        }

        override fun onFetchFail(filePath: String, entity: ErrorEntity?) {
            super.onFetchFail(filePath, entity)
            coverCallbackManager.removeCallback(filePath)
        }

    }

    suspend fun getCoverImage(
        deviceId: String,
        channelId: Int,
        fetchHolder: FetchHolder,
        rangeTime: String,
        callBack: (String) -> Unit
    ) {
        // rangeTime must hold two numeric parts separated by "-"; for example "1000-2000" with
        // device "d" and channel 1 gives "<cache>/_d_1_1000_2000_.jpg".
        val range = rangeTime.split("-")
        val filePath =
            "${PathUtils.getInternalAppCachePath()}/_${deviceId}_${channelId}_${range[0]}_${range[1]}_.jpg"
        LogUtils.d(
            "CoverImageComponent",
            "RemoteDataSource request: range=${range[0]}-${range[1]};filePath=$filePath"
        )
        try {
            // The lambda is registered before the fetch starts so that a result arriving for this
            // path can find it.
            coverCallbackManager.addCallback(filePath, callBack)
            withContext(Dispatchers.IO) {
                RecordCoverFetchManager.fetchCovers(
                    RecordCoverConnectInfo(
                        fetchHolder.relayServerInfo,
                        fetchHolder.relayTicket,
                        deviceId,
                        channelId,
                        null
                    ), arrayListOf(
                        Fragment(
                            range[0].toLong(),
                            range[1].toLong(),
                            filePath
                        )
                    )
                )
            }
            // Runs after fetchCovers returns, and is reached only when no exception was thrown.
            RecordCoverFetchManager.setCoverCallback(coverCallback)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d(
                "CoverImageComponent",
                "RemoteDataSource " + (e.message ?: "exception message is null")
            )
            // Any failure to parse the range or to start the fetch is reported to the manager as
            // an empty path.
            coverCallbackManager.onCoverFetched("")
        }
    }

    /**
     * Stops every fetch on RecordCoverFetchManager, not only this instance's, and then calls
     * removeCallback without a path.
     */
    fun stop() {
        RecordCoverFetchManager.stopAll()
        coverCallbackManager.removeCallback()
        LogUtils.d("CoverImageComponent", "RemoteDataSource stop")
    }
}
