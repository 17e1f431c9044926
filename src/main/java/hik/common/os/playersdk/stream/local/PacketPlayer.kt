/*
 * Plays a pushed stream of media packets on the TextureView of the configured play view through
 * the PlayM4 Player. A caller calls prepare with the stream header, then play for each packet,
 * then stop and recycle. All four share playPort, which holds the player port or -1 when none is
 * held. Each failed player call logs when logging is on, stores its code in ErrorManager as a
 * PlayCtrl error and returns false.
 */
package hik.common.os.playersdk.stream.local

import android.view.View
import ezpm.builder.Helpers
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.IPacketPlayer
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.param.PacketPlayerParam
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import org.MediaPlayer.PlayM4.Player

internal class PacketPlayer(private val playerParam: PacketPlayerParam) : IPacketPlayer {

    companion object {
        private const val TAG: String = "PacketPlayer"
        /**
         * Buffer size in bytes passed to openStream: 6144000 = 6000 × 1024.
         */
        private const val PLAY_BUF_SIZE: Int = 6144000
    }

    private var playPort: Int = -1
    /**
     * The value is read through a getter, so each use fetches Player.getInstance() anew.
     */
    private val player: Player
        get() = Player.getInstance()

    /**
     * Shows the first view container and hides the last one and all ezViewContainers. Off the main
     * thread this is posted to MAIN_HANDLER, so it may run after the constructor returns.
     */
    init {
        GlobalHolder.run {
            if (Helpers.isMainThread(Thread.currentThread())) {
                playerParam.playView.run {
                    ezViewContainers.forEach {
                        it.visibility = View.GONE
                    }
                    viewContainers.first().visibility = View.VISIBLE
                    viewContainers.last().visibility = View.GONE
                }
            } else {
                MAIN_HANDLER.post {
                    playerParam.playView.run {
                        ezViewContainers.forEach {
                            it.visibility = View.GONE
                        }
                        viewContainers.first().visibility = View.VISIBLE
                        viewContainers.last().visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun prepare(streamHead: ByteArray, secretKey: String?): Boolean {
        // Stopping and freeing first means a repeated prepare releases the earlier port before
        // player.port hands out a new one.
        stop()
        recycle()
        playPort = player.port
        // On any failure from here on, the port stays allocated with playPort set, and the next
        // prepare or recycle frees it.
        if (!player.setStreamOpenMode(playPort, 1)) {
            val lastError = player.getLastError(playPort)
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "setStreamOpenMode error = $lastError")
            }
            ErrorManager.getInstance().setLastError(ErrorEntity(lastError, ErrorEnum.PlayCtrl, null))
            return false
        }

        // The key is set only when one is given, before openStream, as the bytes of the string.
        if (secretKey != null) {
            if (!player.setSecretKey(playPort, 1, secretKey.toByteArray(), 128)) {
                val lastError = player.getLastError(playPort)
                if (UserSubmitLog.isLogOpen()) {
                    UserSubmitLog.e("OSPS-$TAG", "openStream error = $lastError")
                }
                ErrorManager.getInstance().setLastError(ErrorEntity(lastError, ErrorEnum.PlayCtrl, null))
                return false
            }
        }

        if (!player.openStream(playPort, streamHead, streamHead.size, PLAY_BUF_SIZE)) {
            val lastError = player.getLastError(playPort)
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "openStream error = $lastError")
            }
            ErrorManager.getInstance().setLastError(ErrorEntity(lastError, ErrorEnum.PlayCtrl, null))
            return false
        }

        // The result is not checked, so a failed decode-mode setting does not end prepare.
        player.setHardDecode(playPort, if (PlayerSDK.isHardDecodeFirst) 1 else 0)

        val textureView = playerParam.playView.getTextureView()
        // This check returns false without setting an ErrorManager entry, unlike the player
        // failures around it.
        if (!textureView.isAvailable) {
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "窗口未准备好")
            }
            return false
        }
        if (!player.playEx(playPort, textureView.surfaceTexture)) {
            val lastError = player.getLastError(playPort)
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "playEx error = $lastError")
            }
            ErrorManager.getInstance().setLastError(ErrorEntity(lastError, ErrorEnum.PlayCtrl, null))
            return false
        }
        // This is reached only after playEx succeeds.
        player.skipErrorData(playPort, 1)
        return true
    }

    override fun play(streamData: ByteArray): Boolean {
        // Expects a successful prepare first; each call hands the whole array to the player as one
        // chunk.
        if (!player.inputData(playPort, streamData, streamData.size)) {
            val lastError = player.getLastError(playPort)
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.e("OSPS-$TAG", "inputData error = $lastError")
            }
            ErrorManager.getInstance().setLastError(ErrorEntity(lastError, ErrorEnum.PlayCtrl, null))
            return false
        }
        return true
    }

    /**
     * Closes the stream and stops play but keeps the port and playPort, so recycle must follow to
     * free the port. Does nothing when no port is held.
     */
    override fun stop() {
        if (playPort >= 0) {
            player.closeStream(playPort)
            player.stop(playPort)
        }
    }

    /**
     * Resetting playPort to -1 makes stop and recycle do nothing until the next prepare.
     */
    override fun recycle() {
        if (playPort >= 0) {
            player.freePort(playPort)
            playPort = -1
        }
    }

}
