/*
 * Resolves a cover image file path for a device, channel and time range, trying the local cache
 * first and otherwise fetching remotely with relay server info and a ticket. Holders are kept per
 * cache key so later requests for the same key reuse them instead of asking for new relay data.
 * Remote results reach the callback at once, while the copy to the local cache runs on this
 * object's coroutine scope. The callback receives an empty string when no relay data can be
 * obtained.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import hik.common.os.ezdevicemgr.model.RelayServeInfo
import hik.common.os.playersdk.record.cover.RecordCoverFetchManager
import hik.common.os.playersdk.record.cover.RelayTicket
import hik.common.os.videoplayer.utils.LogUtils
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoverImageRepository :  CoroutineScope by CoverCoroutineScope() {
    /**
     * Weak keys: an entry may be cleared once its key string has no other strong reference, and
     * the next request then fetches a new holder.
     */
    private val fetchHolderMap: WeakHashMap<String, FetchHolder> = WeakHashMap(16)
    /**
     * Created on first use, so calling stop() before any fetch also constructs the data source.
     */
    private val remoteDataSource: RemoteDataSource by lazy { obtainRemoteDataSource() }

    internal fun obtainRemoteDataSource(): RemoteDataSource {
        return RemoteDataSource();
    }

    /**
     * The callback is not made to wait for the cache save, so the file may not be recorded yet
     * when the caller receives it.
     */
    private fun onRemoteCoverFetched(context: Context, cacheKey: String, filePath: String, callBack: (String) -> Unit) {
        launch {
            LogUtils.d("CoverImageComponent", "$TAG 缓存到本地")
            LocalCacheManager.saveImageToCache(context, cacheKey, filePath)
        }
        LogUtils.d("CoverImageComponent", "$TAG 远程回调 $filePath")
        callBack(filePath)
    }

    private suspend fun fetchRemote(deviceId: String, channelId: Int, holder: FetchHolder, rangeTime:  String, context: Context, cacheKey: String, callBack: (String) -> Unit) {
        remoteDataSource.getCoverImage(deviceId, channelId, holder, rangeTime) {
            onRemoteCoverFetched(context, cacheKey, it, callBack)
        }
    }

    private fun generateCacheKey(deviceId: String, channelNo: Int, rangeTime: String): String {
        // For example, device "A1", channel 3 and range "R" give "A1-3-R".
        return deviceId + "-" + channelNo + "-" + rangeTime
    }

    fun stop() {
        remoteDataSource.stop()
    }

    suspend fun getCoverImage(context: Context, deviceId: String, channelId: Int, rangeTime: String, callBack: (String) -> Unit) {
        val cacheKey = generateCacheKey(deviceId, channelId, rangeTime)
        var imageFileName = LocalCacheManager.getCacheImage(context, cacheKey)
        // A cached name that fails FileUtils.isFileExists is passed to FileUtils.delete(FileUtils.getFileByPath(...)) and cleared, so the lookup falls
        // through to a remote fetch.
        if (imageFileName != null && imageFileName.isNotEmpty() && !FileUtils.isFileExists(imageFileName)) {
            FileUtils.delete(FileUtils.getFileByPath(imageFileName))
            imageFileName = ""
        }
        // 1. 先判断缓存,存在则回调
        if (!imageFileName.isNullOrEmpty()) {
            LogUtils.d("CoverImageComponent", "$TAG 缓存回调 $deviceId,$channelId,$rangeTime,$imageFileName")
            callBack(imageFileName)
            return
        }
        // 2. 判断内存中的FetchHolder对象，存在则直接使用进行查询
        var holder = fetchHolderMap[cacheKey]
        if (holder != null) {
            fetchRemote(deviceId, channelId, holder, rangeTime, context, cacheKey, callBack)
            return
        }
        // 3. 生成FetchHolder对象,并缓存
        val fetchHolder = try {
            // A holder is built only when both the relay server and the ticket are non-null.
            withContext((Dispatchers.IO)) {
                val dps: RelayServeInfo? = RecordCoverFetchManager.getRelayServer(deviceId, channelId, null)
                val ticket: RelayTicket? = RecordCoverFetchManager.getRelayTicket(deviceId, channelId, null)
                return@withContext if (dps != null && ticket != null) FetchHolder(dps, ticket) else null
            }
        } catch (e: Exception) {
            null
        }
        if (fetchHolder == null) {
            LogUtils.d("CoverImageComponent", "$TAG 远程获取失败 $deviceId,$channelId,$rangeTime,$imageFileName")
            callBack("")
            return
        }
        holder = fetchHolder
        // Stored only on success, so a failed lookup is retried on the next request for this key.
        fetchHolderMap[cacheKey] = holder
        // 4. 使用FetchHolder对象进行查询
        fetchRemote(deviceId, channelId, holder, rangeTime, context, cacheKey, callBack)

    }

    private const val TAG = "CoverImageRepository"

}
