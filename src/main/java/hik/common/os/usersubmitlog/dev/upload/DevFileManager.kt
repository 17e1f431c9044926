/*
 * Keeps two in-memory lists of developer log files: uploaded and not yet uploaded. readFiles
 * rebuilds both lists from the uLog files in the UXog log directory and its sibling directories. A
 * stored dev key with a non-zero upload time marks a file as uploaded. An uploader takes a file
 * from getOneForUpload, then reports onUploadSuccess or onUploadFail, and onRetry or onUploadAgain
 * makes files eligible again. Every method that touches the lists synchronizes on the instance,
 * and getViewData returns mapped copies for display.
 */
package hik.common.os.usersubmitlog.dev.upload

import hik.common.os.usersubmitlog.datastore.StoreHelper
import hik.common.os.usersubmitlog.dev.model.UnUploadedFile
import hik.common.os.usersubmitlog.dev.model.UploadedFile
import hik.common.os.usersubmitlog.dev.model.toViewModel
import hik.common.os.usersubmitlog.xlog.uxog.UXog
import java.io.File

internal class DevFileManager {
    private var uploadedFiles: ArrayList<UploadedFile> = ArrayList()
    private var unUploadedFiles: ArrayList<UnUploadedFile> = ArrayList()
    /**
     * True only until the first readFiles, so stale-key cleanup runs once per instance.
     */
    private var clearCacheFlag = true

    /**
     * A file with a failure message is skipped until onRetry clears it; the result is null when no
     * file is eligible. Because the list is kept in descending keyName order, the highest key is
     * returned first.
     */
    fun getOneForUpload(): UnUploadedFile? {
        synchronized(this) {
            // 选择没有失败记录的待上传开发者日志文件
            return unUploadedFiles.firstOrNull { it.failMsg.isNullOrEmpty() }
        }
    }

    private fun setData(
        newUploaded: ArrayList<UploadedFile>,
        newUnUploaded: ArrayList<UnUploadedFile>
    ) {
        synchronized(this) {
            if (newUploaded.size > 1) {
                newUploaded.sortByDescending { it.uploadedTime }
            }
            if (newUnUploaded.size > 1) {
                newUnUploaded.sortByDescending {
                    it.keyName
                }
            }
            uploadedFiles = newUploaded
            unUploadedFiles = newUnUploaded
        }
    }

    fun getViewData(uploadingKeyName: String): UploadData {
        synchronized(this) {
            val uploaded = uploadedFiles.map { it.toViewModel() }.sortedByDescending { it.uploadedTime }
            val unUploaded = unUploadedFiles.map {
                it.toViewModel(uploadingKeyName)
            }.sortedWith { o1, o2 ->
                val result = o1.uploadStatus.ordinal - o2.uploadStatus.ordinal
                if (result != 0) result else o2.name.compareTo(o1.name)
            }
            return UploadData(uploaded, unUploaded)
        }
    }

    // 清除所有待上传文件的失败信息
    fun onRetry() {
        synchronized(this) {
            unUploadedFiles.forEach {
                it.failMsg = null
            }
        }
    }

    /**
     * Deleting the stored time means a later readFiles also treats the file as not uploaded. An
     * unknown key does nothing.
     */
    fun onUploadAgain(key: String) {
        synchronized(this) {
            // 移动到待上传列表
            uploadedFiles.find { it.keyName == key }?.let {
                StoreHelper.instance.removeDevKey(it.keyName)
                val unUploaded = UnUploadedFile(
                    it.keyName,
                    it.displayName,
                    it.file,
                    null
                )
                unUploadedFiles.add(unUploaded)
                // Restores the descending keyName order that getOneForUpload depends on.
                unUploadedFiles.sortWith { o1, o2 -> o2.keyName.compareTo(o1.keyName) }
                // 从已上传列表中移除
                uploadedFiles.remove(it)
            }
        }
    }

    /**
     * The stored key is dropped, and the entry is replaced by a copy that carries failMsg, but
     * only while the file still exists on disk. The copy is appended without re-sorting.
     */
    fun onUploadFail(file: UnUploadedFile, failMsg: String) {
        synchronized(this) {
            save(file)
            unUploadedFiles.remove(file)
            if (file.file.exists()) {
                val failedUploaded = UnUploadedFile(
                    file.keyName,
                    file.displayName,
                    file.file,
                    failMsg
                )
                unUploadedFiles.add(
                    failedUploaded
                )
            }
        }
    }

