/*
 * Keeps a dated list of log files and uploads or shares the ones a user picks. It exposes a
 * loading flag and the grouped list as LiveData. reloadLogList scans the log root on the IO
 * dispatcher, builds FileModel records, groups them by date string into LoggerEntity items, and
 * posts them on Main. uploadLog and uploadLogRaw raise the loading flag, call UploadLogUtil on IO,
 * and bounce each callback back to Main before clearing the flag and calling the caller's lambda.
 * When the zip is too big, the caller gets a doUpload lambda, which leads on to uploadLogRaw.
 */
package hik.common.os.usersubmitlog.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hik.common.os.usersubmitlog.type.LogType
import hik.common.os.usersubmitlog.ui.model.LoggerEntity
import hik.common.os.usersubmitlog.ui.util.ShareLogUtil
import hik.common.os.usersubmitlog.upload.UploadLogUtil
import hik.common.os.usersubmitlog.util.DateUtils
import hik.common.os.usersubmitlog.xlog.uxog.UXog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.File

class LogManagerVM : ViewModel() {

    /**
     * LiveData values must be assigned on the main thread, so every change after the first one in
     * each upload method is made inside withContext(Dispatchers.Main).
     */
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean>
        get() = _showLoading

    /**
     * reloadLogList replaces this value as a whole, with one LoggerEntity per distinct date
     * string.
     */
    private val _logList = MutableLiveData<List<LoggerEntity>>()
    val logList: LiveData<List<LoggerEntity>>
        get() = _logList

