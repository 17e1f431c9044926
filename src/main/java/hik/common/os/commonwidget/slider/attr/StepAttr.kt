/*
 * Holds the side images and horizontal margin for step mode; its initAttr leaves every field at
 * its zero default.
 */
package hik.common.os.commonwidget.slider.attr

import android.content.res.TypedArray
import androidx.annotation.DrawableRes

class StepAttr {
    @DrawableRes
    var leftSrc = 0

    @DrawableRes
    var rightSrc = 0

    var marginHor = 0

    companion object {
        fun initAttr(a: TypedArray?, attr: StepAttr?, def: StepAttr?) {}
    }
}
