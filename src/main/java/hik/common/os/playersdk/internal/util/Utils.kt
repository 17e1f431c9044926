/*
 * Helpers for the player SDK: they convert recorded streams to MP4 through the native transcoder,
 * pick a cache directory, turn stream states into log text, map fisheye integer options to the
 * engine's enums, and stitch four snapshots into one grid image. Both MP4 conversions check the
 * secret key with FCTool first. They then measure a frame interval threshold with FrameAnalyze and
 * pass it as the segment interval in TransParam before calling PlayerManager.trans. The callback
 * variant reports through fail, success and progress lambdas, while the other returns the raw
 * result code. Image combining reports failures through ErrorManager's last error instead of
 * throwing.
 */
package hik.common.os.playersdk.internal.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas

import com.cydalin.PlayerManager
import com.cydalin.stream.FecCorrectType
import com.cydalin.stream.FecPlaceType
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.TransFormat
import com.cydalin.stream.TransParam

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.analyze.FrameAnalyze
import hik.common.os.playersdk.formatconvert.FCTool
import hik.common.os.playersdk.internal.PlayerSDKLog

import java.io.File
import java.io.FileOutputStream

internal object Utils {
    const val TAG = "Utils"

    fun transToMp4(
        srcFilePath: String,
        destFilePath: String,
        secretKey: String? = null,
        fail: (ErrorEntity, Throwable?) -> Unit,
        success: () -> Unit,
        progress: (Int) -> Unit
    ) {
        // Set inside the try but acted on after it, so an exception thrown by success is not
        // caught here: it neither deletes the output nor triggers fail.
        var succeeded = false
        try {
            val file = File(srcFilePath)
            // Missing or too small source files are rejected before transcoding
            if (!file.exists() || file.length() < 5000) {
                fail(ErrorEntity("OSCVG000001", null), null)
                return
            }
            // A key check result equal to this specific code stops the conversion before any frame
            // analysis; any other result lets it continue.
            if (Int.MIN_VALUE + 14 == FCTool.checkSecretKey(srcFilePath, secretKey)){
                fail(ErrorEntity(Int.MIN_VALUE + 14, ErrorEnum.VideoTrans, null), null)
                return
            }
            // The threshold measured from the source decides segmentInterval in the TransParam
            // given to the transcoder.
            val segmentInterval = FrameAnalyze.getFrameIntervalThreshold(srcFilePath)
            PlayerSDKLog.d(TAG, "segmentInterval: $segmentInterval")
            val transParam = TransParam().also { it.segmentInterval = segmentInterval }
            val transResult = PlayerManager.trans(
                TransFormat.MP4, srcFilePath, destFilePath,
                secretKey, transParam, false
            ) { progress.invoke(it) }
            // Zero means success; any other code deletes the partial output file and is passed to
            // fail as a VideoTrans error.
            if (transResult == 0) {
                succeeded = true
            } else {
                File(destFilePath).delete()
                fail(ErrorEntity(transResult, ErrorEnum.VideoTrans, null), null)
            }
        } catch (e: Throwable) {
            // This also catches exceptions thrown by the progress callback, so the
            // output is deleted and fail runs.
            File(destFilePath).delete()
            fail(ErrorEntity("OSCVG000099", null), e)
        }
        if (succeeded) {
            success()
        }
    }

    /**
     * Blocking variant without callbacks. It skips the existence and size check, ignores progress,
     * leaves the output in place on failure and lets exceptions reach the caller. It returns the
     * transcoder's code or the key check code.
     */
    fun transToMp4(
        srcFilePath: String,
        destFilePath: String,
        secretKey: String? = null
    ): Int {
        if (Int.MIN_VALUE + 14 == FCTool.checkSecretKey(srcFilePath, secretKey)) {
            return Int.MIN_VALUE + 14
        }
        val segmentInterval = FrameAnalyze.getFrameIntervalThreshold(srcFilePath)
        PlayerSDKLog.d(TAG, "segmentInterval: $segmentInterval")
        val transParam = TransParam().also { it.segmentInterval = segmentInterval }
        return PlayerManager.trans(
            TransFormat.MP4, srcFilePath, destFilePath,
            secretKey, transParam, false
        ) { }
    }

    fun getStorageCacheDir(): File {
        // externalCacheDir is null when shared storage is unavailable, so the internal cache
        // directory is the fallback.
        val storageDir = GlobalHolder.application.externalCacheDir
        return storageDir ?: GlobalHolder.application.cacheDir
    }

