package hik.common.os.playersdk.formatconvert

import com.sun.jna.Pointer

import ezpm.logcallback.FcLogForwarder

import hik.common.os.playersdk.Type
import hik.common.os.playersdk.internal.PlayerSDKLog

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The player SDK's use of the native format conversion library (FormatConversionInterfaceExLibrary):
 * checks the decryption key of a recording and merges downloaded segments into one file in the
 * requested format. Every call blocks until the library is done, so callers run it off the main
 * thread.
 */
object FCTool {
    private const val TAG = "FCTool"

    /**
     * Size of the stream header that starts every recording file of the device.
     */
    private const val STREAM_HEADER_SIZE = 40

    private const val COPY_BUFFER_SIZE = 64 * 1024

    private val library: FormatConversionInterfaceExLibrary
        get() = FormatConversionInterfaceExLibrary.INSTANCE

    /**
     * Handed to the library once, on first use. The structure holds the log callback, so it is
     * kept here for as long as the library may call it.
     */
    private val logConfig: FC_LOG_CONFIG_STRU by lazy {
        createLogConfig().also { library.FC_ConfigLogInfo(it) }
    }

    /**
     * Message callbacks of conversions that are running; the library calls them from its own
     * threads, so they stay reachable until their handle is destroyed.
     */
    private val runningCallbacks =
        Collections.synchronizedSet(HashSet<FormatConversionInterfaceExLibrary.FC_RegisterMsgCallBack_MsgCB_callback>())

    /**
     * No log file and no console output: the library's errors come back through the callback.
     */
    @JvmStatic
    fun createLogConfig(): FC_LOG_CONFIG_STRU {
        return FC_LOG_CONFIG_STRU().apply {
            bWriteLog = 0
            bOutPutConsole = 0
            bAppend = 0
            nOutLogLevel = FormatConversionInterfaceExLibrary.FCLOG_LEVEL_ERROR
            pfnLogCallBack = FcLogForwarder()
        }
    }

    /**
     * Log line from the library: len bytes of text at msg.
     */
    @JvmStatic
    fun onNativeLog(level: Int, msg: Pointer?, len: Int) {
        if (msg == null || len <= 0) {
            return
        }
        val text = String(msg.getByteArray(0, len), Charsets.UTF_8).trimEnd('\u0000', '\n')
        if (level >= FormatConversionInterfaceExLibrary.FCLOG_LEVEL_ERROR) {
            PlayerSDKLog.e(TAG, text)
        } else {
            PlayerSDKLog.d(TAG, text)
        }
    }

    /**
     * Opens the file with the key and returns the library's result: FC_OK (0) when it can be read,
     * FC_E_KEY (Int.MIN_VALUE + 14) when the key is wrong or missing, another FC_E_* code else.
     */
    @JvmStatic
    fun checkSecretKey(srcFilePath: String, secretKey: String?): Int {
        logConfig
        val handle = library.FC_CreateHandle() ?: return FormatConversionDefineLibrary.FC_E_RESOURCE
        try {
            setDecryptKey(handle, secretKey)
            return library.FC_GetFileInfo(handle, srcFilePath, FC_MEDIA_INFO_STRU())
        } finally {
            library.FC_DestroyHandle(handle)
        }
    }

    /**
     * Joins the segment files, in list order, into dstFilePath in the given format
     * (Type.TRANS_FORMAT_MP4 or TRANS_FORMAT_PS; TRANS_FORMAT_NO keeps the joined stream as it
     * is). The segments are left in place. Returns true when dstFilePath was written.
     */
    @JvmStatic
    fun transFormat(
        srcFiles: List<String>,
        dstFilePath: String,
        @Type.TransFormat format: Int,
        secretKey: String?
    ): Boolean {
        if (srcFiles.isEmpty()) {
            return false
        }
        val dstFile = File(dstFilePath)
        val joinedFile = File(dstFile.parentFile, dstFile.name + ".join")
        try {
            if (!joinSegments(srcFiles, joinedFile)) {
                return false
            }
            if (format == Type.TRANS_FORMAT_NO) {
                dstFile.delete()
                return joinedFile.renameTo(dstFile)
            }
            val systemFormat = if (format == Type.TRANS_FORMAT_MP4) {
                FormatConversionDefineLibrary.FC_FormatType.FC_FORMAT_MP4
            } else {
                FormatConversionDefineLibrary.FC_FormatType.FC_FORMAT_MPEG2_PS
            }
            return convert(joinedFile.absolutePath, dstFilePath, systemFormat, secretKey)
        } finally {
            joinedFile.delete()
        }
    }

