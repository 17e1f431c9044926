package hik.common.os.arinfodisplay.dmtx

internal class DmtxJni {

    companion object {
        /**
         * Loads the native library on first use of the class, before any generateDataMatrix call.
         */
        init {
            System.loadLibrary("dmtxPrivate")
        }
    }

    /**
     * 生成二维码位图
     * @param content 字符串
     * @param moduleSize 二维码每个"点"的像素尺寸
     * @param marginMargin 二维码四周边缘留白尺寸
     * @param isNewType 是否为新类型二维码
     * @return 二维码图片
     * */
    external fun generateDataMatrix(
        content: String,
        moduleSize: Int,
        marginMargin: Int,
        isNewType: Boolean
    ): DmtxImage?
}
