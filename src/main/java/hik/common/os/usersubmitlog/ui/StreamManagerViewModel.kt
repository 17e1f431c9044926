/*
 * Lists recorded stream files grouped by device for the UI, and packs chosen stream files into
 * password-protected ZIP archives. reloadStreamList scans StreamManager.playStreamDir on the IO
 * dispatcher, groups qualifying files by the device ID parsed from their names, and publishes the
 * result through streamList on the main thread. uploadStream toggles showProgress and builds one
 * archive per path with gzipFile. gzipFile first calls transformName, which moves a key from the
 * file name into a shared temp key file. uploadStream then reports through the fail or success
 * callback on the main thread.
 */
package hik.common.os.usersubmitlog.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import hik.common.os.usersubmitlog.stream.StreamManager
import hik.common.os.usersubmitlog.ui.model.StreamEntity
import hik.common.os.usersubmitlog.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.EncryptionMethod
import net.lingala.zip4j.util.Zip4jUtil
import okhttp3.OkHttpClient
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit

class StreamManagerViewModel : ViewModel() {
    private val _streamList = MutableLiveData<List<StreamEntity>>()
    private val _showProgress = MutableLiveData<Boolean>()

    val streamList: LiveData<List<StreamEntity>>
        get() = _streamList
    val showProgress: LiveData<Boolean>
        get() = _showProgress

