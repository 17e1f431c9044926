/*
 * Measures a session's local image and asks the control's external delegate to upload and analyze
 * it, returning the delegate's bounding-box result or null. It returns null without the delegate
 * call when no delegate is set or the image size can't be read. The delegate call is given 30
 * seconds. Cancellation and any other exception are logged and rethrown.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.graphics.BitmapFactory

import hik.common.os.videoplayer.utils.LogUtils

import java.util.concurrent.CancellationException

import kotlinx.coroutines.withTimeoutOrNull

import kotlin.time.Duration.Companion.milliseconds

suspend fun OSVPPictureSearchControl.analyzeCloudPictureSearchSession(
    session: PictureSearchSession,
): OSVPPictureSearchBBox? {
    LogUtils.d(TAG, "analyzeCloudPictureSearchSession intent=${session.intent} picturePath=${session.localImagePath}")
    return try {
        val delegate = externalDelegate
        if (delegate == null) {
            LogUtils.d(TAG, "analyzeCloudPictureSearchSession skipped reason=no_delegate")
            return null
        }
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
        // pixels; an undecodable file leaves them at -1, which the check below turns into null.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(session.localImagePath, options)
        val bitmapWidth = options.outWidth
        val bitmapHeight = options.outHeight
        if (bitmapWidth <= 0 || bitmapHeight <= 0) return null

        // On timeout, withTimeoutOrNull returns null instead of throwing, so a timeout and a null
        // delegate result both reach the same null check below.
        val bBox = withTimeoutOrNull(30_000.milliseconds) {
            delegate.uploadAndAnalyzePicture(
                session.localImagePath,
                "cloud_${session.currentTime.timeInMillis}",
                session.deviceSerial,
                bitmapWidth,
                bitmapHeight,
            )
        }
        if (bBox == null) {
            LogUtils.e(TAG,"analyzeCloudPictureSearchSession failed reason=timeout_or_null")
            return null
        }
        bBox.also {
            LogUtils.d(TAG, "analyzeCloudPictureSearchSession BBoxes size=${it.metadatas.size}")
        }
    } catch (e: CancellationException) {
        LogUtils.d(TAG, "analyzeCloudPictureSearchSession cancelled or timeout")
        throw e
    } catch (e: Throwable) {
        LogUtils.e(TAG, "analyzeCloudPictureSearchSession failed", e)
        throw e
    }
}
