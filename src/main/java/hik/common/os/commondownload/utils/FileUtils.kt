/*
 * Builds file locations under a caller-supplied cache directory for web resources, zip downloads,
 * language, cloud image and error-code files, creating missing parent folders as it goes. It also
 * streams HTTP response bodies to disk, removes downloaded zips and computes MD5 hex digests. The
 * path helpers hold no state, so the same arguments always map to the same path.
 */
package hik.common.os.commondownload.utils

import hik.common.os.commondownload.DownloadType

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest

import okhttp3.Response

object FileUtils {

    /***
     * 根据 CacheDir 获得真实路径
     */
    fun getDownWebResourcePath(cacheFileDir: String, type: String): File {
        // For example, cacheFileDir "/c" and type "NVR" give /c/NVR/webs. When /c/NVR is missing,
        // mkdirs on the file itself creates both levels; if /c/NVR already exists, the webs folder
        // is not created here.
        val file = File(cacheFileDir, "$type${File.separator}webs")
        val parentFile = file.parentFile
        if (parentFile == null || !parentFile.exists()) {
            file.mkdirs()
        }
        return file
    }

    /***
     * 根据 CacheDir 获得压缩包真实路径
     */
    fun getDownWebResourceTempPath(cacheFileDir: String, downloadType: DownloadType, type: String): File {

        // Only AxiomSoundType goes to temp/AxiomSound. For any other type, "IPC" becomes
        // /c/temp/WebConfig/IPC.zip.
        val fileDir = if (downloadType is DownloadType.AxiomSoundType) {
            "AxiomSound"
        } else {
            "WebConfig"
        }
        val file = File(cacheFileDir, "temp${File.separator}${fileDir}${File.separator}$type.zip")
        // Only the folders are made; the zip file itself is not created here.
        if (!file.exists()) {
            file.parentFile?.mkdirs()
        }
        return file
    }

    fun deleteZipFile(file: File) {
        if (file.exists()) {
            if (file.isDirectory) {
                // For a directory, this clears its own entries. File.delete fails on
                // non-empty folders, so only files and empty folders go.
                file.listFiles()?.forEach { it.delete() }
            } else {
                // Removing the parent only succeeds when the zip was its last entry, since
                // File.delete leaves non-empty folders in place.
                if (file.delete()) {
                    file.parentFile?.delete()
                }
            }
        }
    }

    /***
     * 获得语言包文件 CacheDir 路径
     */
    fun getLangFilePath(cacheFileDir: String, langType: String, tagValue: String?, isTmp: Boolean): File {
        // langType and tagValue are joined with no separator, so "en" and "v2" give "env2", or
        // "env2.tmp" when isTmp is true. A null tagValue is written as "null".
        val file = File(
            cacheFileDir,
            "${langType}${tagValue}${if (isTmp) ".tmp" else ""}"
        )
        val parentFile = file.parentFile
        if (parentFile == null || !parentFile.exists()) {
            file.parentFile?.mkdirs()
        }
        return file
    }


    /***
     * 获得云埠图片请求信息
     */
    fun getCloudImageFilePath(cacheFileDir: String, type: String): File {
        val file = File(
            cacheFileDir,
            "${"temp${File.separator}cloud_image${File.separator}"}${type}.json"
        )
        val parentFile = file.parentFile
        if (parentFile == null || !parentFile.exists()) {
            file.parentFile?.mkdirs()
        }
        return file
    }

    /***
     * 获得错误码文件路径
     */
    fun getErrorCodePath(cacheFileDir: String, tagValue: String?): File {
        // Gives <cacheFileDir>/errorCode_<tagValue>; a null tag again becomes the text "null".
        val file = File(
            StringBuilder(cacheFileDir).append(File.separator).append("errorCode_").append(tagValue).toString()
        )
        val parentFile = file.parentFile
        if (parentFile == null || !parentFile.exists()) {
            file.parentFile?.mkdirs()
        }
        return file
    }


    /**
     * 判断该路径的文件是否存在
     *
     * @param cacheFileDir
     * @param type
     * @return boolean
     */
    fun isExistResource(cacheFileDir: String, type: String): Boolean {
        try {
            val file = File("${cacheFileDir}${File.separator}${type}${File.separator}webs")
            // True only when the webs path is a folder with at least one entry; a missing path or
            // a plain file gives false.
            if (file.isDirectory) {
                val files = file.list() ?: return false
                return files.isNotEmpty()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 保存文件
     *
     * @throws IOException
     */
    @Throws(IOException::class)
    fun saveFile(response: Response?, targetFile: File): File? {
        var stream: InputStream? = null
        val buf = ByteArray(2048)
        var len: Int
        var fos: FileOutputStream? = null
        try {
            stream = response?.body?.byteStream()
            // The stream opens in append mode, so an existing target keeps its bytes and the
            // download is added after them.
            fos = FileOutputStream(targetFile, true)
            while (true) {
                // A null response or body leaves stream null, so this throws. Like any failure, it
                // is printed, both streams are closed in finally, and the exception reaches the
                // caller.
                len = stream!!.read(buf)
                if (len == -1) {
                    break
                }
                fos.write(buf, 0, len)
            }
            fos.flush()
            return targetFile
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        } finally {
            stream?.close()
            if (fos != null) {
                fos.close()
            }
        }

    }

    fun getFileMD5(file: File): String {
        // Folders, missing files and read failures all yield an empty string instead of an
        // exception.
        if (!file.isFile) {
            return ""
        }
        val digest: MessageDigest
        var ins: FileInputStream? = null
        val buffer = ByteArray(1024)
        var len = 0
        try {
            digest = MessageDigest.getInstance("MD5")
            ins = FileInputStream(file)
            while (true) {
                len = ins.read(buffer, 0, 1024)
                if (len == -1) break
                digest.update(buffer, 0, len)
            }
            ins.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        // MD5 gives 16 bytes, so the result is 32 lowercase hex characters.
        return bytesToHexString(digest.digest())
    }

    private fun bytesToHexString(src: ByteArray): String {
        val stringBuilder = StringBuilder("")
        if (src.size == 0) {
            return ""
        }
        for (i in src.indices) {
            // Masking with 0xFF turns a signed byte such as -1 into 255, giving "ff" instead of
            // "ffffffff".
            val v: Int = src[i].toInt() and 0xFF
            val hv = Integer.toHexString(v)
            // Single-digit values get a leading zero, so 0x0a becomes "0a" and every byte takes
            // two characters.
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }


}