    /**
     * The upload time is the current wall-clock time; inserting at index 0 keeps the list
     * newest-first without sorting it again.
     */
    fun onUploadSuccess(file: UnUploadedFile) {
        val uploadedFile = UploadedFile(
            file.keyName,
            file.displayName,
            file.file,
            System.currentTimeMillis()
        )
        synchronized(this) {
            save(uploadedFile)
            uploadedFiles.add(0, uploadedFile)
            unUploadedFiles.remove(file)
        }
    }

    /**
     * For an un-uploaded file, saving means removing its key; for an uploaded file, it means
     * storing its time.
     */
    private fun save(unUploadedFile: UnUploadedFile) {
        StoreHelper.instance.removeDevKey(unUploadedFile.keyName)
    }

    private fun save(uploadedFile: UploadedFile) {
        StoreHelper.instance.putDevLong(uploadedFile.keyName, uploadedFile.uploadedTime)
    }

    fun readFiles() {
        synchronized(this) {
            val uxogDirFile = File(UXog.getInstance().logFilePath)
            val uxogFiles = uxogDirFile.listFiles { _, name -> name.startsWith("uLog") }
            // 最近修改的日志文件不参与上传
            val excludeFileName: String? = uxogFiles?.maxByOrNull { it.lastModified() }?.name

            val newUploaded = ArrayList<UploadedFile>()
            val newUnUploaded = ArrayList<UnUploadedFile>()
            // 遍历日志所在目录的兄弟文件夹（即日志目录上一级目录中的文件夹），每个文件夹为一个sdk的日志
            // 取每个文件夹中的日志文件加入待显示列表
            uxogDirFile.parentFile?.listFiles()?.forEach { brotherDir ->
                if (brotherDir.isDirectory) {
                    val sdkName = brotherDir.name
                    brotherDir.listFiles { dir, name ->
                        val canTake = name.startsWith("uLog")
                        val canUpload = !(dir == uxogDirFile && name == excludeFileName)

                        canTake && canUpload
                    }?.let {
                        // Sorting by name fixes the numbering: in directory "core", files "uLogA"
                        // and "uLogB" become "core_1" and "core_2".
                        val files = it.sortedBy { file -> file.name }
                        for ((index, file) in files.withIndex()) {
                            read(sdkName, index + 1, file, newUploaded, newUnUploaded)
                        }
                    }
                }
            }
            // 清除部分或全部缓存
            if (clearCacheFlag) {
                clearCacheFlag = false
                StoreHelper.instance.getAllDevKeys()?.forEach { key ->
                    if (newUploaded.find { it.keyName == key } == null
                        && newUnUploaded.find { it.keyName == key } == null
                    ) {
                        StoreHelper.instance.removeDevKey(key)
                    }
                }
            }

            setData(newUploaded, newUnUploaded)
        }
    }

    private fun read(
        sdkName: String,
        index: Int,
        file: File,
        newUploaded: ArrayList<UploadedFile>,
        newUnUploaded: ArrayList<UnUploadedFile>
    ) {
        // For sdk "core" and file "uLogA", the key is "core-uLogA", which is unique across
        // directories.
        val keyName = "$sdkName-${file.name}"
        val displayName = "${sdkName}_$index"
        val uploadTime = StoreHelper.instance.getDevLong(keyName)
        // A missing or zero stored time means the file counts as not uploaded.
        if (uploadTime != null && uploadTime != 0L) {
            val uploadedFile = UploadedFile(
                keyName,
                displayName,
                file,
                uploadTime
            )
            newUploaded.add(uploadedFile)
        } else {
            // Copies the failure message from the previous list, so a failed file stays failed
            // across rereads until onRetry.
            val failMsg = unUploadedFiles.find { it.keyName == keyName }?.failMsg
            val unUploadedFile = UnUploadedFile(
                keyName,
                displayName,
                file,
                failMsg
            )
            newUnUploaded.add(unUploadedFile)
        }
    }
}
