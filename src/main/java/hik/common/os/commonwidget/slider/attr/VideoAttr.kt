/*
 * Holds the text style, horizontal margin and time format strings for video mode; initAttr leaves
 * every field at its zero or null default.
 */
package hik.common.os.commonwidget.slider.attr

import android.content.res.TypedArray
import androidx.annotation.ColorInt

class VideoAttr {
    var textSize = 0f

    @ColorInt
    var textColor = 0

    var marginHor = 0
    var mTotalTimeFormat: String? = null
    var mCurTimeFormat: String? = null

    companion object {
        fun initAttr(a: TypedArray?, attr: VideoAttr?, def: VideoAttr?) {}
    }
}
