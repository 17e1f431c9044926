/*
 * Builds a text view that hands its context, itself and its layout attributes to
 * SupportAttrWrap.tryWrap when constructed.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import hik.common.os.langupdate.attr.SupportAttrWrap

class WrapStringTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        SupportAttrWrap.tryWrap(context, this, attrs)
    }
}
