/*
 * Holds the settings for a slider with discrete steps and reads them in two passes. First, for
 * each of the my-prefixed progress, disable, degree image and border-center fields that the layout
 * leaves unset, it takes the value from a built-in default style. Then it reads the covered and
 * uncovered images and the step positions from the layout, falling back to a default object.
 */
package hik.common.os.commonwidget.slider.attr

import android.content.Context
import android.content.res.TypedArray
import androidx.annotation.DrawableRes
import hik.common.os.commonwidget.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class DiscreteAttr {

    //  未激活区域 ,unactivated
    @JvmField
    @DrawableRes
    var uncoverSrc = 0

    // 激活区域，activated
    @JvmField
    @DrawableRes
    var coverSrc = 0

    @JvmField
    var postions: String? = null

    // precess attr
    @JvmField
    @DrawableRes
    var myProgressSrc = 0
    @JvmField
    @DrawableRes
    var myDisableProgressSrc = 0
    @JvmField
    @DrawableRes
    var myDegreeSrc = 0
    /**
     * Always assigned by initPrecessAttr, from the layout when present or else from the default
     * style, with true as the last resort.
     */
    @JvmField
    var myBorderCenter = false

    companion object {
        /**
         * 初始化discrete进度条的属性
         * 1,先从默认样式初始化cw_sliderProgressSrc,cw_sliderDisableSrc,cw_sliderDegreeSrc和border属性
         * 2,再读取discrete相关属性
         */
        @JvmStatic
        fun initAttr(context: Context, a: TypedArray, attr: DiscreteAttr, def: DiscreteAttr) {
            // 1、load a default styleable
            initPrecessAttr(context, a, attr)

            // 2、初始化discrete相关属性
            // pull discrete attr
            attr.uncoverSrc = a.getResourceId(R.styleable.os_cw_slider_cw_sliderDiscreteUncoverSrc, def.uncoverSrc)
            attr.coverSrc = a.getResourceId(R.styleable.os_cw_slider_cw_sliderDiscreteCoverSrc, def.coverSrc)
            attr.postions = a.getString(R.styleable.os_cw_slider_cw_sliderDiscretePositions)
            if (attr.postions == null) {
                attr.postions = def.postions
            }
        }

        /**
         * Fills only the image fields whose attribute is absent from a. When the layout sets the
         * progress, disable or degree image, these my-prefixed fields keep their previous values,
         * because they are never read from a.
         */
        private fun initPrecessAttr(context: Context, a: TypedArray, attr: DiscreteAttr) { // 加载默认属性
            // This extra TypedArray is released by the recycle call at the end, and any early
            // return added above that call would leave it unrecycled.
            val defalutAttr = context.obtainStyledAttributes(R.style.slider_discrete_default, R.styleable.os_cw_slider)
            if (!a.hasValue(R.styleable.os_cw_slider_cw_sliderProgressSrc)) {
                //使用默认值，use def value
                attr.myProgressSrc = defalutAttr.getResourceId(R.styleable.os_cw_slider_cw_sliderProgressSrc, 0)
            }
            if (!a.hasValue(R.styleable.os_cw_slider_cw_sliderDisableSrc)) { //使用默认值，use def value
                attr.myDisableProgressSrc = defalutAttr.getResourceId(R.styleable.os_cw_slider_cw_sliderDisableSrc, 0)
            }
            if (!a.hasValue(R.styleable.os_cw_slider_cw_sliderDegreeSrc)) { //使用默认值，use def value
                attr.myDegreeSrc = defalutAttr.getResourceId(R.styleable.os_cw_slider_cw_sliderDegreeSrc, 0)
            }
            if (!a.hasValue(R.styleable.os_cw_slider_cw_sliderDegreeBorderCenter)) { //使用默认值，use def value
                attr.myBorderCenter = defalutAttr.getBoolean(R.styleable.os_cw_slider_cw_sliderDegreeBorderCenter, true)
            } else {
                attr.myBorderCenter = a.getBoolean(R.styleable.os_cw_slider_cw_sliderDegreeBorderCenter, true)
            }
            // 回收资源
            defalutAttr.recycle()
        }
    }
}
