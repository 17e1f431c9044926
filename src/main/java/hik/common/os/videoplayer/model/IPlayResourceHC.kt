/*
 * Gives a play resource optional hooks that the player can call around capture on stop, playback
 * start, quality selection and fish-eye checks. Each hook has an empty or null default, so an
 * implementer overrides only the ones it needs.
 */
package hik.common.os.videoplayer.model

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment

import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.playview.IOSVPPlayWindow

interface IPlayResourceHC {
    fun onCaptureOnStopFallback(capturePath: String?) {}

    fun onPlayStart(videoLevel: VideoLevel) {}

    fun captureFilePathOnStopSuccess(filePath: String) {}

    /**
     * Returning null by default means no custom quality Fragment is offered and none of the four
     * callbacks is ever invoked.
     */
    fun onCustomQuality(
        playFragment: BasePlayFragment,
        playMode: Int,
        isPortrait: Boolean,
        isSupportMainStream: Boolean,
        onFragmentAvailable: (fragment: Fragment) -> Unit,
        onSetSuccess: (type: Int) -> Unit,
        onSetFailed: (error: String) -> Unit,
        onCancel: () -> Unit
    ): Fragment? = null

    /**
     * Meant for the main thread; the callback may be null, and the default never invokes it.
     */
    @MainThread
    fun getSupportFishEye(playView: IOSVPPlayWindow, callback:((statusCode: Int,
                                                               isSurpport: Boolean) -> Unit)? ) {}
}
