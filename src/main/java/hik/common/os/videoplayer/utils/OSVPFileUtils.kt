package hik.common.os.videoplayer.utils

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object OSVPFileUtils {

    /**
     * Achieve a simple copy of app assets internal files
     *
     * 实现一简单的app assets内部文件复制
     *
     * @param context    The assets file belongTo app context
     *                   assets所属app的context
     * @param fromPath   The assets file path
     *                   assets文件路径
     */
    @JvmStatic
    fun copyFileFromAssets(context: Context, fromPath: String) {
        // The asset path is reused as the destination path below the external storage root, so an
        // asset in a subfolder lands in a matching subfolder.
        val dataPath = "${Environment.getExternalStorageDirectory().path}/$fromPath"
        // The copy runs on the IO dispatcher after this function returns, and callers get no
        // signal of completion or failure.
        GlobalScope.launch(Dispatchers.IO) {
            synchronized(this@OSVPFileUtils) {
                // Copies only when the destination is missing. An existing file is left as it is,
                // even if it is empty.
                if (!isFileExists(dataPath) && createFile(dataPath)) {
                    var ins: InputStream? = null
                    var fos: FileOutputStream? = null
                    try {
                        ins = context.assets.open(fromPath)
                        fos = FileOutputStream(File(dataPath))
                        val buffer = ByteArray(1024)
                        var byteCount = ins.read(buffer)
                        while (byteCount != -1) {
                            fos.write(buffer, 0, byteCount)
                            byteCount = ins.read(buffer)
                        }
                        fos.flush()
                    } catch (e: Exception) {
                        // Errors are only logged and never reach the caller.
                        e.printStackTrace()
                        File(dataPath).delete()
                    } finally {
                        try {
                            ins?.close()
                            fos?.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Create File
     *
     * @param filePath filePath 文件路径 + 名称
     * @return 创建结果：true：创建成功；false：创建失败
     *
     * 创建文件
     */
    @JvmStatic
    fun createFile(filePath: String?): Boolean {
        // A null or empty path returns false without touching the disk.
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        try {
            val file = File(filePath!!)
            // mkdirs creates every missing ancestor. Its result is not checked, so a failure shows
            // up as an IOException from createNewFile.
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            // This is also true when the file already existed.
            return true
        } catch (e: IOException) {
        }
        return false
    }


    /**
     * Determine if the file is empty
     *
     * @param filePath 文件路径 + 名称
     * @return true：文件为空；false：文件不为空文件为空判断
     *
     * 判断文件是否为空
     */
    @JvmStatic
    fun isFileEmpty(filePath: String?): Boolean {
        // A null or empty path counts as empty. File.length() is 0 for a missing file, so a
        // missing file also counts as empty.
        if (TextUtils.isEmpty(filePath)) {
            return true
        }
        val file = File(filePath!!)
        return file.length() == 0L
    }


    /**
     * Determine whether the file exists
     *
     * @param filePath filePath 文件路径 + 名称
     * @return 是否存在文件：true：存在；false：不存在
     *
     * 获取文件是否存在
     */
    @JvmStatic
    fun isFileExists(filePath: String?): Boolean {
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        val file = File(filePath!!)
        return file.exists()
    }


    /**
     * Achieve a simple copy of file
     *
     * @param sourceFile File to be copied
     *                   待复制文件
     *
     * @param targetFile Target file after completion of replication
     *                   待复制后的目标文件
     *
     * 实现一简单的文件复制
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, targetFile: File) {
        val parent = targetFile.parentFile
        // mkdir creates only the direct parent. If a higher ancestor is also missing,
        // FileOutputStream throws.
        if (!parent.exists()) {
            parent.mkdir()
        }

        val fis = FileInputStream(sourceFile)
        fis.use {
            val bufIs = BufferedInputStream(fis)

            // FileOutputStream truncates an existing target before writing.
            val fos = FileOutputStream(targetFile)
            fos.use {
                val bufOs = BufferedOutputStream(fos)

                val b = ByteArray(5 * 1024)
                while (true) {
                    val len = bufIs.read(b)
                    if (len == -1) {
                        break
                    }
                    bufOs.write(b, 0, len)
                }
                bufOs.flush()
                bufIs.close()
                bufOs.close()
                fos.close()
                fis.close()
            }
        }
    }

}