    /**
     * Writes the segments one after another into target. A segment that starts with the same
     * stream header as the first one is written without it, so the joined file holds one header.
     */
    private fun joinSegments(srcFiles: List<String>, target: File): Boolean {
        var firstHeader: ByteArray? = null
        try {
            FileOutputStream(target).use { out ->
                val buffer = ByteArray(COPY_BUFFER_SIZE)
                srcFiles.forEach { path ->
                    FileInputStream(path).use { input ->
                        val header = ByteArray(STREAM_HEADER_SIZE)
                        var headerLength = 0
                        while (headerLength < STREAM_HEADER_SIZE) {
                            val n = input.read(header, headerLength, STREAM_HEADER_SIZE - headerLength)
                            if (n < 0) {
                                break
                            }
                            headerLength += n
                        }
                        val header0 = firstHeader
                        if (header0 == null) {
                            firstHeader = header.copyOf(headerLength)
                            out.write(header, 0, headerLength)
                        } else if (!header0.contentEquals(header.copyOf(headerLength))) {
                            out.write(header, 0, headerLength)
                        }
                        var read = input.read(buffer)
                        while (read > 0) {
                            out.write(buffer, 0, read)
                            read = input.read(buffer)
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            PlayerSDKLog.e(TAG, "join segments failed: $e")
            target.delete()
            return false
        }
    }

    /**
     * Converts srcFilePath into dstFilePath and waits until the library reports the end of the
     * stream or an error.
     */
    private fun convert(srcFilePath: String, dstFilePath: String, systemFormat: Int, secretKey: String?): Boolean {
        logConfig
        val handle = library.FC_CreateHandle() ?: return false
        val finished = CountDownLatch(1)
        val failed = AtomicBoolean(false)
        val msgCallback = FormatConversionInterfaceExLibrary.FC_RegisterMsgCallBack_MsgCB_callback { info, _ ->
            when (info.nMsgType) {
                FormatConversionInterfaceExLibrary.FC_MSG_STREAM_END -> finished.countDown()
                FormatConversionInterfaceExLibrary.FC_MSG_ERRORINFO -> {
                    failed.set(true)
                    finished.countDown()
                }
            }
        }
        runningCallbacks.add(msgCallback)
        try {
            setDecryptKey(handle, secretKey)
            val msgTypes = FormatConversionInterfaceExLibrary.FC_MSG_STREAM_END or
                FormatConversionInterfaceExLibrary.FC_MSG_ERRORINFO
            var ret = library.FC_RegisterMsgCallBack(handle, msgTypes, msgCallback, null)
            if (ret == FormatConversionDefineLibrary.FC_OK) {
                val target = FC_MEDIA_INFO_STRU().apply { enSystemFormat = systemFormat }
                ret = library.FC_SetTargetMediaInfo(handle, target)
            }
            if (ret == FormatConversionDefineLibrary.FC_OK) {
                ret = library.FC_Start(handle, srcFilePath, dstFilePath)
            }
            if (ret != FormatConversionDefineLibrary.FC_OK) {
                PlayerSDKLog.e(TAG, "convert $srcFilePath failed: $ret")
                return false
            }
            finished.await()
            library.FC_Stop(handle)
            return !failed.get() && File(dstFilePath).exists()
        } finally {
            library.FC_DestroyHandle(handle)
            runningCallbacks.remove(msgCallback)
        }
    }

    private fun setDecryptKey(handle: Pointer, secretKey: String?) {
        if (!secretKey.isNullOrEmpty()) {
            library.FC_SetDecryptKey(
                handle,
                FormatConversionDefineLibrary.FC_KEYTYPE_AES,
                secretKey,
                secretKey.toByteArray(Charsets.UTF_8).size
            )
        }
    }
}