    fun getString(streamStatus: StreamStatus): String {
        // The when is used as an expression without else, so it must cover every StreamStatus
        // subtype. A Stop caused by error renders as, for example, "Stop error:5 , subError:2",
        // otherwise as "Stop normal".
        return when (streamStatus) {
            is StreamStatus.Doing -> {
                "Doing"
            }
            is StreamStatus.Stop -> {
                "Stop " + if (streamStatus.byError) {
                                "error:${streamStatus.errorCode} , subError:${streamStatus.subErrorCode}"
                            } else {
                    "normal"
                }
            }
            is StreamStatus.Load -> {
                "Load"
            }
            is StreamStatus.Pause -> {
                "Pause"
            }
            is StreamStatus.Release -> {
                "Release"
            }
        }
    }

    fun placeModeToInternal(@Type.FishEyePlace placeMode: Int): FecPlaceType {
        // Note that 2 maps to FLOOR and 3 to CEILING; any value other than 1, 2 or 3 yields NULL.
        return when (placeMode) {
            1 -> {
                FecPlaceType.WALL
            }
            3 -> {
                FecPlaceType.CEILING
            }
            2 -> {
                FecPlaceType.FLOOR
            }
            else -> {
                FecPlaceType.NULL
            }
        }
    }

    fun correctModeToInternal(@Type.FishEyeCorrect correctMode: Int): FecCorrectType {
        // Values 0 to 10 map in order and 20 maps to ORIG; anything else, such as 11 or -1, yields
        // NULL.
        return when (correctMode) {
            0 -> {
                FecCorrectType.PTZ
            }
            1 -> {
                FecCorrectType.P180
            }
            2 -> {
                FecCorrectType.P360
            }
            3 -> {
                FecCorrectType.LAT
            }
            4 -> {
                FecCorrectType.SEM
            }
            5 -> {
                FecCorrectType.CYC
            }
            6 -> {
                FecCorrectType.PLA
            }
            7 -> {
                FecCorrectType.CYC_SPL
            }
            8 -> {
                FecCorrectType.ARC
            }
            9 -> {
                FecCorrectType.ARC_V
            }
            10 -> {
                FecCorrectType.PSPHERE
            }
            20 -> {
                FecCorrectType.ORIG
            }
            else -> {
                FecCorrectType.NULL
            }
        }
    }

    // Combines exactly four images into one 2x2 JPEG
    fun combineImages(
        imagePaths: List<String>,
        outputPath: String,
        deleteSource: Boolean = true
    ): Boolean {
        // Any count other than four fails before decoding, deleting all given sources when
        // deleteSource is set.
        if (imagePaths.size != 4) {
            if (deleteSource) {
                imagePaths.forEach { imagePath ->
                    File(imagePath).delete()
                }
            }
            PlayerSDKLog.d(TAG,"imagePaths.size != 4")
            ErrorManager.getInstance()
                .setLastError(ErrorEntity("OSCVG000055"))
            return false
        }

        // The return inside this inline lambda leaves combineImages at the first image that cannot
        // be decoded. Only that one file is deleted, and the other sources stay.
        val bitmaps = imagePaths.map { imagePath ->
            val bp = BitmapFactory.decodeFile(imagePath)
            if (bp == null) {
                if (deleteSource) {
                    File(imagePath).delete()
                }
                ErrorManager.getInstance()
                    .setLastError(ErrorEntity("OSCVG000055"))
                PlayerSDKLog.d(TAG, "无法读取图片: $imagePath")
                return false
            }
            bp
        }
        // The first image sets the cell size and the others are drawn unscaled at its offsets.
        // With a 640x360 first image the output is 1280x720, and images of other sizes are cropped
        // or leave gaps.
        val imageWidth = bitmaps.first().width
        val imageHeight = bitmaps.first().height

        // RGB_565 holds no alpha channel, which JPEG output does not need.
        val bitMap = Bitmap.createBitmap(imageWidth * 2, imageHeight * 2, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitMap)

        canvas.drawBitmap(bitmaps[0], 0f, 0f, null)
        canvas.drawBitmap(bitmaps[1], imageWidth.toFloat(), 0f, null)
        canvas.drawBitmap(bitmaps[2], 0f, imageHeight.toFloat(), null)
        canvas.drawBitmap(bitmaps[3], imageWidth.toFloat(), imageHeight.toFloat(), null)

        try {
            // Quality 100 gives the least JPEG compression; use closes the stream even if compress
            // throws.
            FileOutputStream(outputPath).use { out ->
                bitMap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorManager.getInstance()
                .setLastError(ErrorEntity("OSCVG000016"))
            return false
        } finally {
            // Runs after a successful write and after a failed one alike, so sources are removed
            // even when no output is produced.
            if (deleteSource) {
                imagePaths.forEach { imagePath ->
                    File(imagePath).delete()
                }
            }
        }

        return true
    }
}
