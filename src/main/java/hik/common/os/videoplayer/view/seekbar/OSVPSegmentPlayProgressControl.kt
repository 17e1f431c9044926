/*
 * Controls the card seek bar by listening to the playback panel's controller. On load it looks up
 * the PLAYBACK_PANEL component's control and registers a lazily built callback, and on detach it
 * unregisters that same instance. Every callback method forwards to the interface default. Only
 * onSearchModeChanged adds behaviour: switching to VCA search hides this component's play view.
 */
package hik.common.os.videoplayer.view.seekbar

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControl
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControlCallback

import java.util.Calendar

class OSVPSegmentPlayProgressControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {
    /**
     * This is null until onLoad and stays null if the lookup returns null, and every use goes
     * through ?. so those calls then do nothing.
     */
    private var playbackCompControl: OSVPPlaybackCompControl? = null

    /**
     * The callback is built once by lazy, so onDetach passes the very object that onLoad
     * registered.
     */
    private val playbackCompControlCallback by lazy {
        object : OSVPPlaybackCompControlCallback {
            override fun onPlayStart() {
                // The super<...> form calls the interface's default body, and these overrides add
                // nothing beyond it.
                super<OSVPPlaybackCompControlCallback>.onPlayStart()
            }

            override fun onPlaySuccess() {
                super<OSVPPlaybackCompControlCallback>.onPlaySuccess()
            }

            override fun onPlayFailure(entity: ErrorEntity?) {
                super<OSVPPlaybackCompControlCallback>.onPlayFailure(entity)
            }

            override fun onPlayedTimeChange(calendar: Calendar) {
                super<OSVPPlaybackCompControlCallback>.onPlayedTimeChange(calendar)
            }

            override fun onPlayPause() {
                super<OSVPPlaybackCompControlCallback>.onPlayPause()
            }

            override fun onPlayResume() {
                super<OSVPPlaybackCompControlCallback>.onPlayResume()
            }

            override fun onPlayStop() {
                super<OSVPPlaybackCompControlCallback>.onPlayStop()
            }

            override fun onDateChange(calendar: Calendar) {
                super<OSVPPlaybackCompControlCallback>.onDateChange(calendar)
            }

            override fun onStorageChange() {
                super<OSVPPlaybackCompControlCallback>.onStorageChange()
            }

            override fun onTimeBarScroll(time: Long, fromUser: Boolean) {
                super<OSVPPlaybackCompControlCallback>.onTimeBarScroll(time, fromUser)
            }

            override fun onTimeBarScale(scale: Int) {
                super<OSVPPlaybackCompControlCallback>.onTimeBarScale(scale)
            }

            override fun onSearchModeChanged(isVcaSearch: Boolean) {
                super<OSVPPlaybackCompControlCallback>.onSearchModeChanged(isVcaSearch)
                // Only entering VCA search hides the view, and leaving it with false does not show
                // the view again here.
                if (isVcaSearch) {
                    // The component is nullable, so if this controller has none, the hide is
                    // skipped.
                    component?.hidePlayView(component?.curPlayResource)
                }
            }

            override fun onPwdChanged(password: String) {
                super<OSVPPlaybackCompControlCallback>.onPwdChanged(password)
            }

            override fun onStreamChanged(@Type.FetchStream streamType: Int) {
                super<OSVPPlaybackCompControlCallback>.onStreamChanged(streamType)
            }

            override fun onPlayRetry() {
                super<OSVPPlaybackCompControlCallback>.onPlayRetry()
            }
        }
    }

    override fun onLoad() {
        super.onLoad()
        // The control is looked up on each load, so a reattached controller picks up whatever
        // panel control is current.
        playbackCompControl = getComponentControl(ComponentKey.PLAYBACK_PANEL) as OSVPPlaybackCompControl?
        playbackCompControl?.registerCallback(playbackCompControlCallback)
    }

    override fun onDetach() {
        super.onDetach()
        // If onLoad never found a panel control, this does nothing, and because ?. skips
        // evaluating its argument, the lazy callback is not built here.
        playbackCompControl?.unregisterCallback(playbackCompControlCallback)
    }
}
