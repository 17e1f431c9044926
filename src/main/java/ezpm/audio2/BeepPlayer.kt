/*
 * Prepares a short beep clip from a raw resource on the music stream, but only when the ringer is
 * in normal mode. The single MediaPlayer is built once and then held in player.
 */
package ezpm.audio2

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.hikvision.hikconnect.axiom2.R
import java.io.IOException

class BeepPlayer(val context: Activity) {

    var soundOn: Boolean = true

    /**
     * Stays null until setup succeeds. An IOException during setup sets it back to null, so the
     * next call tries again.
     */
    var player: MediaPlayer? = null

    /**
     * 播放蜂鸣声
     */
    fun playBeep() {
        soundOn = true
        val audioService = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            soundOn = false
        }
        // The null check keeps one player per instance, so repeat calls while it is held build
        // nothing.
        if (soundOn && player == null) {
            // Let the volume keys control the music stream the beep plays on.
            context.volumeControlStream = AudioManager.STREAM_MUSIC
            player = MediaPlayer()
            player!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            player?.setOnCompletionListener(BeepCompletionListener(0))
            val file = context.resources.openRawResourceFd(R.raw.beep)
            try {
                player?.setDataSource(
                    file.fileDescriptor, file.startOffset,
                    file.length
                )
                file.close()
                // Sets both left and right channels to a tenth of full stream volume.
                player?.setVolume(0.1f, 0.1f)
                player?.prepare()
            } catch (e: IOException) {
                player = null
            }

        }
    }
}
