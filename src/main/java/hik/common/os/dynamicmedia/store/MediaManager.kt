/*
 * Maps media keys to download URLs and fetches the media through Glide download-only requests that
 * keep the raw data in Glide's disk cache, logging each outcome to EventStatisticsAgent. init
 * fills mediaUrlMap from Images.json in the background, setServerAddress sets the prefix that
 * getMediaUrl puts in front of each path, and downloadImages warms the cache for a list of keys.
 * getByteArray and getLocalFile block until Glide finishes, so they must run off the main thread.
 * getByteArray also keeps the bytes in a memory cache, while getLocalFile lets only one download
 * per URL run at a time. clearCache empties every cache layer.
 */
package hik.common.os.dynamicmedia.store

import android.content.Context
import android.os.SystemClock
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Util
import hik.common.os.dynamicmedia.MediaException
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

object MediaManager {

    /**
     * Lazy, so the IO scope is only created the first time init or clearCache launches work on it.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(Dispatchers.IO + Job())
    }
    private const val TAG = "OSDM-MediaManager"

    /**
     * Key-to-path table read from Images.json; getMediaUrl uses a built-in path for any key that
     * is missing here.
     */
    internal val mediaUrlMap = mutableMapOf<String, String>()
    private val messageDigest = MessageDigest.getInstance("SHA-256")
    private const val FETCH_MEDIA = "osdm_fetch_media"
    /**
     * Uses the memory cache given by StoreManager's callback if there is one, and otherwise a
     * private LRU cache. LruResourceCache measures its size in bytes, so 1000_000L allows about
     * one million bytes of BytesResource data.
     */
    private val memoryResourceCache by lazy {
        StoreManager.mStoreCallback?.glideMemoryResourceCache
            ?: LruResourceCache(1000_000L)
    }
    /**
     * Stays empty until setServerAddress is called, so URLs built before that are only relative
     * paths.
     */
    private var serverAddress = ""

    /**
     * Maps each URL to the monitor that getLocalFile locks on, so two threads asking for the same
     * URL wait on the same object.
     */
    private val downloadLocks = ConcurrentHashMap<String, Any>()

