/*
 * Holds the core slider settings: the value range, the progress images, the range-mode left thumb
 * and the track line look. initAttr fills them from a styled attribute array and takes each
 * missing attribute from a default object.
 */
package hik.common.os.commonwidget.slider.attr

import android.content.res.TypedArray
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import hik.common.os.commonwidget.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 核心Attr
 * core part
 */
class CoreAttr {
    // the integer value of min, max and progress
    @JvmField
    var min = 0
    @JvmField
    var max = 0
    /**
     * Read as-is by initAttr; this class does not clamp it or leftProcess into min..max, nor
     * compare min with max.
     */
    @JvmField
    var process = 0
    @JvmField
    @DrawableRes
    var disableRes = 0

    @JvmField
    @DrawableRes
    var progressRes = 0

    // range
    @JvmField
    var leftProcess = 0
    @JvmField
    @DrawableRes
    var rangeLeftProgressRes = 0
    @JvmField
    @DrawableRes
    var rangeLeftdisableRes = 0

    // line color
    @ColorInt
    @JvmField
    var lineUncoverColor = 0
    @JvmField
    @ColorInt
    var lineCoverColor = 0

    // line height
    @JvmField
    var lineHeight = 0

    companion object {
        @JvmStatic
        fun initAttr(a: TypedArray, attr: CoreAttr, def: CoreAttr) {
            // progress,disable image
            attr.progressRes = a.getResourceId(R.styleable.os_cw_slider_cw_sliderProgressSrc, def.progressRes)
            attr.disableRes = a.getResourceId(R.styleable.os_cw_slider_cw_sliderDisableSrc, def.disableRes)

            // line color
            attr.lineUncoverColor = a.getColor(R.styleable.os_cw_slider_cw_sliderLineUncoverColor, def.lineUncoverColor)
            attr.lineCoverColor = a.getColor(R.styleable.os_cw_slider_cw_sliderLineCoverColor, def.lineCoverColor)

            //line height
            attr.lineHeight = a.getDimension(R.styleable.os_cw_slider_cw_sliderLineHeight, def.lineHeight.toFloat()).toInt()

            // range
            attr.rangeLeftProgressRes = a.getResourceId(R.styleable.os_cw_slider_cw_sliderRangeLeftProgressSrc, def.rangeLeftProgressRes)
            attr.rangeLeftdisableRes = a.getResourceId(R.styleable.os_cw_slider_cw_sliderRangeLeftDisableSrc, def.rangeLeftdisableRes)

            // the attr to adjust range
            attr.min = a.getInteger(R.styleable.os_cw_slider_cw_sliderMin, def.min)
            attr.max = a.getInteger(R.styleable.os_cw_slider_cw_sliderMax, def.max)
            attr.process = a.getInteger(R.styleable.os_cw_slider_cw_sliderProgress, def.process)
            attr.leftProcess = a.getInteger(R.styleable.os_cw_slider_cw_sliderLeftProgress, def.leftProcess)
        }
    }
}
