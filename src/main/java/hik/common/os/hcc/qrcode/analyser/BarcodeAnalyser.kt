/*
 * Analyses CameraX frames for two things. Ambient brightness is measured from the camera frame
 * itself. Barcodes are decoded with ML Kit from the PreviewView's current bitmap on the main
 * thread. A frame is used only while isPause is false and isAnalyze is true. Once a frame yields
 * codes, isAnalyze stays false after a result is delivered, so the owner must set it back to true
 * before scanning resumes.
 */
package hik.common.os.hcc.qrcode.analyser

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView

import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import hik.common.os.hcc.qrcode.callback.CameraLightListener
import hik.common.os.hcc.qrcode.callback.OnCameraAnalyserCallback
import hik.common.os.hcc.qrcode.utils.ImageUtils

/**
 * 二维码分析器，基于Google的MLKit
 */
class BarcodeAnalyser : ImageAnalysis.Analyzer {
    private var barcodeScanner: BarcodeScanner? = null
    private var lastRecordTime = System.currentTimeMillis()
    /**
     * Ring buffer of the last four average brightness readings; because it starts at 255, darkness
     * is reported only after four dark readings in a row.
     */
    private val darkList = longArrayOf(255, 255, 255, 255)
    private var darkIndex = 0
    private var mOnCameraLightListener: CameraLightListener? = null
    private var mPreviewView: PreviewView? = null
    @Volatile
    internal var isPause = false

    /**
     * Ignores null and the instance already held, so the scanner can be replaced but never
     * cleared.
     */
    fun setBarcodeScanner(barcodeScanner: BarcodeScanner?) {
        if (barcodeScanner == null || this.barcodeScanner === barcodeScanner) {
            return
        }
        this.barcodeScanner = barcodeScanner
    }

    fun setPreviewView(mPreviewView: PreviewView?) {
        this.mPreviewView = mPreviewView
    }

    var onCameraAnalyserCallback: OnCameraAnalyserCallback? = null

