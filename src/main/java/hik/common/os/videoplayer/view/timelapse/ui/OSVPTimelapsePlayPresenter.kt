/*
 * Routes every contract command to one of two delegates, chosen by whether playParam is a
 * LocalPlayParam, and turns their playback callbacks into view updates. Each delegate is built
 * with this presenter as its IPlayCallback, so control goes view, presenter, delegate, and events
 * come back through the callback methods below to the view. playParam is a val and every command
 * tests the same type, so all calls for one presenter reach the same delegate. That delegate
 * should be started before the other commands are sent and destroyed last through onDestroy.
 */
package hik.common.os.videoplayer.view.timelapse.ui

import hik.common.os.videoplayer.biz.download.DownloadState
import kotlinx.coroutines.flow.Flow

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.view.timelapse.LocalPlayParam
import hik.common.os.videoplayer.view.timelapse.PlayParam

class OSVPTimelapsePlayPresenter(val view: OSCVTimelapsePlayContract.IView,
                                 val playParam: PlayParam) : OSCVTimelapsePlayContract.IPresenter,
        IPlayCallback {
    /**
     * Built lazily, so only the delegate that matches playParam is ever created; the other one
     * stays unbuilt.
     */
    private val localDelegate: ILocalPlayDelegate by lazy { LocalPlayDelegate(this) }

    private val cloudDelegate: ICloudPlayDelegate by lazy { CloudPlayDelegate(this) }

    /**
     * Any PlayParam that is not a LocalPlayParam, including other subclasses, goes to the cloud
     * delegate.
     */
    override fun startPlay(playViews: Array<PlayView>) {
        if (playParam is LocalPlayParam) {
            localDelegate.startPlay(playViews, playParam)
        } else {
            cloudDelegate.startPlay(playViews, playParam)
        }
    }

    override fun stopPlay() {
        if (playParam is LocalPlayParam) {
            localDelegate.stopPlay()
        } else {
            cloudDelegate.stopPlay()
        }
    }

    override fun capture(filePath: String, callback: () -> Unit) {
        if (playParam is LocalPlayParam) {
            localDelegate.capture(filePath, callback)
        } else {
            cloudDelegate.capture(filePath, callback)
        }
    }

    /**
     * The delegate's Flow is handed back as it is, and the caller collects it.
     */
    override fun download(): Flow<DownloadState> {
        return if (playParam is LocalPlayParam) {
            localDelegate.download()
        } else {
            cloudDelegate.download()
        }
    }

    override fun seek(progress: Int) {
        if (playParam is LocalPlayParam) {
            localDelegate.seek(progress)
        } else {
            cloudDelegate.seek(progress)
        }
    }

    override fun pauseOrResume(pause: Boolean) {
        if (playParam is LocalPlayParam) {
            localDelegate.pauseOrResume(pause)
        } else {
            cloudDelegate.pauseOrResume(pause)
        }
    }

    override fun onDestroy() {
        if (playParam is LocalPlayParam) {
            localDelegate.onDestroy()
        } else {
            cloudDelegate.onDestroy()
        }
    }

    /**
     * A first start sets status 1; any later start sends no status change and only hides the
     * cover.
     */
    override fun onPlayStart(first: Boolean) {
        if (first) {
            view.updatePlayStatus(1)
        } else {
            view.updateCover(false)
        }
    }

    override fun onPlayBuffering() {
        view.updatePlayStatus(4)
    }

    override fun onPlayPaused() {
        view.updatePlayStatus(2)
    }

    /**
     * The cover is shown with the given url whether or not playback ended. When end is true,
     * status 3 and progress 1000 are set before the cover is shown.
     */
    override fun onPlayFinish(cover: String, end: Boolean) {
        if (end) {
            view.updatePlayStatus(3)
            view.updatePlayProgress(1000)
        }
        view.updateCover(true, cover)
    }

    /**
     * Failures are reported as status 0 with the error attached.
     */
    override fun onPlayFailed(error: ErrorEntity) {
        view.updatePlayStatus(0, error)
    }

    override fun onPlayProgress(progress: Int) {
        view.updatePlayProgress(progress)
    }

    override fun onDownloadProgress(progress: Int, rate: Float) {
        view.updateDownloadProgress(progress, rate)
    }

    override fun onDownloadFailed(error: ErrorEntity) {

    }

}
