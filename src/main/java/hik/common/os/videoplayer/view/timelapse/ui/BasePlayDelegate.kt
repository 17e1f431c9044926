/*
 * A time-lapse player delegate must provide these operations: start on play views, seek, capture
 * with a completion callback, download reported as a flow of states, pause/resume, stop and
 * teardown.
 */
package hik.common.os.videoplayer.view.timelapse.ui

import kotlinx.coroutines.flow.Flow
import hik.common.os.videoplayer.biz.download.DownloadState
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.view.timelapse.PlayParam

interface BasePlayDelegate {

    fun startPlay(playViews: Array<PlayView>, playParam: PlayParam)

    fun seek(totalProgress: Int)

    fun capture(filePath: String, callback: () -> Unit)

    fun download(): Flow<DownloadState>

    fun stopPlay()

    fun pauseOrResume(pause: Boolean)

    fun onDestroy()

}
