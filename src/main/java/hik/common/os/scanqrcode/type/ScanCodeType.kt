/*
 * Separates the two kinds of code a scan can produce: QR codes and barcodes.
 */
package hik.common.os.scanqrcode.type

enum class ScanCodeType {

    /**
     * 二维码
     */
    QRCode,

    /**
     * 条形码
     */
    BarCode;

}
