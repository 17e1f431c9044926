/*
 * Deletes and lists log files on disk. deleteDir recursively removes a tree but keeps the
 * directory whose absolute path equals UXog's logFilePath. The async variants run deletions on
 * Dispatchers.IO in GlobalScope, then invoke the optional callback on the main thread.
 * deleteOldLogAsync applies a retention period, using DateUtils.getTimeByStr to read a time from
 * each entry name, both directly under the parent and inside each LogType subdirectory.
 */
package hik.common.os.usersubmitlog.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import hik.common.os.usersubmitlog.xlog.uxog.UXog
import hik.common.os.usersubmitlog.type.LogType

import java.io.File

object FileUtils {

    /**
     * 删除日志文件（日志根目录本身保留）
     */
    fun deleteDir(dir: File?): Boolean {
        if (dir == null) {
            // Null counts as success, so callers need not check it.
            return true
        }
        return try {
            if (dir.isDirectory) {
                val files = dir.listFiles()
                if (null != files && files.isNotEmpty()) {
                    for (file in files) {
                        if (file.isDirectory) {
                            // Recursion empties and removes subdirectories depth-first before this
                            // directory's own delete is attempted; results of the individual
                            // deletes are not checked.
                            deleteDir(file)
                        } else {
                            file.delete()
                        }
                    }
                }
            }
            // Comparison is by absolute path, so the log root is emptied but the directory itself
            // is kept.
            if (dir.absolutePath != UXog.getInstance().logFilePath) {
                dir.delete()
            }
            // True means no exception was thrown, not that every file was removed.
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 异步删除文件
     */
    fun deleteDirAsync(dir: File?, callback: (() -> Unit)? = null) {
        // The launch is not tied to any lifecycle, so the deletion keeps running after the caller
        // goes away.
        GlobalScope.launch(Dispatchers.IO) {
            deleteDir(dir)
            withContext(Dispatchers.Main) {
                callback?.invoke()
            }
        }
    }

    /**
     * 异步删除超过有效天数的日志目录，完成后在主线程回调
     */
    fun deleteOldLogAsync(parent: File?, validDays: Int, callback: (() -> Unit)? = null) {
        // The time is captured once before the launch, so every age check in this pass uses the
        // same reference.
        val currentTime = System.currentTimeMillis()
        GlobalScope.launch(Dispatchers.IO) {
            if (parent != null) {
                val files = parent.listFiles()
                if (files != null) {
                    for (file in files) {
                        val fileName: String = file.name
                        val time: Long = hik.common.os.usersubmitlog.util.DateUtils.getTimeByStr(fileName)
                        // Entries for which getTimeByStr gives zero or less are skipped, so names
                        // without a readable time are not deleted here.
                        if (time > 0) {
                            // An entry is deleted once it is older than validDays: with validDays
                            // 7, it is removed when currentTime exceeds time + 604800000 ms.
                            if (currentTime > time + validDays * 24 * 3600 * 1000L) {
                                deleteDir(file)
                            }
                        }
                    }
                }
            }

            parent?.let {
                // This second pass covers date-named entries inside each LogType directory, and
                // unlike the first pass it considers directories only.
                LogType.values().forEach {
                    val targetDir = File(parent, it.dirName)
                    if (targetDir.isDirectory) {
                        val files = targetDir.listFiles()
                        if (files != null) {
                            for (file in files) {
                                if (file.isDirectory) {
                                    val fileName: String = file.name
                                    val time: Long = DateUtils.getTimeByStr(fileName)
                                    if (time > 0) {
                                        if (currentTime > time + validDays * 24 * 3600 * 1000L) {
                                            deleteDir(file)
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // The callback runs on the main thread after both passes finish, even when parent is
            // null.
            withContext(Dispatchers.Main) {
                callback?.invoke()
            }
        }
    }

    /**
     * 获取目录文件列表
     */
    fun listFiles(dir: File?): List<File> {
        // Returns all regular files under dir, recursing into subdirectories, in the order list()
        // gives.
        if (dir == null) {
            return emptyList()
        }
        val files = mutableListOf<File>()
        if (dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (child in children) {
                    val fChild = File(dir, child)
                    // A child that is not an existing regular file is recursed into; a missing
                    // path yields an empty list there because isDirectory is false.
                    if (fChild.exists() && !fChild.isDirectory) {
                        files.add(fChild)
                    } else {
                        files.addAll(listFiles(fChild))
                    }
                }
            }
        }
        return files
    }
}
