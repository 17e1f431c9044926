/*
 * Wraps a PlayM4 adapter to take snapshots, record video and switch sound on a player port,
 * reporting failures as ErrorManager's last error and returning false instead of throwing.
 * Snapshot methods ask for the image size first, then fill a buffer of that size and write it to
 * the target file. Recording enables pre-record on the port and installs a callback that appends
 * each data chunk to a temp file in the cache dir; stopRecord copies that temp file onto the
 * target and deletes it. mRecordFile and mRecordTmpFile are set by startRecord, read by the
 * callback and cleared by stopRecord, so startRecord must precede stopRecord.
 */
package hik.common.os.playersdk.stream.ez.device.abs

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.hiplayer.param.Size
import hik.common.os.playersdk.hiplayer.adapter.AndroidPlayM4AdapterForFlutter
import hik.common.os.playersdk.IPlayer
import hik.common.os.playersdk.callback.PlayListener
import hik.common.os.playersdk.internal.util.Utils
import hik.common.os.playersdk.stream.ez.local.LocalFilePlayer
import java.io.File
import java.io.FileOutputStream
import org.MediaPlayer.PlayM4.Player
import org.MediaPlayer.PlayM4.PlayerCallBack

abstract class AbsPlayCtrlWrapper {

    //播放库操作类
    private val mPlayCtrlAdapter = AndroidPlayM4AdapterForFlutter("")

    /**
     * Its playPort decides isPlaying; it is also handed to the listener for free space and record
     * paths, and its runtime type picks how write errors are sent from the record callback.
     */
    abstract val player: IPlayer

    // 录像相关
    var mIsRecordState: Boolean = false
    /**
     * Target of the current recording; non-null only between a successful file setup in
     * startRecord and the next stopRecord.
     */
    private var mRecordFile: File? = null
    /**
     * Temp file that mRecordCallback appends to; while it is null, incoming record data is
     * dropped.
     */
    private var mRecordTmpFile: File? = null
    var mRecordTransFormat = 1

    private fun isPlaying(): Boolean {
        val playPort: Int? = player.playPort
        // Elvis binds tighter than >=, so this reads (playPort ?: -1) >= 0: a null port counts as
        // -1 and is not playing, while port 0 is playing.
        return playPort ?: -1 >= 0
    }

    /**
     * 设置错误码
     */
    private fun setError(playM4Error: Int, @ErrorManager.ErrorType eType: Int, description: String?) {
        // Without a description the entity gets a null map; otherwise the text goes under the
        // "desc" key.
        if (description == null) {
            ErrorManager.getInstance()
                .setLastError(ErrorEntity(playM4Error, eType, null))
        } else {
            ErrorManager.getInstance()
                .setLastError(
                    ErrorEntity(playM4Error, eType, mapOf("desc" to description))
                )
        }
    }

    /**
     * 电子放大截屏
     */
    private fun snapshotForElectronicZoom(playPort: Int, filePath: String): Boolean {
        //获取图片数据大小
        val buffLen = mPlayCtrlAdapter.getBMPEx(playPort, null, 0)
        // A zero size from the null-buffer query means failure; the PlayM4 last error is stored
        // with type 7.
        if (buffLen == 0) {
            setError(
                mPlayCtrlAdapter.getLastError(playPort),
                7,
                "[snapshot] PlayM4 getBMPEx size is failed."
            )
            return false
        }
        //获取图片数据
        val snapshotBuffer = ByteArray(buffLen)
        // The second call fills a buffer of exactly the size reported by the first.
        if (mPlayCtrlAdapter.getBMPEx(playPort, snapshotBuffer, buffLen) == 0) {
            setError(
                mPlayCtrlAdapter.getLastError(playPort),
                7,
                "[snapshot] PlayM4 getBMPEx is failed."
            )
            return false
        }
        //写图片数据到文件
        try {
            val snapshotFile = File(filePath)
            // writeBytes replaces any existing file content; any exception becomes ERROR_OPEN_FILE
            // with type 13.
            snapshotFile.writeBytes(snapshotBuffer)
        } catch (e: Exception) {
            e.printStackTrace()
            setError(ERROR_OPEN_FILE, 13, "[snapshot] Open file is failed.")
            return false
        }
        return true
    }

    /**
     * 销毁播放对象
     */
    fun destroy() {
        // A record target still referenced, i.e. a recording that was never stopped, is deleted
        // before the adapter is released.
        mRecordFile?.delete()
        mPlayCtrlAdapter.destroy()
    }

