/*
 * Applies speed choices from the speed UI to playback and reports speed changes to registered
 * callbacks. adjustPlaySpeed and onPlayStop share one rule. In play modes 257 and 4098 they act on
 * every control of the component, and each of those must be an OSVPSpeedControl or the cast
 * throws. In other modes they act on this control alone. A stop resets the stored speed to 0 and
 * notifies callbacks with RATE_0.
 */
package hik.common.os.videoplayer.view.speed.controller

import hik.common.os.videoplayer.business.IOSVPPlaybackControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp

open class OSVPSpeedControl(val playbackControl: IOSVPPlaybackControl) : BaseCompControl(playbackControl),
    OSVPSpeedControlCallback {

    fun getFragmentComponent(): BaseFragmentComp? {
        return component as BaseFragmentComp?
    }

    fun getPlayType(): Int {
        return playbackControl.playType
    }

    /**
     * Returns true on both paths, and passes silent unchanged to setPlaybackSpeed.
     */
    fun adjustPlaySpeed(speed: OSVPPlaySpeed, silent: Boolean): Boolean {

        // in play modes 257 and 4098 the speed goes to every control of the component
        if (component?.playMode == 257 || component?.playMode == 4098) {
            component?.getAllCompControl<BaseCompControl>()?.forEach { it ->
                (it as OSVPSpeedControl).playbackControl.setPlaybackSpeed(speed.speed, silent)
            }
        } else {
            playbackControl.setPlaybackSpeed(speed.speed, silent)
            return true
        }
        return true
    }

    /**
     * A non-silent shortcut that drops the result.
     */
    fun adjustPlaySpeed(speed: OSVPPlaySpeed) {

        adjustPlaySpeed(speed, false)
    }

    override fun onPlayStop() {
        super<BaseCompControl>.onPlayStop()

        // in play modes 257 and 4098 the speed of every control of the component is reset
        if (component?.playMode == 257 || component?.playMode == 4098) {
            component?.getAllCompControl<BaseCompControl>()?.forEach { it ->
                (it as OSVPSpeedControl).playbackControl.windowState.playbackState.speed = 0
            }

        } else {
            // The stored speed is zeroed before callbacks are told, so a callback that reads the
            // state sees 0.
            windowState.playbackState.speed = 0
            onSpeedChange(OSVPPlaySpeed.RATE_0)
            return
        }

        onSpeedChange(OSVPPlaySpeed.RATE_0)

    }

    /**
     * Forwards to every registered callback; each must implement OSVPSpeedControlCallback or the
     * cast throws.
     */
    override fun onSpeedChange(speed: OSVPPlaySpeed) {
        callbacks.forEach {
            (it as OSVPSpeedControlCallback).onSpeedChange(speed)
        }
    }


}
