/*
 * Keeps a process-wide media store. init records the application and callback, then on one
 * background thread copies listed entries from the app's own APK into a temporary cache directory
 * and hands each copied file to Glide. tmpCacheDir and keyPrefix are derived lazily from the
 * application, so init must run before they or clearDiskCache are used. The remaining methods
 * forward cache clearing and memory pressure to Glide. Copy results are reported through
 * EventStatisticsAgent.
 */
package hik.common.os.dynamicmedia.store

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.annotation.WorkerThread
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.ZipFile

object StoreManager {

    private const val TAG = "StoreManager"

    private const val STORE_CP_EVENT = "osdm_store_cp"

    /**
     * At most this many failing keys and messages go into the statistics event; later failures are
     * only logged.
     */
    private const val FAIL_REPORT_NUM_THRESHOLD = 3

    internal var mStoreCallback: StoreCallback? = null

    private lateinit var application: Application

    /**
     * A single thread means copy jobs from repeated init calls run one after another.
     */
    private val copyCacheExecutor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    /**
     * Falls back to internal cache when externalCacheDir is null; the mkdirs result is not
     * checked.
     */
    private val tmpCacheDir: File by lazy {
        val cacheDir = application.externalCacheDir ?: application.cacheDir
        File(cacheDir, "osdm").apply {
            mkdirs()
        }
    }

    /**
     * File URI of tmpCacheDir ending in a separator, used as the prefix of MediaGlideUrl keys.
     */
    internal val keyPrefix: String by lazy {
        Uri.fromFile(tmpCacheDir).toString() + File.separatorChar
    }

    fun init(
        app: Application,
        storeCallback: StoreCallback?,
        resourcesNeedCache: Map<String, String>?
    ) {
        this.application = app
        mStoreCallback = storeCallback
        // Resources are copied out of the APK on a worker thread
        if (resourcesNeedCache != null) {
            copyCacheExecutor.execute {
                cacheAppResources(resourcesNeedCache)
            }
        }
    }

    /**
     * resourceMap maps cache keys to APK entry names; each copied file is named by its key inside
     * tmpCacheDir.
     */
    @WorkerThread
    private fun cacheAppResources(resourceMap: Map<String, String>) {
        val startTime = System.currentTimeMillis()
        // zip entry name -> cache key
        val resourcesNeedCopy = HashMap<String, String>().apply {
            resourceMap.forEach { entry ->
                val url = MediaGlideUrl(keyPrefix, entry.key)
                if (MediaManager.hasDiskCache(application, url)) {
                    UserSubmitLog.d(TAG, "已存在的缓存，无需拷贝")
                } else {
                    put(entry.value, entry.key)
                }
            }
        }//已存在的缓存不再复制

        if (resourcesNeedCopy.isEmpty()) {
            return
        }

        val resCount = resourcesNeedCopy.size
        UserSubmitLog.d(TAG, "需要加载的资源文件数量： $resCount")

        val failKeys = ArrayList<String>()
        val failMsgs = ArrayList<String>()
        var keyInProcess: String? = ""
        var openedZip: ZipFile? = null
        try {
            val zipFile = ZipFile(application.applicationInfo.sourceDir)
            openedZip = zipFile
            var count = 0
            val buf = ByteArray(1024)
            val entries = zipFile.entries()
            // count ends the scan once as many matching entries as requested have been seen,
            // whether their copy succeeded or not.
            while (entries.hasMoreElements() && count < resCount) {
                try {
                    val entry = entries.nextElement()
                    val zipEntryName = entry.name
                    keyInProcess = resourcesNeedCopy[zipEntryName]
                    if (keyInProcess.isNullOrEmpty()) {
                        continue
                    }
                    count += 1
                    val outputFile = File(tmpCacheDir, keyInProcess)
                    // Copy the APK entry into the temporary cache directory
                    BufferedInputStream(zipFile.getInputStream(entry)).use { `in` ->
                        BufferedOutputStream(FileOutputStream(outputFile)).use { out ->
                            while (true) {
                                val numBytesRead = `in`.read(buf)
                                if (numBytesRead == -1) {
                                    break
                                }
                                out.write(buf, 0, numBytesRead)
                            }
                        }
                    }
                    // Only a non-empty copy is submitted to Glide with DATA caching and removed
                    // from the map; the submit is not awaited, and whatever stays in the map
                    // counts as failed.
                    if (outputFile.exists() && outputFile.length() > 0) {
                        Glide.with(application)
                            .load(outputFile.absolutePath)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .submit()
                        resourcesNeedCopy.remove(zipEntryName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (failKeys.size < FAIL_REPORT_NUM_THRESHOLD) {
                        failKeys.add(keyInProcess ?: "")
                        failMsgs.add(e.javaClass.name + ":" + e.message)
                    }
                    UserSubmitLog.d(TAG, "缓存资源（${keyInProcess ?: ""}）失败，" + e.javaClass.name + ":" + e.message)
                }
            }
        } catch (e: Exception) {
            // Failing to open or enumerate the APK ends the scan; the last key tried, possibly
            // null or empty, is reported.
            e.printStackTrace()
            if (failKeys.size < FAIL_REPORT_NUM_THRESHOLD) {
                failKeys.add(keyInProcess ?: "")
                failMsgs.add(e.javaClass.name + ":" + e.message)
            }
            UserSubmitLog.d(TAG, "缓存资源（${keyInProcess ?: ""}）失败，" + e.javaClass.name + ":" + e.message)
        } finally {
            runCatching { openedZip?.close() }
        }
        // failNum counts entries left in the map, including ones never reached because the scan
        // ended early.
        val params = mapOf(
            "costTime" to (System.currentTimeMillis() - startTime).toString(),
            "failNum" to resourcesNeedCopy.size.toString(),
            "failKey" to failKeys.joinToString(";"),
            "failMsg" to failMsgs.joinToString(";")
        )
        EventStatisticsAgent.log(STORE_CP_EVENT, params)
        UserSubmitLog.d(TAG, "本次共有 " + resourcesNeedCopy.size + " 个资源文件缓存失败")
    }

    fun clearDiskCache() {
        // Uses the application stored by init; Glide expects this call off the main thread.
        Glide.get(application).clearDiskCache()
    }

    fun clearMemoryCache(context: Context) {
        Glide.get(context).clearMemory()
    }

    fun onLowMemory(context: Context) {
        Glide.get(context).onLowMemory()
    }

    /**
     * level goes straight to Glide, which trims its caches according to the Android trim-memory
     * level.
     */
    fun trimMemory(context: Context, level: Int) {
        Glide.get(context).trimMemory(level)
    }
}
