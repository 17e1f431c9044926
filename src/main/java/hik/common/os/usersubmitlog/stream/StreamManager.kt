/*
 * Watches the size of the player's stream directory under the app's external files folder and
 * deletes the whole directory on request. A background loop polls every 500 ms while isStreamOpen
 * is true and isInModulePage is false. It opens StreamManagerActivity when an oversized file is
 * still being written, or when deleting files oldest-first cannot bring the total under the cap.
 * Opening the activity sets isInModulePage, which pauses polling until other code clears the flag.
 */
package hik.common.os.usersubmitlog.stream

import android.content.Intent
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock

import hik.common.os.usersubmitlog.ui.StreamManagerActivity
import hik.common.os.usersubmitlog.util.FileUtils
import hik.common.os.usersubmitlog.xlog.uxog.UXog

import java.io.File
import java.util.concurrent.Executors

/**
 * desc   : stream文件管理器
 */
object StreamManager {
    private const val MAX_FILE_SIZE = 500 * 1024 * 1024L //500MB
    private const val MAX_TOTAL_SIZE = 1000 * 1024 * 1024L //1000MB
    /**
     * This is an Int, and it is subtracted from the free space so that room is always left for the
     * user.
     */
    private const val REMAIN_SIZE_FOR_USER = 500 * 1024 * 1024 //预留个用户给500mb自由空间
    val playStreamDir by lazy {
        UXog.getInstance().context?.getExternalFilesDir(null)?.let {
            File(it, "playermidware/playstream")
        }
    }
    /**
     * Maps each file path to its last seen modification time, so a later poll can tell that an
     * oversized file is still growing.
     */
    private val modifyTimeMap = hashMapOf<String, Long>()

    var isStreamOpen = false
    var isInModulePage = false

    /**
     * 关闭本地码流
     */
    fun closeStreams(callback: (() -> Unit)?) {
        clearStreams(callback)
    }


    private fun clearStreams(callback: (() -> Unit)?) {
        FileUtils.deleteDirAsync(playStreamDir, callback)
    }


    fun startStreamFileDetect() {
        // Each call starts a new thread that loops forever.
        Executors.newSingleThreadExecutor().execute {
            while (true) {
                SystemClock.sleep(500)
                if (!isStreamOpen || isInModulePage) continue
                val availableSpace = try {
                    StatFs(Environment.getExternalStorageDirectory().path).availableBytes
                } catch (e: IllegalArgumentException) {
                    -1L
                }
                // A reading of zero, or the -1 returned after a StatFs failure, skips this round.
                if (availableSpace <= 0) continue
                // With 800 MB free, canUseSize is 300 MB and both limits become 300 MB; below 500
                // MB free, both limits go negative, so every file counts as oversized and deletion
                // runs.
                val canUseSize = availableSpace - REMAIN_SIZE_FOR_USER
                val maxFileSize = minOf(canUseSize, MAX_FILE_SIZE)
                val maxTotalSize = minOf(canUseSize, MAX_TOTAL_SIZE)
                var currTotalSize = 0L
                // maxDepth(2) covers files in the directory and in its direct subdirectories.
                playStreamDir?.walk()?.maxDepth(2)?.filter { it.isFile }?.let { detectFiles ->
                    for (file in detectFiles) {
                        currTotalSize += file.length()
                        if (file.length() >= maxFileSize) {
                            val lastModifyTime = modifyTimeMap[file.absolutePath] ?: -1L
                            modifyTimeMap[file.absolutePath] = file.lastModified()
                            // On the first sighting only the time is stored, because the default
                            // is -1; the jump happens once a later poll sees a newer time, and
                            // break then leaves currTotalSize covering only the files visited so
                            // far.
                            if (lastModifyTime > 0L && lastModifyTime < file.lastModified()) {
                                UXog.getInstance().currActivity()?.let {
                                    isInModulePage = true
                                    val intent = Intent(it, StreamManagerActivity::class.java)
                                    intent.putExtra(EXTRA_DETECT_AUTO_JUMP_KEY, true)
                                    it.startActivity(intent)
                                }
                                break
                            }
                        }
                    }
                }
                if (currTotalSize < maxTotalSize) continue

                // 按修改时间从旧到新删除，直到总大小回到上限以下
                val files = playStreamDir?.walk()?.maxDepth(2)?.filter { it.isFile }
                    ?.toList()?.sortedBy { it.lastModified() }
                var deleteAllSize = 0L
                if (files != null) {
                    for (file in files) {
                        val length = file.length()
                        // A failed delete adds nothing to the freed size.
                        val deleteResult = file.delete()
                        if (deleteResult) {
                            deleteAllSize += length
                            // For example, with 1100 MB in total and a 1000 MB cap, deleting a 150
                            // MB oldest file leaves 950 MB, so the loop stops.
                            if ((currTotalSize - deleteAllSize) < maxTotalSize) {
                                break
                            }
                        }
                    }
                }
                // Still over the cap after trying every file, so the user is sent to the
                // management page.
                if (currTotalSize - deleteAllSize >= maxTotalSize) {
                    UXog.getInstance().currActivity()?.let {
                        isInModulePage = true
                        val intent = Intent(it, StreamManagerActivity::class.java)
                        intent.putExtra(EXTRA_DETECT_AUTO_JUMP_KEY, true)
                        it.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Intent extra that tells StreamManagerActivity it was opened by the detector rather than by
     * the user.
     */
    const val EXTRA_DETECT_AUTO_JUMP_KEY = "isDetectAuto"

}