    private val uploadOkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(300L, TimeUnit.SECONDS)
            .readTimeout(300L, TimeUnit.SECONDS)
            .writeTimeout(300L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * Posts onto the main looper; UploadProgressListener uses it to deliver progress callbacks,
     * which is why it is internal rather than private.
     */
    internal val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun reloadStreamList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // 没有视频流目录时不更新列表
                val streamList = getStreamEntityList() ?: return@withContext
                // LiveData.value may only be assigned on the main thread, hence the switch back
                // from IO.
                withContext(Dispatchers.Main) { _streamList.value = streamList }
            }
        }
    }


    /**
     * Returns null only when playStreamDir is null; otherwise returns a possibly empty list with
     * one StreamEntity per device, in order of each device's first file in the descending-name
     * sort.
     */
    private fun getStreamEntityList(): ArrayList<StreamEntity>? {
        val streamList = ArrayList<StreamEntity>()
        val playStream = StreamManager.playStreamDir ?: return null
        // maxDepth(2) covers files directly in the directory plus those one subdirectory down.
        val fileList = playStream.walk().maxDepth(2).filter { it.isFile }.toList()
        val devIDSet = LinkedHashSet<String>()
        val devID2FileList = LinkedHashMap<String, ArrayList<StreamManagerActivity.FileModel>>()
        val descendingFileList = fileList.toMutableList()
        // Names start with the 15-character date part read below, so descending name order is
        // descending by that prefix; both device order and each device's file order follow from
        // this sort.
        descendingFileList.sortByDescending { it.name }
        descendingFileList.forEach {
            // Files are skipped if their names are 35 characters or shorter, or if DateUtils
            // cannot turn the first 15 characters into a date string.
            if (it.name.length > 35) {
                val fileName = it.name
                val dateParams = fileName.take(15)
                val endString = DateUtils.getDateStrByPlayStreamName(dateParams) ?: ""
                if (endString.isNotEmpty()) {
                    // Without "dev_", indexOf gives -1 and start becomes 3, failing the range
                    // check; without "_chn", end is -1 and also fails. Example:
                    // "..._dev_ABC_chn1..." yields start at 'A' and end at the underscore before
                    // "chn", so devId is "ABC".
                    val start = "dev_".length + fileName.indexOf("dev_")
                    val end = fileName.indexOf("_chn", start)
                    if (start in 4 until end) {
                        // 区间是左闭右开，若开始下标等于结束下标，则表示取出来个空串，devId是一个空串是一个异常的情况
                        val devId = fileName.substring(start, end).ifEmpty { "LocalIPDevice" }
                        if (!devID2FileList.containsKey(devId)) {
                            devID2FileList[devId] = arrayListOf()
                        }
                        devID2FileList[devId]?.add(StreamManagerActivity.FileModel(endString, it.path, devId))
                        devIDSet.add(devId)
                    }
                }
            }
        }
        devIDSet.forEach { devID ->
            val fileModelList = devID2FileList[devID]
            if (fileModelList != null) {
                val dateFileModelList = mutableListOf<StreamEntity.StreamFileData>()
                fileModelList.forEach {
                    dateFileModelList.add(StreamEntity.StreamFileData(it.dateTime, it.filePath))
                }
                if (dateFileModelList.isNotEmpty()) {
                    streamList.add(StreamEntity(devID, dateFileModelList))
                }
            }

        }
        return streamList
    }


    /**
     * 根据国家、自定义ID、用户邮箱、用户手机号或上传时间来标识一个上传用户
     */
    private fun getCustomId(
        country: String,
        customId: String,
        email: String,
        phone: String,
        uploadTime: Long
    ): String {
        return when {
            customId.isNotEmpty() -> {
                "$country&$customId"
            }

            email.isNotEmpty() && phone.isNotEmpty() -> {
                "$country&$email&$phone"
            }

            email.isNotEmpty() -> {
                "$country&$email"
            }

            phone.isNotEmpty() -> {
                "$country&$phone"
            }

            else -> {
                "$country&$uploadTime"
            }
        }
    }

    public fun uploadStream(
        context: Context,
        files: List<String>,
        progress: (Int) -> Unit,
        isCancelled: () -> Boolean,
        fail: (String) -> Unit,
        success: (List<String>, String) -> Unit
    ) {
        // Set before launching so the indicator shows at once; since it assigns LiveData.value
        // directly, this method must be called on the main thread.
        _showProgress.value = true
        viewModelScope.launch {
            val currentFilePathList = files
            val timestamp: String = ""
            val uploadResultList = mutableListOf<StreamUploadResult>()
            try {
                withContext(Dispatchers.IO) {
                    val tempZipFiles = ArrayList<File>()
                    // ZIP压缩加密
                    currentFilePathList.forEachIndexed { index, filePath ->
                        val zipFile = getUploadZipTempFile(context, index)
                        // Archives are built one after another because all of them share the
                        // single temp key file. Each is named by index, e.g. index 0 gives
                        // "0playStreamTmp.zip" in externalCacheDir.
                        gzipFile(context, index, filePath, zipFile)
                        tempZipFiles.add(zipFile)
                    }
                    // Each archive adds one successful result and is deleted right after.
                    for (zipFile in tempZipFiles) {
                        uploadResultList.add(StreamUploadResult(result = true, filePath = zipFile.path))
                        zipFile.deleteRecursively()
                    }
                }
            } catch (e: IOException) {
                // Zip4j's ZipException extends IOException, so archive failures from gzipFile are
                // caught here too; withContext has already returned to the main thread.
                _showProgress.value = false
                fail(e.message ?: "")
                return@launch
            }
            // 以下都是主线程
            _showProgress.value = false
            // When files is empty, there are no results and neither callback fires; the same holds
            // when the caller reports cancellation.
            if (uploadResultList.isNotEmpty() && !isCancelled()) {
                success(currentFilePathList, timestamp)
            }
        }
    }

    private fun getUploadZipTempFile(context: Context, index: Int): File {
        return File(context.externalCacheDir, "$index$TMP_ZIP_FILE_NAME")
    }

    /**
     * Creates targetFile, then adds the source file unencrypted under a name stripped of its key
     * part. It then adds the shared key file, encrypted with ZIP standard encryption, as
     * "<index>.txt". transformName runs while the first parameters are built, so the key file is
     * rewritten before either addFiles call.
     */
    private fun gzipFile(
        context: Context,
        index: Int,
        srcFilePath: String,
        targetFile: File
    ) {
        // 目标文件的父目录不存在时先创建，避免 java.io.FileNotFoundException
        val parent = targetFile.parentFile
        if (parent?.exists() == false) {
            parent.mkdirs()
        }
        targetFile.createNewFile()
        //创建压缩器
        val zipFile = ZipFile(targetFile).apply {
            setPassword(ZIP_DECODE_DATA)
        }
        val srcFileObj = File(srcFilePath)
        // All archives share this one key file. transformName rewrites it for each source name.
        val deviceSecretKeyFile = File(context.externalCacheDir, TMP_KEY_FILE_NAME)
        // 源文件不加密，文件名去掉密钥部分
        val srcFileParams = ZipParameters().apply {
            // With encryption off, the encryptionMethod below is not applied to this entry.
            isEncryptFiles = false
            compressionLevel = CompressionLevel.HIGHER
            encryptionMethod = EncryptionMethod.ZIP_STANDARD
            fileNameInZip = transformName(srcFileObj.name, deviceSecretKeyFile)
        }
        if (!Zip4jUtil.isStringNotNullAndNotEmpty(srcFilePath)) {
            throw ZipException("file to add is null or empty")
        }
        zipFile.addFiles(Collections.singletonList(File(srcFilePath)), srcFileParams)
        // 密钥文件加密后以 "<index>.txt" 放入压缩包
        zipFile.addFiles(Collections.singletonList(deviceSecretKeyFile), ZipParameters().apply {
            isEncryptFiles = true
            compressionLevel = CompressionLevel.HIGHER
            encryptionMethod = EncryptionMethod.ZIP_STANDARD
            fileNameInZip = "${index}.txt"
        })
    }

    /**
     * 从源文件名中提取密钥并写入临时密钥文件，ZIP4j 用户密钥不进行编码和加密
     * @param fileName 源文件名称
     * @param keyTmpFile 临时密钥文件
     * @return 源文件名中没有密钥时返回原名称，否则返回去掉密钥部分后的名称
     */
    private fun transformName(fileName: String, keyTmpFile: File): String {
        // Example: "abcd_key_XYZ_rest" gives index 5 and lastIndex 12, so "XYZ" is written to the
        // key file and "abcd__rest" is returned.
        val index = fileName.indexOf("key_")
        if (index < 0) {
            keyTmpFile.writeText("")
            return fileName
        }
        // This is the first underscore after "key_". An empty key is written unless "key_" starts
        // at index 4 or later and such an underscore exists.
        val lastIndex = fileName.indexOf("_", index + "key_".length)
        val userDeviceKey = if (index in 4 until lastIndex) fileName.substring(index + "key_".length, lastIndex) else ""
        keyTmpFile.delete()
        keyTmpFile.createNewFile()
        keyTmpFile.writeText(userDeviceKey)
        // With no underscore after "key_", the name is kept unchanged.
        if (lastIndex < 0) return fileName
        return fileName.replaceRange(startIndex = index, endIndex = lastIndex, replacement = "")
    }

    companion object {
        private const val FETCH_UPLOAD_URL_COMMON_PATH = "ccfmonitor/v1/client/log/file/upload/param"
        private const val TMP_KEY_FILE_NAME = "playStreamTmpSk"
        private const val TMP_ZIP_FILE_NAME = "playStreamTmp.zip"
        /**
         * Password for every archive; only entries added with isEncryptFiles set use it.
         */
        private val ZIP_DECODE_DATA = "ZIP_PASSWORD_PLACEHOLDER".toCharArray()
    }

}
