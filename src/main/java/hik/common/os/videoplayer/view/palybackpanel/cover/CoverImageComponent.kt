/*
 * Singleton entry point for cover lookups. Each request launches a main-dispatcher coroutine that
 * hands its arguments and callback to CoverImageRepository. Stopping cancels all running lookups,
 * then asks the repository to stop on the IO dispatcher.
 */
package hik.common.os.videoplayer.view.palybackpanel.cover

import android.content.Context

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import hik.common.os.videoplayer.utils.LogUtils

object CoverImageComponent : CoroutineScope by CoverCoroutineScope() {

    private var job: Job? = null
    fun getCoverImage(context: Context, deviceId: String, channelId: Int, rangeTime: String, callBack: ((String) -> Unit)) {
        LogUtils.d(TAG, "CoverImageComponent deviceId=$deviceId;channelId=$channelId;rangeTime=$rangeTime")
        job = launch {
            CoverImageRepository.getCoverImage(context, deviceId, channelId, rangeTime, callBack)
        }
    }

    fun stop() {
        // This cancels the current scope. The launch below still runs because the delegated scope
        // is rebuilt on the next access.
        cancel(null)
        launch(Dispatchers.IO) {
            CoverImageRepository.stop()
        }
    }

    const val TAG = "CoverImageComponent"
}
