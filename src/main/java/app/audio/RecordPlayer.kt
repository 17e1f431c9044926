/*
 * Plays a raw audio file through a lazily created audio engine and tears down playback or
 * recording, keeping streams, flags, engines and focus listeners in shared singleton fields.
 * startPlay takes transient audio focus, opens and configures the playback engine and, if it
 * starts, feeds the file to it in 320-byte chunks on the calling thread while playing stays true.
 * stopPlay2 ends that loop from any path by clearing the flag, then releases engine, stream and
 * focus, and runs its callback last; stopRecord2 does the same for the recording side.
 */
package app.audio

import android.media.AudioManager
import com.hikvision.audio.AudioCodecParam
import com.hikvision.audio.AudioEngine
import ezpm.callbacks.ClickAction
import ezpm.initializer.ValueSupplier
import app.util4.AppLogger
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

object RecordPlayer {

    @JvmField
    var playInput: FileInputStream? = null
    @JvmField
    var recordOutput: FileOutputStream? = null
    /**
     * The read loop in startPlay polls playing before each chunk, so clearing it from stopPlay2
     * ends playback at the next 320-byte boundary.
     */
    @JvmField
    val recording = AtomicBoolean(false)
    @JvmField
    val playing = AtomicBoolean(false)
    @JvmField
    val recordEngineLazy = lazy(ValueSupplier(8))
    @JvmField
    val playEngineLazy = lazy(ValueSupplier(9))
    @JvmField
    val audioManagerLazy = lazy(ValueSupplier(10))
    @JvmField
    var playFocusListener: AudioFocusListener? = null
    @JvmField
    var recordFocusListener: AudioFocusListener? = null

    val recordEngine: AudioEngine
        get() = recordEngineLazy.value as AudioEngine
    private val playEngine: AudioEngine
        get() = playEngineLazy.value as AudioEngine
    val audioManager: AudioManager
        get() = audioManagerLazy.value as AudioManager

    /**
     * 开始播放
     */
    fun startPlay(
        audioParam: AudioCodecParam,
        filePath: String,
        endPlayCallback: () -> Unit
    ) {
        playFocusListener = AudioFocusListener(endPlayCallback, 1)
        audioManager.requestAudioFocus(
            playFocusListener,
            AudioManager.STREAM_SYSTEM,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        playEngine.open()
        playEngine.setMicroPhone(1)
        playEngine.setAECType(1)
        playEngine.setIntercomType(1)
        playEngine.setAudioParam(audioParam, 2)
        val result = playEngine.startPlay()
        playEngine.setSpeakerType(audioManager, 1)
        // A nonzero start result leaves playing false, so the read loop never starts.
        playing.set(result == 0)
        if (result == 0) {
            var input: FileInputStream? = null
            try {
                // An already open playInput is reused instead of opening filePath; stopPlay2 nulls
                // it, so a call after a stop opens the file again.
                if (playInput == null) playInput = FileInputStream(filePath)
                input = playInput
                playInput?.apply {
                    while (playing.get()) {
                        val buffer = ByteArray(320)
                        // Each pass reads up to 320 bytes and hands on only size bytes, so a final
                        // read of 100 bytes sends 100; a read of -1 at end of file stops playback
                        // and returns.
                        val size = read(buffer, 0, 320)
                        if (size > 0) {
                            val result = playEngine.inputData(buffer, size)
                            AppLogger.logDebug("RecordPlayer", "inputData result: $result")
                        } else {
                            stopPlay2(ClickAction(endPlayCallback, 13))
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions are printed, then playback stops and the end callback runs, unless
                // stopPlay2 already ran from elsewhere and closed or replaced this stream.
                e.printStackTrace()
                if (playInput === input) stopPlay2(ClickAction(endPlayCallback, 13))
            }
        } else {
            // On a failed start the engine and focus are released here and no end callback is run.
            playEngine.close()
            audioManager.abandonAudioFocus(playFocusListener)
        }

    }

    /**
     * 停止播放
     */
    @JvmStatic fun stopPlay2(endPlayCallback: () -> Unit) {
        // The flag is cleared first so a running read loop exits at its next check; playInput is
        // nulled after closing so a later startPlay opens a fresh stream and the catch in
        // startPlay can tell its stream was replaced.
        playing.set(false)
        playEngine.stopPlay()
        playEngine.close()
        try {
            playInput?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        playInput = null
        audioManager.abandonAudioFocus(playFocusListener)
        endPlayCallback()
    }

    /**
     * 停止录音
     */
    @JvmStatic fun stopRecord2(endRecordCallback: () -> Unit) {
        // Same teardown order as stopPlay2, applied to the recording engine, recordOutput and
        // recordFocusListener.
        recording.set(false)
        recordEngine.stopRecord()
        recordEngine.close()
        try {
            recordOutput?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        recordOutput = null
        audioManager.abandonAudioFocus(recordFocusListener)
        endRecordCallback()
    }

}
