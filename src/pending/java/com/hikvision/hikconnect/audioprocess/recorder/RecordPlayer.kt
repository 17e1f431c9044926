/*
 * A singleton wraps two AudioEngine instances, one for recording and one for playback, and manages
 * audio focus for each. Playback opens the engine, then feeds a file to it in 320-byte chunks on
 * the calling thread. It stops at end of file or when stopPlay2 clears the playing flag. Each stop
 * method releases its engine, stream and focus, then runs the caller's callback.
 */
package com.hikvision.hikconnect.audioprocess.recorder

import ezpm.service.ServiceLocator as ServiceProvider
import android.content.Context
import android.media.AudioManager
import androidx.annotation.RequiresApi
import com.hikvision.audio.AudioCodecParam
import com.hikvision.audio.AudioEngine
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import logging.DebugLog
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

object RecordPlayer {

    private var recordOutput: FileOutputStream? = null

    private var playInput: FileInputStream? = null
    private var recordFocusListener: RecordFocusListener? = null
    private var playFocusListener: PlayFocusListener? = null

    /**
     * Atomic flags let another thread stop a running loop. Playback checks its flag before each
     * chunk.
     */
    private val recording = AtomicBoolean(false)

    private val playing = AtomicBoolean(false)


    /**
     * Recording teardown clears the flag, stops and closes the engine, closes the output stream
     * and releases focus. The callback runs last.
     */
    @RequiresApi(8)
    fun stopRecord2(endRecordCallback: () -> Unit) {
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

    val recordEngine: AudioEngine by lazy { AudioEngine(2) }
    private val playEngine: AudioEngine by lazy { AudioEngine(1) }

    /**
     * Resolved on first access from the context of the service located for Axiom2Service.
     */
    private val audioManager: AudioManager by lazy {
        ServiceProvider.getService(Axiom2Service::class.java).context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }


    /**
     * This call blocks until playback ends, so it should not run on a thread that must stay
     * responsive.
     */
    fun startPlayWithLenBuf(
        audioCodecParam: AudioCodecParam,
        filePath: String,
        endPlayCallback: () -> Unit
    ) {
        // Each call replaces the focus listener. stopPlay2 later abandons whichever listener is
        // current.
        playFocusListener = PlayFocusListener(endPlayCallback)
        audioManager.requestAudioFocus(
            playFocusListener,
            AudioManager.STREAM_SYSTEM,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        playEngine.apply {
            open()
            setMicroPhone(1)
            setAECType(1)
            setIntercomType(1)
            setAudioParam(audioCodecParam, 2)
        }.let {
            val startPlayWithLenBuf = it.startPlay()
            it.setSpeakerType(audioManager, 1)
            // A startPlay result of 0 counts as success. Any other value closes the engine,
            // releases focus and returns without calling endPlayCallback.
            playing.set(startPlayWithLenBuf == 0)
            if (startPlayWithLenBuf != 0) {
                it.close()
                audioManager.abandonAudioFocus(playFocusListener)
                return
            }
        }
        try {
            // filePath is opened only when no input stream is already held.
            if (playInput == null) {
                playInput = FileInputStream(filePath)
            }
            playInput?.let {
                while (isPlaying()) {
                    val data = ByteArray(320)
                    // A result of 0 or -1 (end of file) ends playback through stopPlay2, which
                    // fires endPlayCallback once.
                    val getRead = it.read(data, 0, data.size)
                    if (getRead > 0) {
                        val result = playEngine.inputData(data, getRead)
                        DebugLog.log("inputData result: $result")
                    } else {
                        stopPlay2 { endPlayCallback() }
                        return
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // After an exception, teardown runs only if the flag is still set, so a concurrent
            // stopPlay2 is not repeated.
            if (isPlaying()) {
                stopPlay2 { endPlayCallback() }
            }
        }
    }

    fun stopPlay2(endPlayCallback: () -> Unit) {
        // Clearing the flag first makes the read loop exit at its next check.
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

    fun isPlaying(): Boolean {
        return playing.get()
    }
}