    /**
     * Returns at once; the map fills later on the IO scope, so getMediaUrl calls made before it
     * finishes use the built-in path.
     */
    fun init(context: Context) {
        scope.launch {
            withContext(Dispatchers.IO) {
                // 读取Assets下的json文件 纯代码转换为map
                try {
                    val inputStream = context.resources.assets.open("Images.json")
                    // Sizes the buffer from available() and reads the asset with a single read
                    // call.
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    inputStream.close()
                    val json = String(buffer, Charsets.UTF_8)
                    val jsonObject = JSONObject(json)
                    val keys = jsonObject.keys()
                    // Each key is copied as a string with optString. If parsing fails, the catch
                    // prints the error and keeps any entries added so far.
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = jsonObject.optString(key)
                        mediaUrlMap[key] = value
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shares the object's monitor with getByteArray, which also keeps the shared messageDigest
     * from being used by two threads at once.
     */
    @Synchronized
    internal fun hasDiskCache(context: Context, glideUrl: MediaGlideUrl): Boolean {
        // The digest may still hold input from an earlier call, so it is cleared before the key is
        // written into it.
        messageDigest.reset()
        glideUrl.updateDiskCacheKey(messageDigest)
        // Builds the name under which Glide's disk cache stores the data entry for this key: the
        // SHA-256 hex of the key plus ".0". It checks for a non-empty file there without starting
        // any request.
        val imageCacheFile = File(
            Glide.getPhotoCacheDir(context),
            Util.sha256BytesToHex(messageDigest.digest()) + ".0"
        )
        return imageCacheFile.exists() && imageCacheFile.length() > 0
    }

    @WorkerThread
    @Synchronized
    @Throws(MediaException::class)
    fun getByteArray(context: Context, url: String): ByteArray {
        try {
            // The key prefix goes into MediaGlideUrl, and the same object is passed to
            // hasDiskCache, so all disk-cache checks for a URL depend on StoreManager.keyPrefix.
            val glideUrl = MediaGlideUrl(StoreManager.keyPrefix, url)
            // The memory cache is keyed by the bare url and not the prefixed Glide key.
            val cacheKey = MediaMemoryCacheKey(url)
            // 判断缓存数据
            val memSource =
                (memoryResourceCache.get(cacheKey)?.get() as? ByteArray)
            // 命中内存缓存， 快速返回
            if (memSource != null) {
                // 主动预下载
                Glide.with(context)
                    .downloadOnly()
                    .load(glideUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload()
                // The file key is the last path segment, so "srv/x/a.png" gives "a.png"; a URL
                // with no slash gives the whole URL.
                val fileStrArr = url.split("/")
                val file = fileStrArr.lastOrNull() ?: ""
                EventStatisticsAgent.log(
                    "osdm_load_source",
                    mutableMapOf("sourceFrom" to "cache", "fileKey" to file)
                )
                // On a memory hit the preload above is only started and never awaited, so the
                // bytes come back without waiting for disk or network.
                return memSource
            }
            // 未命中内存缓存，首次打开或被清理, 使用Glide同步下载
            val startTime = SystemClock.elapsedRealtime()
            // submit().get() blocks the caller. Because both listener methods return false, Glide
            // still completes the request normally, so a failure makes get() throw and the catch
            // below handles it.
            val source = Glide.with(context)
                .downloadOnly()
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Maps the first root cause to a code for the statistics log. The check
                        // order matters: the three specific network exceptions are tested before
                        // their parent IOException, and anything else gets the unknown code.
                        val errorCode = when (e?.rootCauses?.firstOrNull()) {
                            is java.net.SocketTimeoutException -> "http-1002"
                            is java.net.ConnectException -> "http-1001"
                            is java.net.UnknownHostException -> "http-1004"
                            is java.io.IOException -> "http-1000"
                            else -> "unknownException-1005"
                        }
                        val fileStrArr = url.split("/")
                        val file = fileStrArr.lastOrNull() ?: ""
                        EventStatisticsAgent.log(
                            "osdm_load_source",
                            mutableMapOf("sourceFrom" to "net", "fileKey" to file)
                        )
                        EventStatisticsAgent.log(
                            "osdm_download",
                            mutableMapOf(
                                "fileKey" to file,
                                "result" to "0",
                                "errorCode" to "$errorCode",
                            )
                        )
                        return false
                    }

                    // Glide marks the file as REMOTE when it was just downloaded; only that case
                    // logs a download event. The size is reported in KiB, so 2048 bytes becomes
                    // "2.0".
                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        val fileStrArr = url.split("/")
                        val file = fileStrArr.lastOrNull() ?: ""
                        EventStatisticsAgent.log(
                            "osdm_load_source",
                            mutableMapOf(
                                "sourceFrom" to (if (dataSource == DataSource.REMOTE) "net" else "cache"),
                                "fileKey" to file
                            )
                        )
                        if (dataSource == DataSource.REMOTE) {
                            EventStatisticsAgent.log(
                                "osdm_download",
                                mutableMapOf(
                                    "fileKey" to file,
                                    "result" to "1",
                                    "duration" to (SystemClock.elapsedRealtime() - startTime).toString(),
                                    "size" to ((resource?.length() ?: 0L) / 1024f).toString()
                                )
                            )
                        }
                        return false
                    }
                })
                .submit().get()
            // Reads the whole cached file into memory and stores it under cacheKey, so the next
            // call for this url takes the fast path.
            val sourceBytes: ByteArray = source.readBytes()
            memoryResourceCache.put(cacheKey, BytesResource(sourceBytes))
            return sourceBytes
        } catch (e: Exception) {
            // Any failure, including a failed Glide request thrown by get(), is rethrown as
            // MediaException with code OSCVG000099.
            throw MediaException("OSCVG000099", e.message)
        }
    }

    @WorkerThread
    @Throws(MediaException::class)
    fun getLocalFile(context: Context, url: String, onNetworkLoadingStart: () -> Unit): File {
        // The first thread to register a lock wins through putIfAbsent; a thread that loses the
        // race takes the winner's lock, so both threads lock on one object.
        var lock = downloadLocks[url]
        if (lock == null) {
            lock = Any()
            val previousValue = downloadLocks.putIfAbsent(url, lock)
            if (previousValue != null) {
                lock = previousValue
            }
        }
        val glideUrl = MediaGlideUrl(StoreManager.keyPrefix, url)
        // The disk check runs before the lock is taken, so the callback runs on the caller's
        // thread, possibly while another thread is still downloading the same URL.
        val isDiskCache = hasDiskCache(context, glideUrl)
        if (!isDiskCache) {
            onNetworkLoadingStart()
        }
        // A second caller for the same URL waits here. When it gets in, the data is usually
        // already on disk, so its request is served from the cache.
        synchronized(lock) {
            val startTime = SystemClock.elapsedRealtime()
            try {
                val source = Glide.with(context)
                    .downloadOnly()
                    .load(glideUrl)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .listener(object : RequestListener<File> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<File>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // FETCH_MEDIA reports a network failure and the time spent, whatever
                            // isDiskCache says. The events below use isDiskCache to choose which
                            // source to report.
                            EventStatisticsAgent.log(
                                FETCH_MEDIA,
                                mapOf(
                                    "result" to "false",
                                    "type" to "network",
                                    "duration" to (SystemClock.elapsedRealtime() - startTime).toString(),
                                    "errorMsg" to (e?.message.toString())
                                )
                            )
                            val errorCode = when (e?.rootCauses?.firstOrNull()) {
                                is java.net.SocketTimeoutException -> "http-1002"
                                is java.net.ConnectException -> "http-1001"
                                is java.net.UnknownHostException -> "http-1004"
                                is java.io.IOException -> "http-1000"
                                else -> "unknownException-1005"
                            }
                            val fileStrArr = url.split("/")
                            val file = fileStrArr.lastOrNull() ?: ""
                            UserSubmitLog.d(
                                TAG, "fileKey=$file onLoadFailed"
                            )
                            EventStatisticsAgent.log(
                                "osdm_load_source",
                                mutableMapOf(
                                    "sourceFrom" to (if (!isDiskCache) "net" else "cache"),
                                    "fileKey" to file
                                )
                            )
                            if (!isDiskCache) {
                                EventStatisticsAgent.log(
                                    "osdm_download",
                                    mutableMapOf(
                                        "fileKey" to file,
                                        "result" to "0",
                                        "errorCode" to "$errorCode",
                                    )
                                )
                            }
                            return false
                        }

                        override fun onResourceReady(
                            resource: File,
                            model: Any,
                            target: Target<File>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            val cost = SystemClock.elapsedRealtime() - startTime
                            EventStatisticsAgent.log(
                                FETCH_MEDIA,
                                mapOf(
                                    "result" to "true",
                                    "type" to if (isDiskCache) "cache" else "network",
                                    "duration" to cost.toString()
                                )
                            )
                            val fileStrArr = url.split("/")
                            val file = fileStrArr.lastOrNull() ?: ""
                            EventStatisticsAgent.log(
                                "osdm_load_source",
                                mutableMapOf(
                                    "sourceFrom" to (if (dataSource == DataSource.REMOTE) "net" else "cache"),
                                    "fileKey" to file
                                )
                            )
                            UserSubmitLog.d(
                                TAG, "fileKey=$file onResourceReady"
                            )
                            // The result file is the disk-cache copy Glide returns. The caller
                            // receives this file, not a copy of it.
                            val length = resource?.length() ?: 0L
                            if (dataSource == DataSource.REMOTE) {
                                EventStatisticsAgent.log(
                                    "osdm_download",
                                    mutableMapOf(
                                        "fileKey" to file,
                                        "result" to "1",
                                        "duration" to cost.toString(),
                                        "size" to (length / 1024f).toString()
                                    )
                                )
                                UserSubmitLog.d(
                                    TAG,
                                    "fileKey=$file download success"
                                )
                            }
                            return false
                        }
                    })
                    .submit().get()

                // The path returned is Glide's own cache file, so it can disappear when clearCache
                // or Glide's eviction removes it.
                return source
            } catch (e: Exception) {
                throw MediaException("OSCVG000099", e.message)
            } finally {
                // Runs on success and on failure, so the map does not grow. A later call for the
                // same URL creates a new lock.
                downloadLocks.remove(url)
            }
        }
    }

    /**
     * For example, after setServerAddress("srv"), a key "a.png" that is missing from the map gives
     * "srv/appresource/dynamicImages/a.png".
     */
    fun getMediaUrl(key: String): String {
        var url = mediaUrlMap[key]
        if (url == null) {
            url = "appresource/dynamicImages/" + key
        }
        // serverAddress is put in front as it is; mapped paths are expected to be relative so they
        // join the trailing slash cleanly.
        return StringBuilder()
            .append(serverAddress)
            .append(url).toString()
    }

    /**
     * Starts one background preload per key and returns without waiting; failures are not reported
     * back.
     */
    fun downloadImages(context: Context, picKeys: List<String>) {
        picKeys.forEach { key ->
            val url = getMediaUrl(key)
            // Uses the same MediaGlideUrl key and DATA strategy as the blocking methods, so a
            // finished preload becomes a disk-cache hit for hasDiskCache and getLocalFile.
            Glide.with(context)
                .load(MediaGlideUrl(StoreManager.keyPrefix, url))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload()
        }
    }

    /**
     * Makes sure the address ends with exactly one added slash: "srv" becomes "srv/", while "srv/"
     * stays as it is.
     */
    fun setServerAddress(address: String) {
        if (address.endsWith("/")) {
            serverAddress = address
        } else {
            serverAddress = address + '/'
        }
    }

    /**
     * Clears the media caches: the in-memory bytes and Glide's memory cache on the calling (main)
     * thread, Glide's disk cache on this object's IO scope (Glide requires a background thread).
     */
    fun clearCache(context: Context) {
        memoryResourceCache.clearMemory()
        StoreManager.clearMemoryCache(context)
        // The application context is used inside the coroutine so the job does not hold on to the
        // caller's context.
        val appContext = context.applicationContext
        scope.launch {
            Glide.get(appContext).clearDiskCache()
        }
    }
}
