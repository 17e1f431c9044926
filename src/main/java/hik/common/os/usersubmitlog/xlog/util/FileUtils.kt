/*
 * Cleans up log folders on disk: deleteOldLogAsync scans a parent folder on the IO dispatcher,
 * passes each expired dated folder to the recursive deleteDir, then calls back on Main; listFiles
 * flattens a directory tree into its plain files.
 */
package hik.common.os.usersubmitlog.xlog.util

import hik.common.os.usersubmitlog.ui.util.DateUtils
import hik.common.os.usersubmitlog.xlog.uxog.UXog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object FileUtils {

    /**
     * 删除目录及目录下的文件（日志目录不删除）
     */
    fun deleteDir(dir: File?): Boolean {
        // Turns false only when an exception is thrown; a delete() that returns false, including
        // in nested calls, leaves it true.
        var success = true
        try {
            dir?.let {
                if (it.isDirectory) {
                    //递归删除目录中的子目录下
                    val children = it.listFiles()
                    if (children != null && children.isNotEmpty()) {
                        val len = children.size
                        for (i in 0 until len) {
                            if (children[i].isDirectory) {
                                deleteDir(children[i])
                            } else {
                                children[i].delete()
                            }
                        }
                    }
                }
                // Runs for files and folders alike, so the log folder itself is emptied above but
                // kept.
                if (it.absolutePath != UXog.getInstance().logFilePath) {
                    it.delete()
                }
            }
        } catch (e: Exception) {
            success = false
        }
        return success
    }


    fun deleteOldLogAsync(
        parent: File?,
        validDays: Int,
        callback: (() -> Unit)? = null
    ) {
        // Read once before launching, so every folder is compared against the same moment.
        val nowTime = System.currentTimeMillis()
        GlobalScope.launch(Dispatchers.IO) {
            parent?.listFiles()?.forEach { file ->
                // 删除所有超过有效期的日志文件夹
                val logDay = DateUtils.getTimeByStr(file.name)
                // Skips names that do not parse to a positive time; the 24L makes the product a
                // Long, e.g. 7 days gives 604,800,000 ms past the folder's time before it is
                // deleted.
                if (logDay > 0 && nowTime > logDay + validDays * 24L * 60 * 60 * 1000) {
                    deleteDir(file)
                }
            }
            // Runs even when parent is null or nothing was deleted.
            withContext(Dispatchers.Main) { callback?.invoke() }
        }
    }

    fun listFiles(dir: File?): List<File> {
        return if (dir == null) {
            emptyList()
        } else {
            val filesList: MutableList<File> = ArrayList()
            if (dir.isDirectory) {
                val ss = dir.list()
                ss?.let {
                    for (s in ss) {
                        val file = File(dir, s)
                        // Entries that are directories or no longer exist recurse; a missing one
                        // yields an empty list because isDirectory is false for it.
                        if (file.exists() && !file.isDirectory) {
                            filesList.add(file)
                        } else {
                            filesList.addAll(listFiles(file))
                        }
                    }
                }
            }
            filesList
        }
    }
}