    /**
     * 截屏
     */
    @Synchronized
    fun snapshot(
        playPort: Int,
        filePath: String,
        isGestureZoomState: Boolean
    ): Boolean {
        // The playing check reads player.playPort, not the playPort argument, while the capture
        // calls use the argument.
        if (!isPlaying()) {
            setError(ERROR_BAD_PORT, 13, "snapshot no start playing.")
            return false
        }
        // In gesture zoom state the BMPEx path is used whatever the decode engine.
        if (isGestureZoomState) {
            return snapshotForElectronicZoom(playPort, filePath)
        }
        // 是否软解码
        val decodeEngine = mPlayCtrlAdapter.getDecodeEngine(playPort)
        val bufferSize: Int
        // Engine 0 sizes the buffer as a YUV 4:2:0 frame, width*height*3/2, and fills it with
        // getJPEG; any other engine asks getBMP for its size and fills it with getBMP.
        if (decodeEngine == 0) {
            // 获取图片分辨率，获取图片buffer大小（YUV数据）
            val picInfo = Size()
            if (1 != mPlayCtrlAdapter.getPictureSize(playPort, picInfo)) {
                setError(
                    mPlayCtrlAdapter.getLastError(playPort),
                    7,
                    "[snapshot] PlayM4 getPictureBufferSize is failed."
                )
                return false
            }
            // Example: a 704x288 picture is sized as 704x576, giving 704*576*3/2 = 608256 bytes.
            if (picInfo.width == 704 && picInfo.height == 288) {
                picInfo.height = 576
            }
            bufferSize = picInfo.width * picInfo.height * 3 / 2
        } else {
            // 获取BMP数据buff信息
            bufferSize = mPlayCtrlAdapter.getBMP(playPort, null, 0)
            if (bufferSize == 0) {
                setError(
                    mPlayCtrlAdapter.getLastError(playPort),
                    7,
                    "[snapshot] PlayM4 getPictureBufferSize is failed."
                )
                return false
            }
        }
        // 获取图片数据
        val snapshotBuffer = ByteArray(bufferSize)
        val retLength = if (decodeEngine == 0) {
            mPlayCtrlAdapter.getJPEG(playPort, snapshotBuffer, bufferSize)
        } else {
            mPlayCtrlAdapter.getBMP(playPort, snapshotBuffer, bufferSize)
        }
        // Both getJPEG and getBMP return the written length, and zero means failure.
        if (retLength == 0) {
            setError(
                mPlayCtrlAdapter.getLastError(playPort),
                7,
                "[snapshot] PlayM4 getPictureData is failed."
            )
            return false
        }
        // 写图片数据到文件
        try {
            val snapshotFile = File(filePath)
            // The JPEG result can be shorter than the buffer, so only retLength bytes are written;
            // the BMP buffer is written whole.
            snapshotFile.writeBytes(if (decodeEngine == 0) snapshotBuffer.copyOf(retLength) else snapshotBuffer)
        } catch (e: Exception) {
            e.printStackTrace()
            setError(ERROR_OPEN_FILE, 13, "[snapshot] Open file is failed.")
            return false
        }
        return true
    }

    /**
     * 鱼眼截屏
     */
    fun snapshotForFec(playPort: Int, subPort: Int, filePath: String): Boolean {
        // Unlike snapshot, this neither synchronizes nor checks isPlaying; it calls the Player
        // singleton directly but still takes error codes from the adapter. lpNum is filled with
        // the picture size.
        val lpNum = Player.MPInteger()
        if (!Player.getInstance().getFishCapPicSize(playPort, subPort, lpNum)) {
            setError(
                mPlayCtrlAdapter.getLastError(playPort),
                7,
                "[snapshot] PlayM4 getFishCapPicSize size is failed."
            )
            return false
        }

        val snapshotBuffer = ByteArray(lpNum.value)

        //需要传入buffer
        if (!Player.getInstance()
                .getFishCapPic(playPort, subPort, 1, snapshotBuffer, lpNum.value)
        ) {
            setError(
                mPlayCtrlAdapter.getLastError(playPort),
                7,
                "[snapshot] PlayM4 getFishCapPic is failed."
            )
            return false
        }

        // 写图片数据到文件
        try {
            val snapshotFile = File(filePath)
            snapshotFile.writeBytes(snapshotBuffer)
        } catch (e: Exception) {
            e.printStackTrace()
            setError(ERROR_OPEN_FILE, 13, "[snapshot] Open file is failed.")
            return false
        }
        return true
    }

