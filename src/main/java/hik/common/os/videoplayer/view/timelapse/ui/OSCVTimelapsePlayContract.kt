/*
 * Defines the two sides of timelapse playback. The view receives integer play status codes with an
 * optional error, play progress, cover visibility and download progress. The presenter takes
 * playback commands from the view: start on a set of PlayViews, seek, pause or resume, capture to
 * a file, download as a Flow of DownloadState, and destroy.
 */
package hik.common.os.videoplayer.view.timelapse.ui

import hik.common.os.videoplayer.biz.download.DownloadState
import kotlinx.coroutines.flow.Flow

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.view.PlayView

interface OSCVTimelapsePlayContract {

    interface IView {
        fun updatePlayStatus(status: Int, error: ErrorEntity? = null)

        fun updatePlayProgress(progress: Int)
        fun updateCover(show: Boolean, url: String? = null)

        fun updateDownloadProgress(progress: Int, rate: Float)
    }

    interface IPresenter {
        fun startPlay(playViews: Array<PlayView>)

        fun stopPlay()

        fun capture(filePath: String, callback: () -> Unit)

        fun download(): Flow<DownloadState>

        fun seek(progress: Int)

        fun pauseOrResume(pause: Boolean)

        fun onDestroy()

    }
}
