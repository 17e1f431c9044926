package hik.common.os.hcc.qrcode.callback

import android.graphics.Bitmap
import hik.common.os.hcc.qrcode.entity.Barcode

/**
 * Description: 扫码过程回调
 */
interface ScanCallback {
    /**
     * 识别到视频流中的条码
     */
    fun onRecognized()

    /**
     * 取消扫码
     */
    fun onCancel()

    /**
     * 扫码结果回调
     * @param barcodes 图片存在条码时为条码数组，否则为空
     * @param bitmap 图片不存在条码时为扫码区域截图，否则为空
     */
    fun onResult(barcodes: List<Barcode>?, bitmap: Bitmap?)

    /**
     * 生成图片过程异常，扫码过程发生异常
     * @param exception 异常信息
     */
    fun onException(exception: Exception)
}
