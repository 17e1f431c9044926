/*
 * Manages the on-disk web resource directory given by DeviceConfigHelper. It builds the unzip path
 * and per-type temporary zip paths, creating missing directories, deletes single files or whole
 * directory trees, checks whether resources exist, and computes a file's MD5 as a lowercase hex
 * string.
 */
package hik.common.os.deviceconfigwebview.utils

import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.common.os.deviceconfigwebview.DeviceConfigHelper

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

import kotlin.DeprecationLevel

object FileUtils {
    //字节数组转十六进制字符串
    private fun bytesToHexString(src: ByteArray): String {
        val stringBuilder = StringBuilder("")
        if (src.isEmpty()) {
            return ""
        }
        for (i in src.indices) {
            // Masking with 0xFF turns the signed byte into 0..255 so toHexString yields at most
            // two digits; e.g. byte 10 gives "a", padded to "0a" below.
            val v: Int = src[i].toInt() and 0xFF
            val hv = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

    //判断webResource文件路径下是否已有该type的资源
    @Deprecated("", level = DeprecationLevel.WARNING)
    fun isExistResource(type: String): Boolean {
        val file = File(
            "${DeviceConfigHelper.instance.getWebResourceFileDir()}${File.separator}$type"
        )
        return file.exists()
    }

    //删除文件下所有文件
    fun deleteAllFilesOfDir(file: File) {
        // Deletes depth-first, children before their directory, since File.delete does not remove
        // a non-empty directory; a null listFiles result skips the children.
        if (!file.exists())
            return
        if (file.isFile) {
            file.delete()
            return
        }
        val files = file.listFiles()
        if (files != null) {
            for (child in files) {
                deleteAllFilesOfDir(child)
            }
        }
        file.delete()
    }

    //删除文件所在目录下的所有文件
    fun deleteFile(file: File) {
        // Removes every direct child of the file's parent, the file included; a non-empty
        // subdirectory stays because File.delete does not remove it.
        val parentFile = file.parentFile
        parentFile?.let {
            val files = it.listFiles()
            if (files != null) {
                for (child in files) {
                    child.delete()
                }
            }
        }
    }

    //获取解压路径
    fun getDownPath(): File {
        val resourcePath =
            File(DeviceConfigHelper.instance.getWebResourceFileDir())
        if (!resourcePath.exists())
            resourcePath.mkdirs()
        return resourcePath
    }

    //获取临时路径
    fun getDownTempPath(type: String): File {
        // Resolves to <resource dir>/temp/<type>/<type>.zip; only the parent directories are
        // created, not the zip itself.
        val file =
            File(
                DeviceConfigHelper.instance.getWebResourceFileDir(),
                "temp/$type/$type.zip"
            )
        if (!file.exists()) file.parentFile?.mkdirs()
        return file
    }

    //获取文件md5
    fun getFileMD5(file: File): String {
        // A missing path or a directory gives "", as does any exception while hashing.
        if (!file.isFile) {
            return ""
        }
        var digest: MessageDigest? = null
        var `in`: FileInputStream
        val buffer = ByteArray(1024)
        var len: Int
        try {
            digest = MessageDigest.getInstance("MD5")
            `in` = FileInputStream(file)
            `in`.use {
                // Feeds the digest 1024-byte chunks until read returns -1 at end of file.
                while (`in`.read(buffer, 0, 1024).also { len = it } != -1) {
                    digest!!.update(buffer, 0, len)
                }
            }
            `in`.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        return bytesToHexString(digest!!.digest())
    }

    fun isExistCommonResource(module: String): Boolean {
        val file = File(CommonResourceUpdateManager.getUnZipFilePath(module))
        return file.exists()
    }
}
