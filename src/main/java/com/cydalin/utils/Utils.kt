package com.cydalin.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// One SimpleDateFormat per thread for each of the formats below (SimpleDateFormat is not
// thread-safe).
internal fun fullDateFormat(): ThreadLocal<SimpleDateFormat> =
    ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd", Locale.US) }

internal fun fullTimeFormat(): ThreadLocal<SimpleDateFormat> =
    ThreadLocal.withInitial { SimpleDateFormat("HH:mm:ss.SSS", Locale.US) }

internal fun fullDateTimeFormat(): ThreadLocal<SimpleDateFormat> =
    ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US) }

internal fun streamFileDateTimeFormat(): ThreadLocal<SimpleDateFormat> =
    ThreadLocal.withInitial { SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US) }

/**
 * Helpers of the player SDK: reading the native private info (little-endian, like the IVS
 * protocol), dates of logs and stream files, files and directories, hashes, addresses, and the
 * toasts and sharing of the debug screens.
 */
object Utils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private val fullDate = fullDateFormat()
    private val fullTime = fullTimeFormat()
    private val fullDateTime = fullDateTimeFormat()
    private val streamFileDateTime = streamFileDateTimeFormat()
    private val reportTime = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US) }

    /** The main-thread handler. */
    @JvmStatic
    fun getHandler(): Handler = mainHandler

    /** An int of length bytes (1 to 4) at offset, least significant byte first. */
    @JvmStatic
    fun convertBytesToInt(data: ByteArray, offset: Int, length: Int): Int {
        var value = 0
        for (i in 0 until length) {
            value = value or ((data[offset + i].toInt() and 0xFF) shl (8 * i))
        }
        return value
    }

    /** A float of length bytes (4) at offset, least significant byte first. */
    @JvmStatic
    fun convertBytesToFloat(data: ByteArray, offset: Int, length: Int): Float =
        ByteBuffer.wrap(data, offset, length).order(ByteOrder.LITTLE_ENDIAN).float

    @JvmStatic
    fun convertFullDate(time: Long): String = fullDate.get()!!.format(Date(time))

    @JvmStatic
    fun convertFullTime(time: Long): String = fullTime.get()!!.format(Date(time))

    /** Null for a time not reached yet (the debug stream events' times). */
    @JvmStatic
    fun convertFullTime(time: Long?): String? = time?.let { convertFullTime(it) }

    /** Null for a time of 0 or less (not set). */
    @JvmStatic
    fun convertFullDateTime(time: Long): String? =
        if (time <= 0) null else fullDateTime.get()!!.format(Date(time))

    /** The time as it is written into stream and share file names. */
    @JvmStatic
    fun convertStreamFileDateTimeFormat(time: Long): String = streamFileDateTime.get()!!.format(Date(time))

    /** The current time as the logs report it, to the millisecond. */
    @JvmStatic
    fun getCurrentTimeString(): String = reportTime.get()!!.format(Date())

    /** The first and last millisecond of the day of the calendar. */
    @JvmStatic
    fun getDayTimestampRange(day: Calendar): Pair<Long, Long> {
        val start = day.clone() as Calendar
        start.set(Calendar.HOUR_OF_DAY, 0)
        start.set(Calendar.MINUTE, 0)
        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)
        val end = start.clone() as Calendar
        end.add(Calendar.DAY_OF_MONTH, 1)
        return Pair(start.timeInMillis, end.timeInMillis - 1)
    }

    /** A play time in milliseconds as mm:ss, or hh:mm:ss from one hour on. */
    @JvmStatic
    fun formatPlayTime(time: Long): String {
        val seconds = time / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** A size in bytes as B, KB, MB or GB with two decimals. */
    @JvmStatic
    fun formatFileSize(size: Long): String = when {
        size < 1024 -> "${size}B"
        size < 1024L * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024.0)
        size < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024))
        else -> String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024))
    }

    /** The player's video level as the stream library takes it: both use the same codes (0 to 4). */
    @JvmStatic
    fun convertVideoLevel(videoLevel: Int): Int = videoLevel

    /** The player's video level as the open-platform log reports it (the same codes). */
    @JvmStatic
    fun convertOpenVideoLevel(videoLevel: Int): Int = videoLevel

    /**
     * The system name of a stream library log as the open-platform log names it: the "app_video_"
     * prefix becomes "opensdk_mobile_" (as OpenMasterEvent's default "opensdk_mobile_play_main");
     * other names stay.
     */
    @JvmStatic
    fun convertToOpenSystemName(systemName: String?): String? {
        if (systemName == null) return null
        return if (systemName.startsWith("app_video_")) "opensdk_mobile_" + systemName.removePrefix("app_video_")
        else systemName
    }

    /** "k1:v1,k2:v2" as a map; null for an empty text. */
    @JvmStatic
    fun convertStringToMap(text: String?): MutableMap<String, String>? {
        if (text.isNullOrEmpty()) return null
        val map = LinkedHashMap<String, String>()
        for (entry in text.split(",")) {
            val index = entry.indexOf(':')
            if (index > 0) {
                map[entry.substring(0, index).trim()] = entry.substring(index + 1).trim()
            }
        }
        return map
    }

    /** The map as "k1:v1,k2:v2"; null for a null or empty map. */
    @JvmStatic
    fun convertMapToString(map: Map<String, String>?): String? {
        if (map.isNullOrEmpty()) return null
        return map.entries.joinToString(",") { "${it.key}:${it.value}" }
    }

    @JvmStatic
    fun isIpV4(ip: String?): Boolean = parseNumericAddress(ip) is Inet4Address

    @JvmStatic
    fun isIpV6(ip: String?): Boolean = parseNumericAddress(ip) is Inet6Address

    /**
     * True for an IPv4 literal that can be reached on the internet: loopback, any-local,
     * link-local, private (10/8, 172.16/12, 192.168/16), multicast and the 198.18/15 range that
     * fake-IP resolvers hand out fail.
     */
    @JvmStatic
    fun checkInternetIpV4Valid(ip: String?): Boolean {
        val address = parseNumericAddress(ip) as? Inet4Address ?: return false
        if (address.isAnyLocalAddress || address.isLoopbackAddress || address.isLinkLocalAddress
            || address.isSiteLocalAddress || address.isMulticastAddress
        ) return false
        val bytes = address.address
        val first = bytes[0].toInt() and 0xFF
        val second = bytes[1].toInt() and 0xFF
        return !(first == 198 && (second == 18 || second == 19))
    }

    /**
     * True for an IPv6 literal that can be reached on the internet: loopback, any-local,
     * link-local, site-local, unique-local (fc00::/7) and multicast fail.
     */
    @JvmStatic
    fun checkInternetIpV6Valid(ip: String?): Boolean {
        val address = parseNumericAddress(ip) as? Inet6Address ?: return false
        if (address.isAnyLocalAddress || address.isLoopbackAddress || address.isLinkLocalAddress
            || address.isSiteLocalAddress || address.isMulticastAddress
        ) return false
        return (address.address[0].toInt() and 0xFE) != 0xFC
    }

    private fun parseNumericAddress(ip: String?): InetAddress? {
        if (ip.isNullOrEmpty()) return null
        // Only literal addresses count: a host name is never looked up.
        val looksNumeric = ip.contains(':') || ip.all { it.isDigit() || it == '.' }
        if (!looksNumeric) return null
        return try {
            InetAddress.getByName(ip)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun sha256(text: String): String = hex(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))

    /** The MD5 of the hex MD5 of the text. */
    @JvmStatic
    fun md5md5(text: String): String = md5(md5(text))

    private fun md5(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray()))

    private fun hex(bytes: ByteArray): String {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) sb.append(String.format("%02x", b.toInt() and 0xFF))
        return sb.toString()
    }

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** A short toast, shown on the main thread. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        mainHandler.post { Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show() }
    }

    /** A short toast of the debug screens; the message is built only when it is shown. */
    @JvmStatic
    fun debugToast(context: Context, message: () -> String) {
        showToast(context, message())
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    @JvmStatic
    fun createDirectory(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    /** Creates the parent directory of the file; true when it exists afterwards. */
    @JvmStatic
    fun createParentDirectory(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val parent = File(path).parentFile ?: return false
        return parent.isDirectory || parent.mkdirs()
    }

    /** Creates an empty file (and its directory), replacing one that was there. */
    @JvmStatic
    fun createFile(path: String?): Boolean {
        if (path.isNullOrEmpty() || !createParentDirectory(path)) return false
        val file = File(path)
        return try {
            if (file.exists() && !file.delete()) return false
            file.createNewFile()
        } catch (e: Exception) {
            false
        }
    }

    /** Deletes the file, or the directory with everything in it. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    /** True when the file is missing or has no bytes. */
    @JvmStatic
    fun isFileEmpty(path: String?): Boolean {
        if (path.isNullOrEmpty()) return true
        val file = File(path)
        return !file.isFile || file.length() == 0L
    }

    @JvmStatic
    fun copyFile(source: File, target: File): Boolean = try {
        if (!source.isFile) {
            false
        } else {
            target.parentFile?.mkdirs()
            source.copyTo(target, overwrite = true)
            true
        }
    } catch (e: Exception) {
        false
    }

    /** Copies the file into the directory under its own name. */
    @JvmStatic
    fun copyToDirectory(path: String, directory: String): Boolean {
        val source = File(path)
        return copyFile(source, File(directory, source.name))
    }

    /**
     * Zips the existing files (directories with their content) into zipFile, replacing an older
     * one; false when none of the paths exists or the old zip can't be removed.
     */
    @JvmStatic
    fun zipPaths(paths: List<String>, zipFile: File): Boolean {
        val files = paths.filter { it.isNotEmpty() }.map { File(it) }.filter { it.exists() }
        if (files.isEmpty()) return false
        if (zipFile.exists() && !zipFile.delete()) return false
        return try {
            zipFile.parentFile?.mkdirs()
            ZipOutputStream(zipFile.outputStream().buffered()).use { zip ->
                for (file in files) {
                    val base = file.parentFile
                    file.walkTopDown().filter { it.isFile }.forEach { entryFile ->
                        val name = if (base != null) entryFile.relativeTo(base).path else entryFile.name
                        zip.putNextEntry(ZipEntry(name))
                        FileInputStream(entryFile).use { it.copyTo(zip) }
                        zip.closeEntry()
                    }
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Offers the file to the apps that take its type, through the app's file provider. */
    @JvmStatic
    fun shareFile(context: Context, file: File, mimeType: String) {
        if (!file.exists()) return
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Copies the picture into the shared Pictures collection. */
    @JvmStatic
    fun saveImageToGallery(context: Context, filePath: String): Boolean {
        val source = File(filePath)
        if (!source.isFile) return false
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, source.name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                resolver.openOutputStream(uri)?.use { out -> FileInputStream(source).use { it.copyTo(out) } } ?: return false
                true
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                copyToDirectory(filePath, dir.path)
            }
        } catch (e: Exception) {
            false
        }
    }
}
