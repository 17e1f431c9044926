/*
 * Holds the bubble settings read from a slider's styled attributes. Each field is filled either
 * from the layout or from a caller-supplied default object, so attributes the layout leaves unset
 * fall back to def.
 */
package hik.common.os.commonwidget.slider.attr

import android.content.res.TypedArray
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import hik.common.os.commonwidget.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * bubbleSlider的气泡属性.
 * 气泡有这些信息： 图像，图像颜色，文字大小，文字颜色，和底部的padding
 * the bubble attr
 * bubble has
 * image,image color,text size,text color and bottom padding
 */
class BubbleAttr {
    @JvmField
    var textSize = 0f
    @JvmField
    var textColor = 0 // 文字颜色，text color
    @JvmField
    var textBottom = 0
    @JvmField
    @ColorInt
    var imageColor = 0
    /**
     * Becomes true only when the layout supplies a bubble image color, and initAttr never sets it
     * back to false.
     */
    @JvmField
    var imageColorEnable = false
    @JvmField
    @DrawableRes
    var imageRes = 0

    // when we want the bubble locate at middle of slider,adjust this to adjust the bubble
    @JvmField
    var paddingHeight = 0
    @JvmField
    var marginBottom = 0

    companion object {
        @JvmStatic
        fun initAttr(a: TypedArray, attr: BubbleAttr, def: BubbleAttr) {
            attr.imageRes = a.getResourceId(R.styleable.os_cw_slider_cw_sliderBubbleImageSrc, def.imageRes)
            // When the color attribute is absent, neither imageColor nor imageColorEnable is
            // touched, so both keep what attr already held instead of taking def's values.
            if (a.hasValue(R.styleable.os_cw_slider_cw_sliderBubbleImageColor)) {
                attr.imageColor = a.getColor(R.styleable.os_cw_slider_cw_sliderBubbleImageColor, def.imageColor)
                attr.imageColorEnable = true
            }
            attr.textSize = a.getDimension(R.styleable.os_cw_slider_cw_sliderBubbleTextSize, def.textSize)
            attr.textColor = a.getColor(R.styleable.os_cw_slider_cw_sliderBubbleTextColor, def.textColor)
            // getLayoutDimension returns a pixel size but also accepts the match_parent and
            // wrap_content constants (-1 and -2), and it returns the def value when the attribute
            // is missing.
            attr.textBottom = a.getLayoutDimension(R.styleable.os_cw_slider_cw_sliderBubbleTextBottom, def.textBottom)
            attr.paddingHeight = a.getLayoutDimension(R.styleable.os_cw_slider_cw_sliderBubblePaddingHeight, def.paddingHeight)
            attr.marginBottom = a.getLayoutDimension(R.styleable.os_cw_slider_cw_sliderBubbleMarginBottom, def.marginBottom)
        }
    }
}
