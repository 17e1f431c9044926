/*
 * Holds fixed port sizes, plus text sizes and scale ratios worked out from the system display
 * metrics when the object is first used.
 */
package hik.common.os.arinfodisplay.util

import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue

object Constants {

    const val ELECTRICAL_PORT_WIDTH = 0.01193F
    const val ELECTRICAL_PORT_HEIGHT = 0.0103F

    const val OPTICAL_PORT_WIDTH = 0.01395F
    const val OPTICAL_PORT_HEIGHT = 0.00895F

     /**
      * This is the pixel size of 1sp on the system display. The text sizes below are multiples of
      * it; for example, H5 is 14sp.
      */
     val SP_1_TEXT_SIZE = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        1F,
        Resources.getSystem().displayMetrics
    )


    val H5_TEXT_SIZE = SP_1_TEXT_SIZE * 14

    val H5_TEXT_TYPE_FACE = Typeface.SANS_SERIF

    val TRAFFIC_TEXT_SIZE = SP_1_TEXT_SIZE * 6

    val TRAFFIC_TEXT_TYPE_FACE = Typeface.DEFAULT

    val MINOR1_TEXT_SIZE = SP_1_TEXT_SIZE * 12
    val MINOR2_TEXT_SIZE = SP_1_TEXT_SIZE * 10

    // 计算像素·与物理尺寸的比例
    val SCALE_PIXEL_TO_PHY_SPEC =
        ELECTRICAL_PORT_WIDTH / (43.08F * Resources.getSystem().displayMetrics.density) * 1.2F

    /**
     * Same ratio as the one above, but per dp: it has no density division and no 1.2 factor.
     */
    val SCALE_DP_TO_PHY_SPEC =
        ELECTRICAL_PORT_WIDTH / 43.08F


}
