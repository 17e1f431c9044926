package hik.common.os.axalarmmodule.common.qrcode.parse.core

import hik.common.os.axalarmmodule.common.qrcode.parse.entity.QrCodeResult

/**
 * 二维码解析结果回调
 */
interface OnParseResultListener {

    /**
     * 解析结果正确的回调
     */
    fun onParseSuccess(result:QrCodeResult)

    /**
     * 未识别的二维码结果
     */
    fun onParseUnknown(originContent:String)
}
