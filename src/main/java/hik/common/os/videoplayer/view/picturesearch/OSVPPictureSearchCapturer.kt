/*
 * Produces a JPEG in the app cache directory for a picture search and returns its path, or null
 * when no usable image is found. capture first checks the play mode, then creates a fresh cache
 * file. It then tries three sources in turn: a TextureView snapshot (skipped for LIVEVIEW_STOP), a
 * synchronous SDK capture on the IO dispatcher, and finally a copy of the image the play resource
 * saved on stop. Each source must yield a file whose bounds decode to a positive size and whose
 * sampled average brightness is not black.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import app.core.FileUtils2
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseViewComp
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * 图片搜索临时截图生成器。
 *
 * 依次尝试 TextureView 快照、SDK 抓图，最后按时间戳复用停止时留下的截图并复制到缓存目录。
 */
class OSVPPictureSearchCapturer(
    private val playControl: OSVPBasePlayControl,
    private val componentProvider: () -> BaseViewComp?
) {

    /**
     * CAPTURE_FILE_PREFIXES must contain every prefix createTempFile uses, or
     * clearStaleCaptureFiles will leave those files behind.
     */
    companion object {
        private const val TAG = "OSVPPicSearchCapturer"
        private val CAPTURE_FILE_PREFIXES = setOf("stop_capture", "pause_capture")
        private const val STOP_CAPTURE_FILE_PREFIX = "stop_capture"
        private const val PAUSE_CAPTURE_FILE_PREFIX = "pause_capture"
        /**
         * Polling every 100 ms within a 2000 ms deadline gives about 20 attempts before
         * awaitFreshStopImage gives up.
         */
        private const val STOP_IMAGE_POLL_INTERVAL_MS = 100L
        private const val STOP_IMAGE_WAIT_TIMEOUT_MS = 2_000L
        private const val STOP_IMAGE_MTIME_TOLERANCE_MS = 500L
        private const val VIEW_SNAPSHOT_JPEG_QUALITY = 95
        private const val BLACK_SAMPLE_GRID = 16
        private const val BLACK_CHECK_SAMPLE_SIZE = 4
        /**
         * Compared against the mean of (R+G+B)/3 on a 0–255 scale, so an average of 11 counts as
         * black and 12 does not.
         */
        private const val BLACK_LUMINANCE_THRESHOLD = 12L
        private val SUPPORTED_PLAY_MODES = setOf(256, 4096, 4097, 4099)
    }

    /**
     * stopAnchorMillis is only used when the intent is LIVEVIEW_STOP and both earlier sources
     * fail.
     */
    suspend fun capture(intent: PictureSearchIntent.Start, stopAnchorMillis: Long): String? {
        val mode = componentProvider()?.playMode
        // A null mode also fails this membership test, which is what makes the later `mode!!`
        // hold.
        if (mode !in SUPPORTED_PLAY_MODES) {
            LogUtils.d(TAG, "capture skipped mode=$mode")
            return null
        }
        // Creating the file first deletes earlier capture files, so a path returned by a previous
        // call no longer exists after this.
        val file = createTempFile(intent)

        // 实时预览停止场景不尝试渲染层快照
        if (intent != PictureSearchIntent.Start.LIVEVIEW_STOP) {
            // 优先通过 TextureView 截图
            captureWithViewSnapshot(file)?.let { return it }
        }

        // SDK 抓图
        captureWithSdk(file)?.let { return it }

        // 兜底复用停止时的截图
        return captureWithStopImage(mode!!, intent, file, stopAnchorMillis)
    }

    /**
     * 直接从 TextureView 获取视频帧。
     */
    private suspend fun captureWithViewSnapshot(file: File): String? {
        // Both the view lookup and getBitmap run on the main dispatcher. A missing TextureView, a
        // thrown exception or a null bitmap all make this method return null.
        val bitmap = withContext(Dispatchers.Main) {
            val textureView = findActiveTextureView() ?: return@withContext null
            runCatching { textureView.bitmap }.onFailure {
                LogUtils.e(TAG, "captureWithViewSnapshot getBitmap failed", it)
            }.getOrNull()
        } ?: return null
        // The finally block recycles the bitmap on every exit, including the black-frame and
        // save-failure returns.
        try {
            if (isBlackBitmap(bitmap)) {
                LogUtils.d(TAG, "captureWithViewSnapshot skipped reason=black_frame")
                return null
            }
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, VIEW_SNAPSHOT_JPEG_QUALITY, it)
            }
            val filePath = file.absolutePath
            val isFileValid = isCaptureFileValid(filePath)
            LogUtils.d(
                TAG,
                "captureWithViewSnapshot resource=${playControl.playResource.name} " +
                        "size=${bitmap.width}x${bitmap.height} isFileValid=$isFileValid " +
                        "filePath=$filePath"
            )
            // A written file that does not decode yields null here, so capture falls through to
            // the SDK capture.
            return filePath.takeIf { isFileValid }
        } catch (e: Exception) {
            LogUtils.e(TAG, "captureWithViewSnapshot 保存截图失败", e)
            return null
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * 从窗口内所有 PlayView 的视图树里找出最后一个可用的 TextureView。
     */
    private fun findActiveTextureView(): TextureView? {
        val candidates = ArrayList<TextureView>()
        playControl.playWindow.getPlayViews().forEach { collectVisibleTextureViews(it, candidates) }
        // The last match in traversal order wins: play views in the order getPlayViews gives them,
        // then depth-first by child index.
        return candidates.findLast {
            it.isAvailable && it.width > 0 && it.height > 0
        }
    }

    private fun collectVisibleTextureViews(view: View, result: MutableList<TextureView>) {
        // An invisible or gone view hides its whole subtree, so only TextureViews whose chain up
        // to the play view is visible are collected.
        if (view.visibility != View.VISIBLE) return
        if (view is TextureView) {
            result += view
            return
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                collectVisibleTextureViews(view.getChildAt(index), result)
            }
        }
    }

    /**
     * 按网格采样估算平均亮度，判断是否为黑帧。
     */
    private fun isBlackBitmap(bitmap: Bitmap): Boolean {
        val width = bitmap.width
        val height = bitmap.height
        // Steps of at least one pixel give about 16 samples per axis. For 1920x1080 the steps are
        // 120 and 67, which gives 16 columns × 17 rows = 272 samples.
        val xStep = maxOf(1, width / BLACK_SAMPLE_GRID)
        val yStep = maxOf(1, height / BLACK_SAMPLE_GRID)
        // One row buffer is reused for every sampled row, so memory stays at a single row
        // regardless of height.
        val row = IntArray(width)
        var luminanceSum = 0L
        var samples = 0
        var y = 0
        while (y < height) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1)
            var x = 0
            while (x < width) {
                val pixel = row[x]
                // Alpha is ignored; only the three colour channels are summed.
                luminanceSum += Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)
                samples++
                x += xStep
            }
            y += yStep
        }
        // A bitmap with no samples is treated as black and rejected.
        if (samples == 0) return true
        // Integer division truncates. A mean channel sum of 35 gives 35/3 = 11, which is under the
        // threshold.
        val averageLuminance = luminanceSum / samples / 3
        return averageLuminance < BLACK_LUMINANCE_THRESHOLD
    }

    private suspend fun captureWithSdk(file: File): String? {
        if (componentProvider() == null) {
            LogUtils.d(TAG, "captureWithSdk skipped reason=component_detached")
            return null
        }
        // Cancellation is checked before the capture call, so a cancelled search does not start
        // one.
        currentCoroutineContext().ensureActive()
        val filePath = file.absolutePath
        val (isSuccess, isFileValid, isBlack) = withContext(Dispatchers.IO) {
            val success = try {
                playControl.captureSync(filePath)
            } catch (e: Exception) {
                LogUtils.e(TAG, "captureWithSdk 获取截图失败", e)
                false
            }
            // These checks short-circuit: validity is only checked after success, and blackness
            // only on a valid file. A thrown exception counts as failure.
            val validFile = success && isCaptureFileValid(filePath)
            val black = validFile && isBlackImageFile(filePath)
            Triple(success, validFile, black)
        }
        LogUtils.d(
            TAG,
            "captureWithSdk mode=${componentProvider()?.playMode} resource=${playControl.playResource.name} " +
                    "result=$isSuccess isFileValid=$isFileValid isBlack=$isBlack filePath=$filePath"
        )
        return filePath.takeIf { isSuccess && isFileValid && !isBlack }
    }

    private suspend fun captureWithStopImage(
        mode: Int,
        intent: PictureSearchIntent.Start,
        file: File,
        capturedAt: Long
    ): String? {
        val candidatePath: String? = when (intent) {
            PictureSearchIntent.Start.LIVEVIEW_STOP -> awaitFreshStopImage(mode, capturedAt)
            // For these intents the stop image is used as found, with no freshness check against
            // capturedAt.
            PictureSearchIntent.Start.PLAYBACK_PAUSE,
            PictureSearchIntent.Start.MANUAL -> {
                // 仅 idle 态才读取停止图
                val playStatus = playControl.windowState.playState
                if (playStatus != 0) {
                    LogUtils.d(TAG, "captureWithStopImage skipped reason=not_idle playStatus=$playStatus")
                    null
                } else {
                    playControl.playResource.getCaptureFilePathOnStop(mode)?.takeIf {
                        // 校验文件为可解码的图片
                        isCaptureFileValid(it)
                    }
                }
            }
        }
        val stopImagePath = candidatePath
        if (stopImagePath.isNullOrEmpty()) {
            LogUtils.d(TAG, "captureWithStopImage no valid stop image intent=$intent")
            return null
        }
        return withContext(Dispatchers.IO) {
            try {
                // The copy is validated and black-checked again, so a stale or black stop image is
                // still rejected.
                if (file.exists()) file.delete()
                File(stopImagePath).copyTo(file, overwrite = true)
                val targetPath = file.absolutePath
                val isFileValid = isCaptureFileValid(targetPath)
                val isBlack = isFileValid && isBlackImageFile(targetPath)
                LogUtils.d(
                    TAG,
                    "captureWithStopImage stopImage copy stopImagePath=$stopImagePath " +
                            "targetPath=$targetPath isFileValid=$isFileValid isBlack=$isBlack"
                )
                targetPath.takeIf { isFileValid && !isBlack }
            } catch (e: Exception) {
                LogUtils.e(TAG, "captureWithStopImage failed to copy stop screenshot", e)
                null
            }
        }
    }

    /**
     * Missing, empty or unreadable files all return false rather than throwing.
     */
    internal fun isCaptureFileValid(filePath: String): Boolean {
        try {
            if (!FileUtils2.existsForPath(filePath) || FileUtils2.getLength(filePath) <= 0) return false
            // 用 inJustDecodeBounds 避免真正解码，只取宽高信息
            val decodeOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(filePath, decodeOptions)
            // outWidth and outHeight stay non-positive when the data is not a decodable image.
            return decodeOptions.outWidth > 0 && decodeOptions.outHeight > 0
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Any failure counts as black here, so both this check and isCaptureFileValid reject files
     * they cannot read.
     */
    internal fun isBlackImageFile(filePath: String): Boolean {
        return try {
            // inSampleSize 跳采样，黑屏判定只需要一个大致亮度
            val decodeOptions = BitmapFactory.Options().apply {
                // A sample size of 4 decodes at a quarter of each dimension, for example 1920x1080
                // becomes 480x270.
                inSampleSize = BLACK_CHECK_SAMPLE_SIZE
            }
            // An undecodable file returns true and is rejected as black.
            val bitmap = BitmapFactory.decodeFile(filePath, decodeOptions) ?: return true
            try {
                isBlackBitmap(bitmap)
            } finally {
                bitmap.recycle()
            }
        } catch (e: Exception) {
            true
        }
    }

    private suspend fun awaitFreshStopImage(
        playMode: Int,
        minTimestamp: Long
    ): String? {
        // The deadline uses wall-clock time, the same clock that file lastModified values are
        // compared against.
        val deadline = System.currentTimeMillis() + STOP_IMAGE_WAIT_TIMEOUT_MS
        LogUtils.d(TAG, "awaitFreshStopImage start mode=$playMode anchor=$minTimestamp")
        while (System.currentTimeMillis() < deadline) {
            // Together with delay, this lets a cancelled search stop polling at once.
            currentCoroutineContext().ensureActive()
            val candidatePath = playControl.playResource.getCaptureFilePathOnStop(playMode)
            val candidateFile = candidatePath?.let { File(it) }
            LogUtils.d(
                TAG,
                "awaitFreshStopImage polling path=$candidatePath exists=${candidateFile?.exists()} " +
                        "lastModified=${candidateFile?.lastModified()} valid=${candidatePath?.let { isCaptureFileValid(it) }} " +
                        "anchor=$minTimestamp"
            )
            if (!candidatePath.isNullOrEmpty()
                && isCaptureFileValid(candidatePath)
                && File(candidatePath).lastModified() >= minTimestamp - STOP_IMAGE_MTIME_TOLERANCE_MS
            ) {
                return candidatePath
            }
            delay(STOP_IMAGE_POLL_INTERVAL_MS)
        }
        LogUtils.d(TAG, "awaitFreshStopImage timeout, stop image is stale or missing mode=$playMode anchor=$minTimestamp")
        return null
    }

    private fun createTempFile(intent: PictureSearchIntent.Start): File {
        val prefix = when (intent) {
            PictureSearchIntent.Start.LIVEVIEW_STOP -> STOP_CAPTURE_FILE_PREFIX
            PictureSearchIntent.Start.PLAYBACK_PAUSE -> PAUSE_CAPTURE_FILE_PREFIX
            // MANUAL shares the pause prefix, so only LIVEVIEW_STOP files carry the stop prefix.
            PictureSearchIntent.Start.MANUAL -> PAUSE_CAPTURE_FILE_PREFIX
        }
        // cacheDir is null when the component, fragment or context is missing. File(null, name)
        // then resolves the name relative to the process working directory.
        val cacheDir = componentProvider()?.fragment?.context?.cacheDir
        clearStaleCaptureFiles(cacheDir)
        // The millisecond suffix gives names like pause_capture_<millis>.jpg, which the prefix
        // filter in clearStaleCaptureFiles matches.
        return File(cacheDir, "${prefix}_${System.currentTimeMillis()}.jpg")
    }

    /**
     * 清理历史生成的截图缓存。
     */
    private fun clearStaleCaptureFiles(cacheDir: File?) {
        try {
            // Every .jpg with either prefix is deleted, whatever its age. Delete results are
            // ignored and exceptions are only logged, so cleanup never blocks a capture.
            cacheDir?.listFiles { _, name ->
                name.endsWith(".jpg") && CAPTURE_FILE_PREFIXES.any { name.startsWith(it) }
            }?.forEach { it.delete() }
        } catch (e: Exception) {
            LogUtils.e(TAG, "clearStaleCaptureFiles failed", e)
        }
    }
}
