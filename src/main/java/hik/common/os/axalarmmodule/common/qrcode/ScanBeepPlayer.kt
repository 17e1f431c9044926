/*
 * Plays a short beep and a vibration to confirm a scan, tied to one host activity. `restart`
 * decides from the ringer mode whether to beep, and builds and prepares the MediaPlayer at most
 * once. `playBeepWithVibrate` then starts that player and vibrates. Once the player is prepared,
 * an application lifecycle callback watches for the host activity's destruction. It then releases
 * the player and unregisters itself. `restart` must run before `playBeepWithVibrate`; otherwise
 * the player is null and only the vibration happens.
 */
package hik.common.os.axalarmmodule.common.qrcode

import android.app.Activity
import android.app.Application
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import hik.common.os.axalarmmodule.common.R
import java.io.IOException

class ScanBeepPlayer(val context: Activity) {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Both flags start false but are set to true in `init`. `restart` can turn `playBeep` off
     * again.
     */
    private var playBeep: Boolean = false
    private var vibrate: Boolean = false

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // Only the owning activity's destruction matters, because the callback sees every
            // activity in the application.
            if (activity === context) {
                mediaPlayer?.release()
                mediaPlayer = null
                context.application.unregisterActivityLifecycleCallbacks(this)
            }
        }
    }

    init {
        playBeep = true
        vibrate = true
    }

    /**
     * If `restart` has not run, or preparing the player failed, `mediaPlayer` is null and the beep
     * is skipped silently.
     */
    fun playBeepWithVibrate() {
        if (playBeep) {
            mediaPlayer?.start()
        }
        if (vibrate) {
            val vibrator = context.getSystemService(Activity.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    fun restart() {
        // playBeep是相对于系统播放设置而言的，默认是true
        playBeep = true
        val audioService = context.getSystemService(Activity.AUDIO_SERVICE) as AudioManager
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off.
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            // 系统设置为不播放使用系统beep声的模式
            playBeep = false
        }
        // The non-null check means repeated `restart` calls reuse one player and register the
        // lifecycle callback only once.
        if (playBeep && mediaPlayer == null) {
            // Play the beep on the music stream.
            context.volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnCompletionListener { player ->
                // When the beep has finished playing, rewind to queue up another one.
                player.seekTo(0)
            }
            val file = context.resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer!!.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                mediaPlayer!!.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer!!.prepare()
                // Registered only after `prepare` succeeds, so a failed setup leaves nothing to
                // clean up on destroy.
                context.application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            } catch (ioe: IOException) {
                // On failure the player is dropped, so a later `restart` tries to build it again.
                mediaPlayer?.release()
                mediaPlayer = null
            }

        }
    }

    companion object {
        /**
         * The vibration lasts 200 milliseconds, and the beep plays at 0.10 volume on both the left
         * and right channels.
         */
        private const val VIBRATE_DURATION = 200L
        private const val BEEP_VOLUME = 0.10f
    }

}