    fun uploadLog(
        context: Context,
        files: List<LoggerEntity.LogFileData>,
        fail: (msg: String) -> Unit,
        success: (msg: String) -> Unit,
        fileSizeTooBigAction: (file: File, doUpload: () -> Unit) -> Unit,
    ) {
        // The flag is set directly before the coroutine starts, so uploadLog has to be called from
        // the main thread.
        _showLoading.value = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                UploadLogUtil.uploadLog(
                    context = context,
                    files = files.map { it.filePath },
                    fail = { errorCode: String ->
                        runBlocking {
                            withContext(Dispatchers.Main) {
                                _showLoading.value = false
                                fail.invoke(errorCode)
                            }
                        }
                    },
                    success = { info: String ->
                        runBlocking {
                            // Entries are marked as uploaded only on success, and this runs on the
                            // callback's thread before the switch to Main.
                            files.forEach { logFile ->
                                logFile.setUploaded()
                            }
                            withContext(Dispatchers.Main) {
                                _showLoading.value = false
                                success.invoke(info)
                            }
                        }
                    },
                    fileSizeTooBigCallback = { zipFile ->
                        runBlocking {
                            withContext(Dispatchers.Main) {
                                _showLoading.value = false
                                // The flag is cleared before the caller decides. If the caller
                                // runs the lambda, uploadLogRaw sends the same zipFile with
                                // files.size as the count and sets the flag again directly, so the
                                // lambda must run on the main thread.
                                fileSizeTooBigAction.invoke(zipFile) {
                                    uploadLogRaw(
                                        context,
                                        zipFile,
                                        files.size,
                                        fail,
                                        success,
                                    )
                                }
                            }
                        }
                    },
                )
            }
        }
    }

    /**
     * isExternal is false for a dated folder directly under the log root, where filePath is the
     * folder. It is true for a single file inside a LogType directory, where filePath is that
     * file.
     */
    data class FileModel(
        val dateStr: String,
        val milSecond: Long,
        val filePath: String,
        val fileName: String,
        val isExternal: Boolean,
    )

    fun reloadLogList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val dataList = mutableListOf<LoggerEntity>()
                // The scan root is the parent directory of the current log file path. With no
                // parent, both scans are skipped and an empty list is posted.
                val logPathFile = File(UXog.getInstance().logFilePath)
                val logFileRootPath = logPathFile.parentFile
                val listSet = mutableSetOf<String>()
                val listFile = mutableListOf<FileModel>()
                // listFiles returns null for unreadable or missing directories, and the safe call
                // turns that case into no entries.
                logFileRootPath?.listFiles()?.forEach { file ->

                    if (file.isDirectory) {
                        // 只统计含有 uLog 文件的目录
                        if (!file.listFiles { _, name -> name.contains("uLog") }.isNullOrEmpty()) {
                            val folderName = file.name
                            // A folder name that getTimeByStr cannot turn into a positive time is
                            // left out, even if it holds uLog files.
                            val time = DateUtils.getTimeByStr(folderName)
                            if (time > 0) {
                                val dateStr = DateUtils.getDateStr(time)
                                listFile.add(
                                    FileModel(
                                        dateStr = dateStr,
                                        milSecond = time,
                                        filePath = file.path,
                                        fileName = folderName,
                                        isExternal = false,
                                    )
                                )
                                // The set keeps each date string once, so several folders from the
                                // same day end up as one group.
                                listSet.add(dateStr)
                            }
                        }
                    }
                }
                //各类型日志文件单独添加上去
                if (logFileRootPath != null) {
                    // For each LogType, the code looks in the sub-directory named dirName for
                    // dated folders. Every regular file in such a folder becomes its own entry and
                    // takes the folder's time.
                    LogType.values().forEach { type ->
                        val external = File(logFileRootPath, type.dirName)
                        if (external.isDirectory) {
                            external.listFiles()?.forEach { folder ->
                                if (folder.isDirectory) {
                                    // Empty dated folders are skipped. listFiles is called again
                                    // below to take the entries.
                                    if (!folder.listFiles().isNullOrEmpty()) {
                                        val folderName = folder.name
                                        val time = DateUtils.getTimeByStr(folderName)
                                        if (time > 0) {
                                            val dateStr = DateUtils.getDateStr(time)
                                            folder.listFiles()?.forEach {
                                                if (it.isFile) {
                                                    listFile.add(
                                                        FileModel(
                                                            dateStr = dateStr,
                                                            milSecond = time,
                                                            filePath = it.path,
                                                            fileName = it.name,
                                                            isExternal = true,
                                                        )
                                                    )
                                                    listSet.add(dateStr)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //按照时间还原回去
                val sortedDates = listSet.sortedBy { it }
                // Dates are sorted as plain strings, so whether the order is chronological depends
                // on getDateStr's format. Example: a root folder and a LogType file that map to
                // the same dateStr give one LoggerEntity with two LogFileData entries. The root
                // folder comes first, because root folders were added to listFile before LogType
                // files.
                sortedDates.forEach {
                    val listFileData = mutableListOf<LoggerEntity.LogFileData>()
                    // For each date, the whole listFile is scanned, so the cost grows with dates
                    // times files.
                    listFile.forEach { fileModel ->
                        if (fileModel.dateStr == it) {
                            listFileData.add(
                                LoggerEntity.LogFileData(
                                    fileId = fileModel.fileName,
                                    filePath = fileModel.filePath,
                                    timeStr = DateUtils.getDateToString(fileModel.milSecond)
                                )
                            )
                        }
                    }
                    if (listFileData.isNotEmpty()) {
                        dataList.add(
                            LoggerEntity(it, listFileData)
                        )
                    }
                }
                // The result is posted back on Main, because LiveData.value may only be set there.
                withContext(Dispatchers.Main) {
                    _logList.value = dataList
                }
            }
        }
    }

    /**
     * 分享
     */
    fun shareLogs(context: Context, selectedFilePaths: List<String>, fail: () -> Unit) {
        // Sharing runs on IO, and fail is called on whatever thread ShareLogUtil uses. It is not
        // switched to Main.
        viewModelScope.launch(Dispatchers.IO) {
            ShareLogUtil.shareFiles(context, selectedFilePaths) {
                fail.invoke()
            }
        }
    }

    /**
     * 上传压缩文件
     */
    private fun uploadLogRaw(
        context: Context,
        zipFile: File,
        fileCount: Int,
        fail: (msg: String) -> Unit,
        success: (fileUrl: String) -> Unit,
    ) {
        // This method is reached only through the doUpload lambda passed to fileSizeTooBigAction.
        // It sets the flag directly, so it has to be on the main thread.
        _showLoading.value = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // This uses the same callback pattern as uploadLog, but on success no entries are
                // marked as uploaded here.
                UploadLogUtil.uploadLogRaw(
                    context,
                    zipFile,
                    fileCount,
                    fail = { errorCode: String ->
                        runBlocking {
                            withContext(Dispatchers.Main) {
                                _showLoading.value = false
                                fail.invoke(errorCode)
                            }
                        }
                    },
                    success = { msg: String ->
                        runBlocking {
                            withContext(Dispatchers.Main) {
                                _showLoading.value = false
                                success.invoke(msg)
                            }
                        }
                    },
                )
            }
        }
    }
}
