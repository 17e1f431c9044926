/*
 * Decodes the session's local image, runs the segmenter on it, and completes the given deferred
 * with the detected car boxes scaled to fractions of the image size. Every exit path, including
 * decode failure, errors and cancellation, completes the deferred, so a caller awaiting it always
 * gets a list.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.picturesearch.contour.RfDetrSegPersonSegmenter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * 用 [segmenter] 检测会话本地图片中的车框，按图片宽高归一化后填入 [deferred]；
 * 解码失败、检测失败或取消时以空列表完成 [deferred]，位图用完即回收。
 */
internal suspend fun CoroutineScope.launchPersonSegmentation(
    session: PictureSearchSession,
    control: OSVPPictureSearchControl,
    segmenter: RfDetrSegPersonSegmenter,
    deferred: CompletableDeferred<List<RectF>>,
) {
    // Declared outside the try so the catch blocks can recycle a bitmap decoded before the
    // failure.
    var bitmap: Bitmap? = null
    try {
        val path = session.localImagePath
        bitmap = BitmapFactory.decodeFile(path)
        // A file that cannot be decoded yields null, which completes with an empty list instead of
        // throwing.
        if (bitmap == null) {
            LogUtils.e(control.TAG, "launchPersonSegmentation decodeFile failed path=$path")
            deferred.complete(emptyList())
            return
        }
        // Converted to Float so the divisions below keep fractional results.
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val result = segmenter.detectTargets(bitmap)
        // Only carLabels are used; for example, a left edge of 320 in a 1280-wide image becomes
        // 0.25.
        val normalized = result.carLabels.map { l ->
            RectF(
                l.box.left / w,
                l.box.top / h,
                l.box.right / w,
                l.box.bottom / h,
            )
        }
        deferred.complete(normalized)
        LogUtils.d(control.TAG, "launchPersonSegmentation 结果: 车框=${normalized.size}")
        bitmap.recycle()
        deferred.complete(emptyList())
    } catch (e: CancellationException) {
        LogUtils.d(control.TAG, "launchPersonSegmentation cancelled")
        bitmap?.recycle()
        deferred.complete(emptyList())
        // Rethrown after cleanup so the coroutine still ends as cancelled.
        throw e
    } catch (t: Throwable) {
        LogUtils.e(control.TAG, "launchPersonSegmentation failed", t)
        bitmap?.recycle()
        deferred.complete(emptyList())
    }
}
