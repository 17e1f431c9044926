/*
 * An AppCompatTextView subclass whose init block only reads the whole device's display density and
 * gives a newly created FrameLayout full-size layout params.
 */
package hik.business.os.convergence.component.widget.dalnorel.singlehotui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

class SingleDalnoRelView
    /**
     * Generates the (Context) and (Context, AttributeSet) constructors that code and XML inflation
     * call.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : AppCompatTextView(context, attrs, defStyleAttr) {
        init {
            val density = Resources.getSystem().displayMetrics.density
            FrameLayout(context).layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                )
        }
    }
