/*
 * Wraps Glide's DiskLruCache to store string values on disk, in a named folder under the external
 * cache directory, or under the internal one when there is no external directory. Keys are hashed
 * with AlarmUtil.md5, and each entry holds one file. open must run first. Until it succeeds, save
 * and get do nothing, and get returns null.
 */
package hik.common.os.axalarmmodule.cache.file

import android.content.Context
import com.bumptech.glide.disklrucache.DiskLruCache
import hik.common.os.axalarmmodule.utils.AlarmUtil
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

class DiskLruCacheHelper(private val context: Context, private val cacheName: String,
                         private val maxSize: Long) {

    /**
     * Stays null until open succeeds. Every use goes through a safe call, so methods called before
     * open do nothing.
     */
    private var diskLruCache: DiskLruCache? = null

    /**
     * 获取DiskLruCache的缓存根目录
     * @return File
     */
    private val diskCacheDir: File?
        get() {
            val cachePath: String?
            if (context.externalCacheDir != null) {
                cachePath = context.externalCacheDir!!.path
            } else {
                if (context.cacheDir == null) {
                    return null
                }
                cachePath = context.cacheDir.path
            }
            // For example, cacheName "otap_profile" resolves to <cache dir>/otap_profile, and the
            // folder is created if it is missing.
            val file = File(cachePath + File.separator + cacheName)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

    companion object {
        const val NAME_DEVICE_REMOVE_QUICK_OPERATE = "remove_quick_operate"
        /**
         * 1 MB is 1,048,576 bytes, so MAX_SIZE_10_MB is 10,485,760 bytes.
         */
        const val MAX_SIZE_1_MB = 1024L * 1024L
        const val MAX_SIZE_10_MB = 10 * MAX_SIZE_1_MB

        /** 缓存OTAP档案 */
        const val NAME_OTAP_PROFILE = "otap_profile"
        const val PROFILE_GZIP_KEY = "gzip"
    }

    /**
     * 打开缓存，初始化DiskLruCahce对象
     */
    fun open() {
        try {
            // When no cache directory is available, open returns quietly and leaves diskLruCache
            // null.
            val cacheFile = diskCacheDir ?: return
            // The app version serves as the cache version, tying stored entries to the installed
            // app version. Each entry holds one value.
            diskLruCache = DiskLruCache.open(cacheFile, AlarmUtil.getAppVersion(context), 1, maxSize)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * 关闭diskLruCache
     * @throws IOException
     */
    @Throws(IOException::class)
    fun close() {
        // Calling close before open, or after a failed open, does nothing.
        if (diskLruCache != null) {
            diskLruCache!!.close()
        }
    }

    /**
     * 保存String数据
     * @param data String
     */
    fun save(sourceKey: String, data: String) {
        try {
            // get must hash the same sourceKey in the same way to find this entry.
            val key = AlarmUtil.md5(sourceKey)
            // edit returns null while another edit on the same key is still open, and in that case
            // nothing is written.
            var editor: DiskLruCache.Editor? = diskLruCache?.edit(key)
            val outputStream = editor?.getFile(0)?.let { FileOutputStream(it) }
            //如果OutputStream不为空才进行写入操作，否则取消操作
            if (outputStream != null && editor != null) {
                // Kotlin's toByteArray encodes as UTF-8, which matches the UTF-8 decoding in get.
                val bufferedOutputStream = ByteArrayInputStream(data.toByteArray())
                val bufferedInputStream = BufferedInputStream(bufferedOutputStream)
                // Bytes are copied in 1024-byte chunks; for example, 2500 bytes are written as
                // 1024, 1024 and 452.
                val buffer = ByteArray(1024)
                var len: Int = bufferedInputStream.read(buffer)
                try {
                    while (len != -1) {
                        outputStream.write(buffer, 0, len)
                        len = bufferedInputStream.read(buffer)
                    }
                } catch (e: IOException) {
                    // Aborting releases the entry's edit lock. The rethrown exception is then
                    // caught and logged by the outer catch.
                    outputStream.close()
                    editor.abort()
                    throw e
                }
                outputStream.close()
                bufferedInputStream.close()
                // Committing makes the new file visible to get and replaces any earlier value
                // stored under the key.
                editor.commit()
            } else {
                // Aborting releases the edit lock when no output file could be opened.
                editor?.abort()
            }
            // Each save trims the cache to maxSize and flushes the journal.
            // On a closed cache flush throws IllegalStateException, not an IOException, so it
            // reaches the caller instead of being logged below.
            val cache = diskLruCache ?: return
            cache.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取数据
     * @param sourceKey String
     * @return String
     */
    fun get(sourceKey: String): String? {
        var value: String? = null
        try {
            val myKey = AlarmUtil.md5(sourceKey)
            // A missing or unreadable entry gives a null snapshot, so value stays null.
            val snapshot = diskLruCache?.get(myKey)
            val inputStream = snapshot?.getFile(0)?.let { FileInputStream(it) }
            if (inputStream != null) inputStream.use {
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var len: Int = inputStream.read(buffer)
                while (len != -1) {
                    byteArrayOutputStream.write(buffer, 0, len)
                    len = inputStream.read(buffer)
                }
                // The collected bytes are decoded as UTF-8, the same encoding save writes.
                value = byteArrayOutputStream.toString(StandardCharsets.UTF_8.name())
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Returns null when the cache is not open, when the key is absent, or when reading fails.
        return value
    }

}
