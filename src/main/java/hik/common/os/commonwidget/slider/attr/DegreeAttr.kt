/*
 * Holds the settings for degree marks on the slider: the mark image, the label texts and
 * positions, the label style and the spacing. They are filled from a styled attribute array, with
 * fallbacks to a default object.
 */
package hik.common.os.commonwidget.slider.attr

import android.content.res.TypedArray
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import hik.common.os.commonwidget.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class DegreeAttr {
    @JvmField
    @DrawableRes
    var src = 0
    @JvmField
    var texts: String? = null
    @JvmField
    var postions: String? = null
    @JvmField
    @ColorInt
    var textColor = 0
    @JvmField
    var textSize = 0f
    @JvmField
    var marginVertical = 0
    @JvmField
    var borderCenter = false

    companion object {
        @JvmStatic
        fun initAttr(a: TypedArray, attr: DegreeAttr, def: DegreeAttr) {
            attr.src = a.getResourceId(R.styleable.os_cw_slider_cw_sliderDegreeSrc, def.src)
            // texts has no fallback, so a missing attribute makes it null even when def holds
            // texts, unlike postions below.
            attr.texts = a.getString(R.styleable.os_cw_slider_cw_sliderDegreeTexts)
            attr.postions = a.getString(R.styleable.os_cw_slider_cw_sliderDegreePositions)
            // This null check is the default fallback, since getString takes no default argument.
            if (attr.postions == null) {
                attr.postions = def.postions
            }
            attr.textColor = a.getColor(R.styleable.os_cw_slider_cw_sliderDegreeTextColor, def.textColor)
            attr.textSize = a.getDimension(R.styleable.os_cw_slider_cw_sliderDegreeTextSize, def.textSize)
            attr.marginVertical = a.getLayoutDimension(R.styleable.os_cw_slider_cw_sliderDegreeMarginVertical, def.marginVertical)
            attr.borderCenter = a.getBoolean(R.styleable.os_cw_slider_cw_sliderDegreeBorderCenter, def.borderCenter)
        }
    }
}
