/*
 * Runs barcode recognition on a Bitmap or on an image behind a content Uri, using a scanner taken
 * from the controller that setBarScannerController stores in this object, and turns CameraX frames
 * into a byte array or a Bitmap. A Uri is first decoded downsampled through
 * getDecodeSampledBitmapFromFile, getBitmap and calculateInSampleSize, then scanned. With tryTwice
 * set, an empty result can trigger a second, smaller decode and scan. Hits go through processBars,
 * which either reports them at once or hands them to a ScanResultPointsView and waits for the user
 * to pick one or cancel.
 */
package hik.common.os.hcc.qrcode.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.view.View

import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.common.Barcode as VisionBarcode

import hik.common.os.hcc.qrcode.callback.ScanCallback
import hik.common.os.hcc.qrcode.controller.BarcodeScannerController
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.common.os.hcc.qrcode.view.ScanResultPointsView

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object ImageUtils {

    /**
     * Shared by every scan call and read at call time; it stays null until setBarScannerController
     * runs.
     */
    private var controller: BarcodeScannerController? = null

    /**
     * Always signals onRecognized first. Without a view, every hit is wrapped as Barcode and
     * returned in one list. With a view, nothing is returned here; the result comes later from
     * bindBarcodeViewListeners.
     */
    private fun processBars(
        scanResultPointsView: ScanResultPointsView?,
        barcodes: List<VisionBarcode>,
        bmp: Bitmap,
        scanCallback: ScanCallback,
    ) {
        scanCallback.onRecognized()
        if (scanResultPointsView == null) {
            val new = mutableListOf<Barcode>()
            barcodes.forEach {
                new.add(Barcode(it))
            }
            scanCallback.onResult(new, bmp)
            return
        }
        scanResultPointsView.visibility = View.VISIBLE
        // post defers the binding to the view's UI thread queue, after the view has been made
        // visible.
        scanResultPointsView.post {
            bindBarcodeViewListeners(
                scanResultPointsView,
                barcodes,
                bmp,
                scanCallback
            )
        }
    }

    private fun bindBarcodeViewListeners(
        resultView: ScanResultPointsView,
        barcodes: List<VisionBarcode>,
        bmp: Bitmap,
        scanCallback: ScanCallback,
    ) {
        resultView.setBarcodes(barcodes, bmp, false)
        resultView.setOnResultPointClickListener(object :
            ScanResultPointsView.OnResultPointClickListener {
            // A tap hides the view and returns only the chosen barcode as a one-element list with
            // the scanned bitmap. Cancel hides it and reports onCancel instead.
            override fun onPointClick(result: VisionBarcode) {
                resultView.visibility = View.GONE
                scanCallback.onResult(mutableListOf(Barcode(result)), bmp)
            }

            override fun onCancel() {
                resultView.visibility = View.GONE
                scanCallback.onCancel()
            }
        })
    }

    /**
     * Doubles the sample size until the area divided by its square fits the target area, so the
     * result is a power of two. Example: 4000x3000 against a 1000x1000 target gives 12,000,000 vs
     * 1,000,000; sizes 1 and 2 fail, and at 4 the target becomes 16,000,000, so 4. It reads
     * outWidth/outHeight, so it needs a prior bounds-only decode.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int,
    ): Int {
        // 原始图片的宽高
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // Exceeding one side alone can still leave 1, e.g. 2000x500 against 1000x1000 has area
        // 1,000,000, which is not greater than the target.
        if (height > reqHeight || width > reqWidth) {
            val area = width * height
            val targetArea = reqWidth * reqHeight
            while (area > targetArea * inSampleSize * inSampleSize) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * True only above 160,000 pixels, the area of the 400x400 retry target.
     */
    private fun canRetry(bmp: Bitmap) = bmp.width * bmp.height > 400 * 400

    /**
     * A null Uri or any exception while opening or decoding yields null.
     */
    private fun getBitmap(context: Context, uri: Uri?, targetW: Int, targetH: Int): Bitmap? {
        if (uri == null) return null
        var inputStream: InputStream? = null
        var inputStream2: InputStream? = null
        return try {
            inputStream = context.contentResolver.openInputStream(uri)
            val opts = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, this pass only fills the size fields and returns no
            // bitmap, but it consumes the stream, so the real decode opens a second one.
            BitmapFactory.decodeStream(inputStream, null, opts)
            opts.inSampleSize = calculateInSampleSize(opts, targetW, targetH)
            opts.inJustDecodeBounds = false
            inputStream2 = context.contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(inputStream2, null, opts)

        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // Both streams are closed here whether decoding succeeded or failed.
            try {
                inputStream?.close()
                inputStream2?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun getDecodeSampledBitmapFromFile(
        context: Context,
        uri: Uri,
        tryTwice: Boolean,
    ): Bitmap? {
        val displayMetrics = context.resources.displayMetrics
        val w = displayMetrics.widthPixels
        val h = displayMetrics.heightPixels
        // The first-pass target is 1.2 times the screen size in pixels, e.g. 1080x2400 gives
        // 1296x2880.
        val tryW = (1.2 * w).toInt()
        val tryH = (1.2 * h).toInt()
        // A retry decodes at a fixed, smaller target size
        val reqW =
            if (tryTwice) 400 else tryW
        val reqH =
            if (tryTwice) 400 else tryH
        return getBitmap(context, uri, reqW, reqH)
    }

    /**
     * Scans the given bitmap in a single pass and reports through callback.
     */
    fun scan(
        context: Context,
        bmp: Bitmap,
        scanOneD: Boolean = true,
        scanTwoD: Boolean = true,
        tryTwice: Boolean = false,
        scanResultPointsView: ScanResultPointsView? = null,
        callback: ScanCallback,
    ) {
        // Both flags true picks allBarScanner, only scanOneD picks oneDBarScanner, and any other
        // combination, including both false, picks twoDBarScanner. A null controller or a null
        // chosen scanner returns at once with no callback.
        val scanner = when {
            scanOneD && scanTwoD -> controller?.let { c ->
                c.allBarScanner ?: return
            } ?: return
            scanOneD -> controller?.let { c -> c.oneDBarScanner ?: return } ?: return
            else -> controller?.let { c -> c.twoDBarScanner ?: return } ?: return
        }
        // An empty hit list reports onResult(null, bmp), and a failure reports onException.
        scanner.process(bmp, 0)
            .addOnSuccessListener { results1 ->
                if (results1.isNotEmpty()) processBars(scanResultPointsView, results1, bmp, callback)
                else callback.onResult(null, bmp)
            }
            .addOnFailureListener {
                it.printStackTrace()
                callback.onException(it)
            }
    }

    /**
     * Decodes the Uri downsampled and scans it. If nothing is found, tryTwice is set and canRetry
     * passes, it decodes again at the 400x400 target and scans once more. The callback carries the
     * bitmap of whichever pass produced the answer.
     */
    fun scan(
        context: Context,
        uri: Uri,
        scanOneD: Boolean = true,
        scanTwoD: Boolean = true,
        tryTwice: Boolean = false,
        scanResultPointsView: ScanResultPointsView? = null,
        callback: ScanCallback,
    ) {
        val scanner = when {
            scanOneD && scanTwoD -> controller?.let { c ->
                c.allBarScanner ?: return
            } ?: return
            scanOneD -> controller?.let { c -> c.oneDBarScanner ?: return } ?: return
            else -> controller?.let { c -> c.twoDBarScanner ?: return } ?: return
        }
        // A failed decode reports onResult with both values null; the scanner has already been
        // chosen by then.
        val bmp =
            getDecodeSampledBitmapFromFile(context, uri, false) ?: run {
                callback.onResult(null, null)
                return
            }
        scanner.process(bmp, 0)
            .addOnSuccessListener {
                if (it.isNotEmpty()) processBars(scanResultPointsView, it, bmp, callback)
                else {
                    if (!tryTwice || !canRetry(bmp)) {
                        callback.onResult(null, bmp)
                        return@addOnSuccessListener
                    }
                    // The retry decodes the original Uri again rather than shrinking bmp, so its
                    // sample size is computed from the file's full dimensions.
                    val decodeSampledBitmapFromFileTwice = getDecodeSampledBitmapFromFile(
                        context,
                        uri,
                        true
                    ) ?: run {
                        callback.onResult(null, null)
                        return@addOnSuccessListener
                    }
                    // The same scanner is reused, and a second empty result reports the retry
                    // bitmap, not the first one.
                    scanner.process(decodeSampledBitmapFromFileTwice, 0)
                        .addOnSuccessListener { results2 ->
                            if (results2.isNotEmpty()) processBars(
                                scanResultPointsView,
                                results2,
                                decodeSampledBitmapFromFileTwice,
                                callback
                            )
                            else callback.onResult(null, decodeSampledBitmapFromFileTwice)
                        }
                        .addOnFailureListener {
                            callback.onException(it)
                        }
                }
            }
            .addOnFailureListener {
                it.printStackTrace()
                callback.onException(it)
            }
    }

    /**
     * Internal, so only this module can install or clear the controller that both scan calls read.
     */
    internal fun setBarScannerController(controller: BarcodeScannerController?) {
        ImageUtils.controller = controller
    }

    // 将 imageProxy 转换为 bitmap
    @Throws(Exception::class)
    fun imageProxyToBitmap(imageProxy: ImageProxy, rotationDegrees: Int = 0): Bitmap {
        // Reads three planes and concatenates their bytes in the order plane 0, plane 2, plane 1
        // into one array labelled NV21. It then compresses that to JPEG at quality 100 and decodes
        // it back into a Bitmap. Bulk gets advance each buffer's position, so the planes'
        // remaining bytes are consumed by this call.
        val planes = imageProxy.planes
        val buffer0 = planes[0].buffer
        val buffer1 = planes[1].buffer
        val buffer2 = planes[2].buffer
        val rowStrip = buffer0.remaining()
        val rowPadding = buffer1.remaining()
        val pixelStrip = buffer2.remaining()
        // The array length is the sum of the three buffers' remaining bytes, copied verbatim
        // without regard to row or pixel stride.
        val nv21 = ByteArray(rowStrip + rowPadding + pixelStrip)
        buffer0.get(nv21, 0, rowStrip)
        buffer2.get(nv21, rowStrip, pixelStrip)
        buffer1.get(nv21, rowStrip + pixelStrip, rowPadding)
        return YuvImage(nv21, ImageFormat.NV21, imageProxy.width, imageProxy.height, null).run {
            val outstr = ByteArrayOutputStream(nv21.size)
            compressToJpeg(Rect(0, 0, width, height), 100, outstr)
            var outImg = BitmapFactory.decodeByteArray(outstr.toByteArray(), 0, outstr.size())
            // Rotation creates a new filtered bitmap through a Matrix, e.g. 90 degrees swaps width
            // and height. A value of 0 keeps the decoded image as is.
            if (rotationDegrees != 0) {
                val matrix = Matrix().also { it.postRotate(rotationDegrees.toFloat()) }
                outImg =
                    Bitmap.createBitmap(outImg, 0, 0, outImg.width, outImg.height, matrix, true)
            }
            outImg
        }
    }

    // 将 imageProxy 转换为 NV21
    fun imageProxyToYuv(imageProxy: ImageProxy, rotationDegrees: Int = 0): ByteArray {
        // Builds the same plane 0, 2, 1 concatenation as imageProxyToBitmap and returns the raw
        // bytes without any JPEG step.
        val planes = imageProxy.planes
        val buffer0 = planes[0].buffer
        val buffer1 = planes[1].buffer
        val buffer2 = planes[2].buffer
        val rowStrip = buffer0.remaining()
        val rowPadding = buffer1.remaining()
        val pixelStrip = buffer2.remaining()
        val nv21 = ByteArray(rowStrip + rowPadding + pixelStrip)
        buffer0.get(nv21, 0, rowStrip)
        buffer2.get(nv21, rowStrip, pixelStrip)
        buffer1.get(nv21, rowStrip + pixelStrip, rowPadding)
        return nv21
    }
}
