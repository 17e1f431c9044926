/*
 * Converts between packed RGB and planar YUV pixel buffers and writes frames to JPEG files through
 * Android's YuvImage and Bitmap. The conversions fill arrays the caller supplies, so the caller
 * must size them for width × height pixels plus the chroma planes. Both save methods create
 * missing parent directories and return the compressor's result. On any thrown error they print
 * it, report code OSCVG000055 through ErrorManager and return false.
 */
package hik.common.os.playersdk.util

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage

import ezpm.util3.MiscUtils
import app.device.CommonUtils2

import hik.common.os.errorcode.management.ErrorManager

import java.io.File
import java.io.FileOutputStream

object ImageUtil {

    /**
     * Writes a full Y plane, then V samples from offset width*height and U samples from
     * width*height*5/4. One chroma pair is written for each pixel on an even row at an even
     * running index. For example, width 4 and height 2 put V at 8–9 and U at 10–11, so nv21 needs
     * 12 bytes.
     */
    fun rgbToNV21(argb: IntArray, nv21: ByteArray, width: Int, height: Int) {
        val frameSize = width * height
        var yIndex = 0
        var vIndex = frameSize
        var uIndex = frameSize * 5 / 4
        var index = 0

        for (j in 0 until height) {
            for (i in 0 until width) {
                val R = argb[index] and 0xff0000 shr 16
                val G = argb[index] and 0xff00 shr 8
                val B = argb[index] and 0xff
                val Y = (MiscUtils.combineLinear(B, 25, G * 129 + R * 66, 128) shr 8) + 16
                val U = (MiscUtils.combineLinear(B, 112, R * -38 - G * 74, 128) shr 8) + 128
                val V = (R * 112 - G * 94 - B * 18 + 128 shr 8) + 128

                nv21[yIndex++] = Y.toByte()
                if (j % 2 == 0 && index % 2 == 0) {
                    nv21[vIndex] = V.toByte()
                    nv21[uIndex] = U.toByte()
                    uIndex++
                    vIndex++
                }

                index++
            }
        }
    }

    fun yuvSaveAsJpgFile(data: ByteArray, format: Int, width: Int, height: Int, filePath: String): Boolean {
        var format = format
        // Rewrites YV12 in place in the caller's array: each of the width*height/4 bytes after
        // offset width*height*5/4 is swapped with the byte at the index MiscUtils.combineLinear
        // returns, and the buffer is then encoded as NV21.
        if (format == ImageFormat.YV12) {
            val x = width * height
            val y = x / 4
            for (i in 0 until y) {
                val temp = data[y + x + i]
                val index = MiscUtils.combineLinear(i, 2, x, 1)
                data[y + x + i] = data[index]
                data[index] = temp
            }
            format = ImageFormat.NV21
        } else if (format != ImageFormat.NV21) {
            // Formats other than YV12 and NV21 are encoded as YUY2.
            format = ImageFormat.YUY2
        }
        val image = YuvImage(data, format, width, height, null)
        try {
            FileOutputStream(File(filePath).apply {
                if (parentFile == null || !parentFile.exists()) {
                    parentFile?.mkdirs()
                }
            }).use {
                // Quality 100 is the highest JPEG setting, and the use block closes the stream
                // even though the result is returned from inside it.
                return image.compressToJpeg(Rect(0, 0, width, height), 100, it)
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            CommonUtils2.reportError("OSCVG000055", ErrorManager.getInstance())
            return false
        }
    }

    /**
     * Reads Y from row j, V from the plane at width*height and U from the plane at
     * width*height*5/4, with each chroma row shared by two image rows and each sample by two
     * columns. For width 4, pixel (3,2) takes V at 19 and U at 23. Each channel is clamped to
     * 0–255.
     */
    fun yv21ToRgb(yv12: ByteArray, rgb: IntArray, width: Int, height: Int) {
        val frameSize = width * height
        val jatas = frameSize / 4 + frameSize

        for (j in 0 until height) {
            val h = j / 2
            val m = width / 2 * h
            val o = frameSize + m
            val pow = m + jatas
            val yp = j * width
            for (i in 0 until width) {
                val cp = i / 2
                val Y = yv12[yp + i].rtoi()
                val U = yv12[cp + pow].rtoi()
                val V = yv12[o + cp].rtoi()
                val R = (Y + (V - 128) * 1.370705).toInt()
                val G = (Y - (U - 128) * 0.698001 - (V - 128) * 0.703125).toInt()
                val B = (Y + (U - 128) * 1.732446).toInt()

                rgb[yp + i] = Color.rgb(Math.min(Math.max(0, R), 255), Math.min(Math.max(0, G), 255),
                        Math.min(Math.max(0, B), 255))
            }
        }
    }

    // Unsigned value of a byte (0..255)
    private fun Byte.rtoi(): Int {
        return toInt() and 0xFF
    }

    fun rgbSaveAsJpgFile(rgb: ByteArray, width: Int, height: Int, filePath: String): Boolean {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

        // Input is 3 bytes per pixel in row-major R,G,B order, so pixel (1,2) of a 4-wide image
        // starts at (1 + 8) * 3 = 27.
        for (i in 0 until width) {
            for (j in 0 until height) {
                val ii = (i + width * j) * 3
                val color = Color.rgb(rgb[ii].rtoi(), rgb[ii + 1].rtoi(), rgb[ii + 2].rtoi())
                bitmap.setPixel(i, j, color)
            }
        }

        try {
            FileOutputStream(File(filePath).apply {
                if (parentFile == null || !parentFile.exists()) {
                    parentFile?.mkdirs()
                }
            }).use {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            CommonUtils2.reportError("OSCVG000055", ErrorManager.getInstance())
            return false
        }
    }
}