    /**
     * 是否允许分析
     */
    @Volatile
    var isAnalyze = true
    /**
     * Display values from the previous decoded frame, against which 1D codes are checked for
     * repetition.
     */
    internal val lastResults: MutableSet<String?> = HashSet()
    /**
     * Counts frames in a row whose 1D codes all matched the previous frame. For a first report,
     * frame 1 resets it to 0, and frames 2 to 4 raise it to 3.
     */
    internal var oneDCheckTimes = 0
    internal val oneDCheckThreshold = 3
    /**
     * Runs on the main thread because PreviewView.getBitmap must be called on the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        // Each early exit closes the proxy, which frees CameraX to deliver further frames.
        if (isPause) {
            imageProxy.close()
            return
        }
        if (!isAnalyze) {
            imageProxy.close()
            return
        }
        try {
            // The rotated camera frame is used only for the brightness check.
            val bmp = ImageUtils
                .imageProxyToBitmap(imageProxy, imageProxy.imageInfo.rotationDegrees)
            processCameraLight(bmp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mHandler.post {
            // 上面的代码都是用于环境亮度监测
            val mediaImage = mPreviewView?.bitmap
                ?: run { imageProxy.close(); return@post }
            val image = InputImage.fromBitmap(mediaImage, 0)
            val task = barcodeScanner?.process(image)
            if (task == null) {
                imageProxy.close()
                return@post
            }
            task.addOnSuccessListener(object : OnSuccessListener<List<Barcode>> {
                override fun onSuccess(barcodes: List<Barcode>) {
                    if (isPause || !isAnalyze) return
                    var barcodeList =
                        barcodes.filter { !it.displayValue.isNullOrEmpty() }.toMutableList()
                    if (barcodeList.isNullOrEmpty()) {
                        return
                    }
                    // Blocks further decoding while this result is judged; the branches that
                    // deliver nothing turn analysis back on.
                    isAnalyze = false
                    if (onCameraAnalyserCallback != null) {
                        //去重
                        var i = 0
                        val size = barcodeList?.size?.minus(1)
                        while (i < size!!) {
                            var j = i + 1
                            while (j < barcodeList!!.size) {
                                if (barcodeList!![i].displayValue ==
                                    barcodeList!![j].displayValue
                                ) {
                                    (barcodeList as MutableList<*>).removeAt(j)
                                    // Steps back after a removal so that the element shifted into
                                    // slot j is compared too.
                                    j--
                                }
                                j++
                            }
                            i++
                        }
                        // 检查本次结果是否都在上次结果中
                        var processResult = false
                        var hasSameCode = true
                        for (code in barcodeList!!) {
                            // 256 is ML Kit's QR-code format, so QR codes are left out of the
                            // repeat check. processResult ends true if any 1D code is present, and
                            // hasSameCode ends false if any 1D value is missing from lastResults.
                            if (code.format == 256) {
                                continue  // 跳过二维码
                            }
                                if (!lastResults.contains(code.displayValue)) {
                                    hasSameCode = false
                                    processResult = true
                                    break
                                }
                        processResult = true
                        }
                        //一维码数量变化
                        if ((lastResults.size != 0 && lastResults.size != barcodeList!!.size)) {
                            // A different code count from the last frame delivers nothing and
                            // resumes scanning.
                            isAnalyze = true
                        } else if (processResult) {
                            //一维码内容变化
                            if (hasSameCode) {
                                oneDCheckTimes++
                            } else {
                                //名字内容不相同（过滤掉二维码）
                                oneDCheckTimes = 0
                            }
                            if (oneDCheckTimes >= oneDCheckThreshold) {
                                // Keeps the counter just below the threshold, so the next matching
                                // frame after a resume reports again at once.
                                oneDCheckTimes = oneDCheckThreshold - 1
                                onCameraAnalyserCallback!!.onSuccess(mediaImage, barcodeList)
                            } else {
                                isAnalyze = true
                            }
                        } else {
                            // Only QR codes were found, so they are delivered on the first frame.
                            onCameraAnalyserCallback!!.onSuccess(mediaImage, barcodeList)
                        }
                        // Replaced after every decision, including the resume branches.
                        lastResults.clear()
                        for (code in barcodeList!!) {
                            lastResults.add(code.displayValue)
                        }
                    }
                }

            })
                .addOnCompleteListener { imageProxy.close() }
                .addOnFailureListener { e ->
                    imageProxy.close()
                    e.toString()
                }
        }
    }
        /**
         * Crops a centred region: for example, 600x600 taken from 1080x1920 starts at (240, 660).
         * A crop larger than the bitmap gives a negative start, and createBitmap then throws.
         */
        private fun Bitmap.cropBitmap(cropWidth: Int, cropHeight: Int): Bitmap {
            val originalWidth = width
            val originalHeight = height
            val startX = (originalWidth - cropWidth) / 2
            val startY = (originalHeight - cropHeight) / 2
            return Bitmap.createBitmap(this, startX, startY, cropWidth, cropHeight, null, false)
        }

    private fun processCameraLight(bmp: Bitmap) {
        val currentTime = System.currentTimeMillis()
        // Limits the check to one reading every 300 ms.
        if (currentTime - lastRecordTime < 300) {
            return
        }
        lastRecordTime = currentTime
        val totalPx = bmp.width * bmp.height.toLong()
        var totalBrightness: Long = 0
        var i = 0
        while (i < bmp.width) {
            var j = 0
            while (j < bmp.height) {
                val color = bmp.getPixel(i, j)
                // Samples every fourth pixel in each direction. The low byte of an Android colour
                // int is the blue channel.
                val r = color and 0xff
                totalBrightness += r
                j += 4
            }
            i += 4
        }
        val skip: Long = 4
        val magnification = skip * skip
        // Multiplying by 16 scales the sample sum up to all pixels. For example, a 640x480 frame
        // whose samples are all 20 gives 384000 × 16 / 307200 = 20.
        val m = totalBrightness * magnification / totalPx
        darkIndex %= darkList.size
        darkList[darkIndex] = m
        darkIndex++
        var isDark = true
        for (b in darkList) {
            // The environment counts as dark only if all four readings are 25 or less, and the
            // listener is notified on every reading.
            if (b > 25) {
                isDark = false
                break
            }
        }
        if (mOnCameraLightListener != null) {
            mOnCameraLightListener!!.onDarkEnv(isDark)
        }
    }

    fun setOnCameraLightListener(onCameraLightListener: CameraLightListener?) {
        mOnCameraLightListener = onCameraLightListener
    }

    fun pauseResume(pause: Boolean) {
        isPause = pause
    }

    companion object {
        var testFlag = false
    }
}
