/*
 * Wraps the system audio service as a process-wide singleton that must be created with init before
 * getInstance is used. Its constructor registers one broadcast receiver for wired-headset and
 * Bluetooth events. The receiver turns those events into integer mode codes for the
 * RingSelectModeCallback and, for some events, switches the audio route itself. The route methods
 * toggle SCO and the speakerphone directly on the system manager. A SoundPool preloads the capture
 * and record sounds for playSound, and release tears down both the receiver and the pool.
 */
package hik.common.os.videoplayer.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.util.SparseIntArray

import androidx.core.content.ContextCompat

import hik.common.os.videoplayer.R

class AudioManager private constructor(
    private val context: Context
) {

    companion object {

        const val CAPTURE_SOUND = 0x0001

        const val RECORD_SOUND = 0x0002

        val TAG: String = "AudioManager"

        private lateinit var instance: AudioManager

        @JvmStatic
        fun getInstance(): AudioManager {
            // Calling this before init throws UninitializedPropertyAccessException, because
            // instance is lateinit.
            return instance
        }

        @JvmStatic
        fun init(context: Context) {
            // The application context is stored, so receiver registration and sound loading are
            // tied to the application rather than to the caller.
            instance = AudioManager(context.applicationContext)
        }
    }

    internal val core: android.media.AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager

    /**
     * Maps CAPTURE_SOUND and RECORD_SOUND to the sample IDs returned by soundPool.load.
     */
    private val soundMap: SparseIntArray = SparseIntArray()
    private val headsetPlugReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                "android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED" -> return
                "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" -> {
                    val state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0)
                    // Every profile connection change first reports -1 and then reports 2 only
                    // when the extra equals 2; a missing extra defaults to 0, so only -1 is sent.
                    mSelectModeCallback?.selectMode(-1)
                    if (state == 2) {
                        mSelectModeCallback?.selectMode(2)
                    }
                }
                "android.bluetooth.adapter.action.STATE_CHANGED" -> {
                    when (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0)) {
                        13 -> {
                            if (!defaultMode) {
                                mSelectModeCallback?.selectMode(1)
                            } else {
                                mSelectModeCallback?.selectMode(0)
                            }
                            // Handler() binds to the looper of the thread running onReceive, so
                            // code 4 follows 500 ms after the 0 or 1 report.
                            Handler().postDelayed({ mSelectModeCallback?.selectMode(4) }, 500L)
                            return
                        }
                        else -> return
                    }
                }
                "android.bluetooth.device.action.ACL_CONNECTED" -> return
                "android.bluetooth.device.action.ACL_DISCONNECTED" -> {
                    // Code 4 is scheduled first, whatever route is chosen below. A wired headset
                    // takes priority: with one plugged in, only changeToHeadset runs and the
                    // callback gets just the delayed 4.
                    Handler().postDelayed({ mSelectModeCallback?.selectMode(4) }, 350L)
                    if (isWiredHeadsetOn()) {
                        changeToHeadset()
                        return
                    } else if (isBluetoothHeadsetOn()) {
                        // When core.mode equals 3, the route is left untouched and only the
                        // defaultMode-based code is reported.
                        if (core.mode != 3) {
                            changeToHeadset()
                            return
                        } else if (!defaultMode) {
                            mSelectModeCallback?.selectMode(1)
                            return
                        } else
                            mSelectModeCallback?.selectMode(0)
                    } else if (defaultMode) {
                        mSelectModeCallback?.selectMode(0)
                        return
                    } else {
                        mSelectModeCallback?.selectMode(1)
                        return
                    }

                    return
                }
                "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED" -> return
                "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED" -> return
                "android.intent.action.HEADSET_PLUG" -> {

                    // State 0 reports 0 or 1 according to defaultMode; state 1 always reports 1
                    // and then switches the route to the headset.
                    when (intent.getIntExtra("state", 0)) {
                        0 -> {
                            if (!defaultMode) {
                                mSelectModeCallback?.selectMode(1)
                                return
                            } else {
                                mSelectModeCallback?.selectMode(0)
                                return
                            }

                        }
                        1 -> {
                            mSelectModeCallback?.selectMode(1)
                            changeToHeadset()
                        }
                        else -> return
                    }
                }
                else -> return
            }
        }
    }

    private val soundPool: SoundPool

    /**
     * Holds the ID from the last soundPool.play call; 0 means nothing has played, and play also
     * returns 0 when it fails.
     */
    private var streamID: Int = 0

    internal var mSelectModeCallback: RingSelectModeCallback? = null

    /**
     * Selects the code sent in several receiver branches: true reports 0, false reports 1.
     */
    var defaultMode: Boolean = false

    init {
        val intentFilter = IntentFilter()
        val intentFilter2 = IntentFilter()
        intentFilter.addAction("android.intent.action.HEADSET_PLUG")
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        intentFilter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        intentFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")
        intentFilter.addAction("android.bluetooth.device.action.ACL_CONNECTED")
        intentFilter2.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED")
        intentFilter2.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED")
        intentFilter2.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
        context.registerReceiver(headsetPlugReceiver, intentFilter)
        // The same receiver is registered twice with two filters. BOND_STATE_CHANGED from the
        // second filter falls through to the receiver's else branch and does nothing.
        context.registerReceiver(headsetPlugReceiver, intentFilter2)

        // Uses the older constructor with maxStreams 10, stream type 3 and srcQuality 100.
        soundPool = SoundPool(10, 3, 100)

        // SoundPool.load is asynchronous, so a playSound call made before loading finishes can
        // produce no sound.
        soundMap.put(CAPTURE_SOUND, soundPool.load(context, R.raw.paizhao, 0))
        soundMap.put(RECORD_SOUND, soundPool.load(context, R.raw.record, 0))
    }

    /**
     * Starts SCO when either SCO or A2DP is off. Only when both are already on, for example after
     * a reconnect, does it stop SCO and restart it after a delay.
     */
    fun changeToBluetoothHeadset() {
        val scoOn = core.isBluetoothScoOn
        val a2dpOn = core.isBluetoothA2dpOn
        if (!scoOn) {
            core.isSpeakerphoneOn = false
            core.isBluetoothScoOn = true
            core.startBluetoothSco()
        } else if (!a2dpOn) {
            core.isSpeakerphoneOn = false
            core.isBluetoothScoOn = true
            core.startBluetoothSco()
        } else {
            core.stopBluetoothSco()
            core.isBluetoothScoOn = false
            core.isSpeakerphoneOn = false
            // Re-enable SCO after a short delay so the route switch takes effect
            Handler().postDelayed({
                core.isBluetoothScoOn = true
                core.startBluetoothSco()
            }, 400L)
        }
    }


    /**
     * Identical to changeToHeadset: it stops SCO and turns the speakerphone off, leaving routing
     * to the system's non-speaker output.
     */
    fun changeToHeadphone() {
        core.stopBluetoothSco()
        core.isBluetoothScoOn = false
        core.isSpeakerphoneOn = false
    }

    fun changeToHeadset() {
        core.stopBluetoothSco()
        core.isBluetoothScoOn = false
        core.isSpeakerphoneOn = false
    }

    fun changeToSpeaker() {
        core.stopBluetoothSco()
        core.isBluetoothScoOn = false
        core.isSpeakerphoneOn = true
    }

    val ringerMode: Int
        get() {
            return core.ringerMode
        }

    fun isBluetoothHeadsetOn(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
            ?: return false
        if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return false // 当没有蓝牙权限时，默认返回未连接
        }
        // Compares the connection state of profile 1 with 2; any other state counts as not
        // connected.
        return 2 == adapter.getProfileConnectionState(1)
    }

    fun isTypeCHeadsetOn(): Boolean {
        val deviceInfoArr = core.getDevices(2)
        for (deviceInfo in deviceInfoArr) {
            // Accepts device type 22 in addition to the two types checked by isWiredHeadsetOn.
            if (deviceInfo.type == 3 || deviceInfo.type == 4 || deviceInfo.type == 22) {
                return true
            }
        }
        return false
    }

    fun isWiredHeadsetOn(): Boolean {
        val deviceInfoArr = core.getDevices(2)
        for (deviceInfo in deviceInfoArr) {
            if (deviceInfo.type == 3 || deviceInfo.type == 4) {
                return true
            }
        }
        return false
    }

    fun playSound(soundId: Int) {
        stopPlaySound()
        // Stops the previous stream first. An unregistered soundId makes SparseIntArray.get return
        // 0, so play gets sample 0 and plays nothing.
        streamID = soundPool.play(soundMap.get(soundId), 1F, 1F, 0, 0, 1F)
    }

    fun release() {
        // After release the pool cannot play, yet getInstance still returns this object until init
        // runs again.
        context.unregisterReceiver(headsetPlugReceiver)
        stopPlaySound()
        soundPool.release()
    }

    fun setRingSelectModeCallback(callback: RingSelectModeCallback) {
        mSelectModeCallback = callback
    }

    fun stopPlaySound() {
        if (streamID != 0) {
            // streamID keeps its value after stopping, so later calls stop the same stream ID
            // again.
            soundPool.stop(streamID)
        }
    }

    /**
     * Receives the codes -1, 0, 1, 2 and 4 sent by the receiver.
     */
    interface RingSelectModeCallback {
        fun selectMode(mode: Int)
    }
}
