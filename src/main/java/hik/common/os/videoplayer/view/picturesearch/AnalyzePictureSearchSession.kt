/*
 * Runs on-device inference on a session's image through the engine's helper and turns the JSON
 * result into bounding-box metadata sized to the image. Image bounds are read first and give the
 * coordinate space for the boxes. The JSON is parsed into InferResult, and only objects of blob
 * type 1 or 2 that carry a rect are converted, each through engine.createMetadata. It returns null
 * for an unreadable image, a missing helper or blank inference output. Exceptions are logged and
 * rethrown.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.graphics.BitmapFactory

import app.core.GsonUtils

import hik.business.os.picturesearch.model.InferResult
import hik.common.os.videoplayer.utils.LogUtils

import java.util.concurrent.CancellationException

suspend fun OSVPPictureSearchControl.analyzePictureSearchSession(
    engine: OSVPPictureSearchControl.PictureSearchEngine,
    session: PictureSearchSession,
): OSVPPictureSearchBBox? {
    return try {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(session.localImagePath, options)
        val bitmapWidth = options.outWidth
        val bitmapHeight = options.outHeight
        LogUtils.d(TAG, "analyzePictureSearchSession width=$bitmapWidth height=$bitmapHeight")
        if (bitmapWidth <= 0 || bitmapHeight <= 0) return null

        // A null helper ends the analysis with null rather than an exception.
        val helper = engine.getOrCreatePictureSearchHelper()
        if (helper == null) {
            LogUtils.e(TAG,"analyzePictureSearchSession pictureSearchHelper is null")
            return null
        }
        // Blank output becomes null before parsing, so Gson never sees empty text and the null
        // check below returns null.
        val json = helper.inferJpgFile(session.localImagePath).takeIf { it.isNotBlank() }
        val inferResult = json?.let {
            GsonUtils
                .getGson().fromJson(it, InferResult::class.java)
        }
        val inferObjectCount = inferResult?.objects?.size
        // Logging only: objects named A, A, B give the map {A=2, B=1}.
        val inferBlobTypes = inferResult?.objects?.groupingBy { it.blobTypeName }?.eachCount()
        LogUtils.d(TAG,"analyzePictureSearchSession inferResult objects=$inferObjectCount types=$inferBlobTypes")
        if (inferResult == null) return null
        // Example: objects of types 1, 2 and 3, where the type-1 object has no rect, give one box
        // (the type-2 object); objects without a rect are skipped, not reported as errors.
        val boxes = inferResult.objects
            .filter { it.blobType in listOf(1, 2) }
            .mapNotNull { pictureObj ->
                val rect = pictureObj.rect ?: return@mapNotNull null
                engine.createMetadata(
                    pictureObj.blobType,
                    rect.x.toFloat(),
                    rect.y.toFloat(),
                    rect.width.toFloat(),
                    rect.height.toFloat(),
                )
            }
        // When no object passes the filter, the result still carries the image size, with an empty
        // box list, instead of null.
        OSVPPictureSearchBBox(
            bitmapWidth,
            bitmapHeight,
            boxes,
        ).also {
            LogUtils.d(TAG, "analyzePictureSearchSession BBoxes=$it")
        }
    } catch (e: CancellationException) {
        LogUtils.d(TAG, "analyzePictureSearchSession cancelled or timeout")
        throw e
    } catch (e: Throwable) {
        LogUtils.e(TAG, "analyzePictureSearchSession failed", e)
        throw e
    }
}
