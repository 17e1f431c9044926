/*
 * Runs one picture-search attempt in a coroutine by building a session from the start intent and
 * stop anchor, then starting person segmentation into deferred and analysis with the caller's
 * callbacks. A missing session or any other error is reported as failure on the main dispatcher,
 * where the finally block also clears the analyze job.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.graphics.RectF
import hik.common.os.videoplayer.utils.LogUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal suspend fun OSVPPictureSearchControl.PictureSearchEngine.runPictureSearch(
    effectiveIntent: PictureSearchIntent.Start,
    stopAnchorMillis: Long,
    deferred: CompletableDeferred<List<RectF>>,
    onAnalyzing: () -> Unit,
    onSuccess: (PictureSearchSession, OSVPPictureSearchBBox?, String) -> Unit,
    onFailure: (OSVPPictureSearchState) -> Unit,
    control: OSVPPictureSearchControl
) {
    // Captured before any withContext call, because inside withContext the context holds a
    // different job, and the later checks must compare against the job running this search.
    val currentJob = coroutineContext[Job]
    try {
        val pictureSearchSession = buildPictureSearchSession(effectiveIntent, stopAnchorMillis)
        if (pictureSearchSession != null) {
            launchPersonSegmentation(pictureSearchSession, deferred)
            startAnalyzePictureSearchSession(
                session = pictureSearchSession,
                onAnalyzing = onAnalyzing,
                onSuccess = onSuccess,
                onFailure = onFailure
            )
        } else {
            // An empty result lets anything awaiting deferred continue instead of waiting for
            // segmentation that never starts.
            deferred.complete(emptyList())
            withContext(Dispatchers.Main) {
                notifySessionMissing(currentJob, control, onFailure)
            }
        }
    } catch (error: CancellationException) {
        LogUtils.d(control.TAG, "startPictureSearch cancelled")
        throw error
    } catch (error: Throwable) {
        LogUtils.e(control.TAG, "startPictureSearch failed", error)
        withContext(Dispatchers.Main) {
            notifyFailed(currentJob, onFailure)
        }
    } finally {
        // Release the analyze job once this run ends, if it is still the current one.
        withContext(Dispatchers.Main) {
            clearAnalyzeJobIfCurrent(currentJob)
        }
    }
}
