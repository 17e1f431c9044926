/*
 * Renders text as a Data Matrix code into an ARGB_8888 Bitmap, using the native encoder held in
 * the companion's shared DmtxJni instance.
 */
package hik.common.os.arinfodisplay.util

import android.graphics.Bitmap
import hik.common.os.arinfodisplay.dmtx.DmtxJni

class BarcodeTool {

    /**
     * 生成data matrix二维码
     * @param content 内容
     * @param isNewType 是否使用新类型
     * @return Bitmap
     */
    fun generateDataMatrix(content: String, isNewType: Boolean=true ): Bitmap? {
        val dmtxImg = dmtxJni.generateDataMatrix(content, 20, 0,isNewType)
        // 避免空指针
        dmtxImg?.let {
            val bitmap = Bitmap.createBitmap(it.width , it.height, Bitmap.Config.ARGB_8888)
            // The stride equals the width, so data must hold width × height colour ints row by
            // row. A null encoder result returns null instead.
            bitmap.setPixels(dmtxImg.data, 0,it.width ,0,0 ,it.width , it.height  )
            return bitmap
        }
        return null
    }
    companion object {
        private  val dmtxJni = DmtxJni()

    }


}
