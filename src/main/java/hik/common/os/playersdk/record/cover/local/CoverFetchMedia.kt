/*
 * Saves one decoded frame of a local recording as a JPEG cover file, using the PlayM4 player. The
 * first chunk passed to receiveData opens a player port, sets an optional secret key, registers
 * the shared decode callback and starts play, and later chunks are fed in as input. The port is
 * stored in a shared map against the target file path, and the decode callback uses that map to
 * find where to write. Outcomes go to LocalDeviceCoverFetchControl.fetchCallback, and release
 * frees the port and drops its map entry.
 */
package hik.common.os.playersdk.record.cover.local

import android.graphics.ImageFormat
import app.device.CommonUtils2

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.internal.PlayerSDKLog
import hik.common.os.playersdk.util.ImageUtil

import java.util.concurrent.ConcurrentHashMap

import org.MediaPlayer.PlayM4.Player
import org.MediaPlayer.PlayM4.PlayerCallBack.PlayerDecodeCBEx

class CoverFetchMedia(val secretKey: String?, val filePath: String) {

    companion object {
        private const val TAG = "CFMedia"
        private const val SECRET_KEY_LEN = 128

        private val mPlayer by lazy {
            Player.getInstance()
        }

        private val errorManager by lazy {
            ErrorManager.getInstance()
        }

        // Play port -> path of the cover file to write for that port
        private val map = ConcurrentHashMap<Int, String>()

        /**
         * One callback instance serves every CoverFetchMedia and knows which file to write only
         * through the port lookup below; it reports the save outcome, falling back to a generic
         * error entity when ErrorManager holds no last error.
         */
        internal val decodeCBExPicture = PlayerDecodeCBEx { nPort, pBuf, nSize, nWidth, nHeight, nStamp, nType, nReserved1, nReserved2, nReserved3, nReserved4, nReserved5, nReserved6, nReserved7, nUser ->
            PlayerSDKLog.d(TAG) { "PlayM4_InputData decodeCBExPicture, 帧类型: $nType，长度：$nSize, width:$nWidth, height:$nHeight" }

            // Frames for ports with no entry (not started, released, or already saved) are
            // dropped; removing the entry makes any later frame on the same port return here, so
            // only the first frame is saved.
            val filePath = map[nPort] ?: return@PlayerDecodeCBEx
            map.remove(nPort)

            // Types 1 and 3 are YUV frames, type 7 is an RGB frame
            val success = when (nType) {
                1, 3 -> {
                    val imageFormat = if (nType == 3) {
                        ImageFormat.YV12
                    } else {
                        ImageFormat.YUY2
                    }
                    ImageUtil.yuvSaveAsJpgFile(pBuf!!, imageFormat, nWidth, nHeight, filePath)
                }
                7 -> {
                    ImageUtil.rgbSaveAsJpgFile(pBuf!!, nWidth, nHeight, filePath)
                }
                else -> {
                    PlayerSDKLog.d(TAG) { "不支持的dataType" }
                    CommonUtils2.reportError("OSCVG000032", ErrorManager.getInstance())
                    false
                }
            }

            if (success) {
                LocalDeviceCoverFetchControl.fetchCallback.onSuccess(filePath)
            } else {
                LocalDeviceCoverFetchControl.fetchCallback.onFail(
                    filePath,
                    ErrorManager.getInstance().let {
                        it.getLastError() ?: ErrorEntity("OSCVG000099")
                    }
                )
            }
        }

    }

    /**
     * -1 means no port is held; close and release act only on ports of 0 or more.
     */
    private var playPort = -1
    private var isStarted = false

    /**
     * Set once a failure has been reported or the media released; receiveData reports a failure
     * only when this was false before the call.
     */
    private var finished = false

    var lastError: ErrorEntity? = null

    fun close() {
        if (playPort >= 0) {
            mPlayer.closeStream(playPort)
        }
    }

    /**
     * The first call, or any call after release, goes through start with the chunk as the stream's
     * opening data; later calls pass the chunk to inputData.
     */
    fun receiveData(data: ByteArray) {
        val wasFinished = finished
        val success = if (isStarted) {
            inputData(data)
        } else {
            start(data)
        }
        // wasFinished is read before start runs, because a failing start calls release, which sets
        // finished; reading it afterwards would suppress the first failure report.
        if (!success && !wasFinished) {
            finished = true
            LocalDeviceCoverFetchControl.fetchCallback.onFail(
                filePath,
                ErrorManager.getInstance().let {
                    it.getLastError() ?: ErrorEntity("OSCVG000099")
                }
            )
        }
    }

    /**
     * Removing the map entry before freeing the port stops later decode callbacks for this port
     * from saving a frame.
     */
    fun release() {
        finished = true
        isStarted = false
        if (playPort >= 0) {
            map.remove(playPort)
            mPlayer.freePort(playPort)
            playPort = -1
        }
    }

    private fun inputData(data: ByteArray): Boolean {
        return if (mPlayer.inputData(playPort, data, data.size)) {
            true
        } else {
            // The player error is stored in ErrorManager so that receiveData's failure report can
            // pick it up.
            errorManager.setLastError(ErrorEntity(mPlayer.getLastError(playPort), ErrorEnum.PlayCtrl, null))
            false
        }
    }

    /**
     * Steps run in order: port, optional key, openStream, decode callback, play. Each failure
     * records the player error and frees the port, and failures after openStream also close the
     * stream first. The file path is registered only after play succeeds.
     */
    private fun start(data: ByteArray): Boolean {
        playPort = Player.getInstance().port

        // A null or empty key skips key setup; otherwise the key's UTF-8 bytes are passed with the
        // fixed length 128.
        secretKey?.also {
            if (it.isEmpty()) {
                return@also
            }
            PlayerSDKLog.d(TAG) { "secretKey: ******" }
            val hasError = !mPlayer.setSecretKey(playPort, 1, it.toByteArray(Charsets.UTF_8), SECRET_KEY_LEN)
            if (hasError) {
                val code = Player.getInstance().getLastError(playPort)
                ErrorManager.getInstance().setLastError(ErrorEntity(code, ErrorEnum.PlayCtrl, null))
                PlayerSDKLog.e(TAG) { "setSecretKey Failed,$code" }
                release()
                return false
            }
        }

        if (!mPlayer.openStream(playPort, data, data.size, 10 * 1024 * 1024)) {
            val code = Player.getInstance().getLastError(playPort)
            ErrorManager.getInstance().setLastError(ErrorEntity(code, ErrorEnum.PlayCtrl, null))
            PlayerSDKLog.e(TAG) { "OpenStream Failed,$code" }
            release()
            return false
        }

        if (!mPlayer.setDecodeCBEx(playPort, decodeCBExPicture)) {
            val code = Player.getInstance().getLastError(playPort)
            ErrorManager.getInstance().setLastError(ErrorEntity(code, ErrorEnum.PlayCtrl, null))
            PlayerSDKLog.e(TAG) { "setDecodeCBEx Failed,$code" }
            close()
            release()
            return false
        }

        if (!mPlayer.play(playPort, null)) {

            val code = Player.getInstance().getLastError(playPort)
            ErrorManager.getInstance().setLastError(ErrorEntity(code, ErrorEnum.PlayCtrl, null))
            PlayerSDKLog.e(TAG) { "play Failed,$code" }
            close()
            release()
            return false
        }

        isStarted = true
        map[playPort] = filePath
        return true
    }

}
