/*
 * Window-attached view for video synopsis that inflates a layout holding a PlayView and passes its
 * show and hide events to the component's OSVPVideoSynopsisControl. It registers itself as the
 * control callback, and its play callbacks only run the IOSVPPlayCallback defaults.
 */
package hik.common.os.videoplayer.view.videosynopsis

import android.content.Context
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.WindowAttView

class OSVPVideoSynopsisView(context: Context) : WindowAttView(context), BaseCompControlCallback, IOSVPPlayCallback {

    val playView: PlayView

    /**
     * The layout is set before findViewById, so play_view can be found.
     */
    init {
        setContentView(R.layout.osvp_video_synopsis_view)
        registerControlCallback(this)
        playView = findViewById(R.id.play_view)
    }

    /**
     * The control is told after super on display, and before super on hide.
     */
    override fun onDisplay() {
        super.onDisplay()
        getControl()?.onViewDisplay()
    }

    override fun onHide() {
        getControl()?.onViewHide()
        super.onHide()
    }

    /**
     * Null when no control is attached or the control is of another type, so the calls in
     * onDisplay and onHide are skipped.
     */
    private fun getControl(): OSVPVideoSynopsisControl? {
        return this.compControl as? OSVPVideoSynopsisControl
    }

    /**
     * Each callback names IOSVPPlayCallback with super<> to run that interface's default body.
     */
    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super<IOSVPPlayCallback>.onStreamChanged(stream)
    }

    override fun onPwdChanged(pwd: String) {
        super<IOSVPPlayCallback>.onPwdChanged(pwd)
    }

    override fun onPlayStart() {
        super<IOSVPPlayCallback>.onPlayStart()
    }

    override fun onPlaySuccess() {
        super<IOSVPPlayCallback>.onPlaySuccess()
    }

    override fun onPlayFailure(errorEntity: ErrorEntity?) {
        super<IOSVPPlayCallback>.onPlayFailure(errorEntity)
    }

    override fun onPlayResume() {
        super<IOSVPPlayCallback>.onPlayResume()
    }

    override fun onPlayStop() {
        super<IOSVPPlayCallback>.onPlayStop()
    }

    override fun onPlayPause() {
        super<IOSVPPlayCallback>.onPlayPause()
    }

    override fun onPlayRetry() {
        super<IOSVPPlayCallback>.onPlayRetry()
    }
}