    /**
     * 开始录像
     * @param filePath 录像文件保存路径
     */
    @Synchronized
    internal fun startRecord(
        playPort: Int,
        listener: PlayListener,
        filePath: String? = null
    ): Boolean {
        // Steps run in order: playing check, stop of any earlier recording (which copies it to its
        // own target), free space check, temp file setup, then pre-record flag and callback.
        if (!isPlaying()) {
            setError(ERROR_BAD_PORT, 13, "[startRecord] no start playing.")
            return false
        }
        if (mRecordFile != null) {
            stopRecord(playPort)
        }
        // Example: with 100 MB free, 134217728 (128 MB) is larger, so recording is refused with
        // ERROR_MIN_FREE_SPACE.
        if (MIN_RECORD_SPACE > listener.getFreeDiskSpace(player)) {
            setError(ERROR_MIN_FREE_SPACE, 13, "[startRecord] Min free space is not enough.")
            return false
        }
        try {
            // With no explicit path, the listener supplies a new one for this player.
            val recordFilePath = filePath ?: listener.getRecordNewFilePath(player)

            //先写TEMP文件
            val tmpRootFile = Utils.getStorageCacheDir()
            if (!tmpRootFile.exists()) {
                tmpRootFile.mkdirs()
            }
            // The temp name is the MD5 of the target path. A leftover temp file for the same target
            // is deleted first, so a new recording starts empty.
            val fileName = MD5Util.getMD5String(recordFilePath)
            mRecordTmpFile = File(tmpRootFile, fileName)
            if (mRecordTmpFile!!.exists()) {
                mRecordTmpFile?.delete()
            }
            mRecordTmpFile?.createNewFile()
            //创建录像文件
            mRecordFile = File(recordFilePath)
        } catch (e: Exception) {
            e.printStackTrace()
            setError(ERROR_OPEN_FILE, 13, "[startRecord] Open file is failed.")
            // Any failure while preparing the temp or target file leaves the record state false.
            mIsRecordState = false
            return false
        }
        // 设置预录回调
        if (!Player.getInstance().setPreRecordFlag(playPort, true)) {
            // A failed flag returns false without setting a last error, and the file fields set
            // above stay in place.
            return false
        }
        // The callback is set only after the flag succeeds, and the state turns true only after
        // both.
        Player.getInstance().setPreRecordCallBack(playPort, mRecordCallback)
        mIsRecordState = true
        return true
    }

    /**
     * 录制视频回调，保存数据到本地
     */
    private val mRecordCallback: PlayerCallBack.PlayerPreRecordCB =
        PlayerCallBack.PlayerPreRecordCB { playPort, data, len ->
            data?.let {
                // Chunks that arrive after stopRecord cleared the temp file are skipped.
                val tmpFile = mRecordTmpFile ?: return@let
                try {
                    // Each chunk opens the file in append mode and closes it through use, writing
                    // len bytes from offset 0.
                    FileOutputStream(tmpFile, true).use { fos ->
                        fos.write(data, 0, len)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                    // Write failures reach the listener only for these two player types; for any
                    // other type the chunk is lost silently.
                    when (val recordPlayer = player) {
                        is AbsEzDevicePlayer -> {
                            recordPlayer.sendError(
                                1,
                                ErrorEntity(ERROR_OPEN_FILE, 13, mapOf("desc" to "[record] write data to file failed."))
                            )
                        }
                        is LocalFilePlayer -> {
                            recordPlayer.sendError(
                                1,
                                ErrorEntity(ERROR_OPEN_FILE, 13, mapOf("desc" to "[record] write data to file failed."))
                            )
                        }
                    }
                }
            }
        }

    /**
     * 结束录像
     */
    @Synchronized
    fun stopRecord(playPort: Int): Boolean {
        // A port of -1 skips the native calls but still finalizes the files.
        if (playPort != -1) {
            Player.getInstance().setPreRecordCallBack(playPort, null)
            Player.getInstance().setPreRecordFlag(playPort, false)
        }
        mIsRecordState = false
        // Without an active recording there is nothing to copy, so false is returned.
        if (mRecordTmpFile == null || mRecordFile == null) {
            return false
        }
        // With overwrite = true, copyTo replaces a record file that already exists.
        // On a copy failure both fields are cleared.
        try {
            mRecordTmpFile!!.copyTo(mRecordFile!!, true)
        } catch (e: Exception) {
            e.printStackTrace()
            setError(ERROR_OPEN_FILE, 13, "[stopRecord] Copy record file is failed.")
            mRecordFile = null
            mRecordTmpFile = null
            return false
        }
        mRecordFile = null
        // On success the target reference is cleared first, then the temp file is deleted and
        // dropped.
        mRecordTmpFile!!.delete()
        mRecordTmpFile = null
        return true
    }

    /**
     * 音频开关
     * @param open 是否开启
     */
    @Synchronized
    fun switchSound(playPort: Int, open: Boolean): Boolean {
        if (!isPlaying()) {
            setError(ERROR_BAD_PORT, 13, "[switchSound] no start playing.")
            return false
        }
        val iRet: Int = when (open) {
            true -> {
                // stopSound takes no port, while playSound is bound to the given one.
                mPlayCtrlAdapter.playSound(playPort)
            }
            else -> mPlayCtrlAdapter.stopSound()
        }

        // 1 is the adapter's success value, equal to RET_OK.
        if (1 == iRet) {
            return true
        }
        setError(
            mPlayCtrlAdapter.getLastError(playPort),
            7, "[switchSound] PlayM4 switchSound is failed."
        )
        return false
    }

    /**
     * These codes fill the ErrorEntity code for failures found here, always with type 13; PlayM4
     * failures use the adapter's last error with type 7.
     */
    companion object {
        private const val MIN_RECORD_SPACE: Long = 128L * 1024L * 1024L // 128MB, 录制文件时最小要求的磁盘空间
        private const val RET_OK = 1
        private const val ERROR_BAD_PORT = 2
        private const val ERROR_MIN_FREE_SPACE = 4
        private const val ERROR_OPEN_FILE = 5
    }

}
