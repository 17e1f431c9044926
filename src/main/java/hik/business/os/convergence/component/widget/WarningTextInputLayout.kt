/*
 * Wraps exactly one EditText in a vertical layout and checks its text against the checkRuler: on
 * every text change, and once on attach. A non-null result from the ruler is shown in a warning
 * TextView below the field, created on first need. A null result hides that view. The warning
 * state listener fires only when the shown state flips, not on every check. While checkRuler is
 * null, checks do nothing and the state stays as it was.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import ezpm.util6.CommonUtils2.setTextColorRes
import ezpm.util6.SystemUtils
import app.wrappers.ChangeListener
import app.wrappers.StringResolver
import hik.business.os.convergence.R

class WarningTextInputLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var warningText: TextView? = null

    /**
     * 警告正在显示
     * */
    private var warningShown = false

    var checkRuler: StringResolver? = null

    fun updateWarning(str: String?) {
        // Returns before touching warningShown, so no view or listener change happens without a
        // ruler.
        val context = checkRuler ?: return
        val old = warningShown
        val warning = context.resolve(getContext(), str)
        // The warning view is created only once, on the first warning, and appended after the
        // EditText at index 1.
        warningShown = if (warning != null) {
            if (warningText == null) {
                warningText = TextView(getContext()).also {
                    setTextColorRes(it, R.color.warning_text_color)
                    addView(it)
                    // The cast holds because addView on a LinearLayout gives the child
                    // LinearLayout.LayoutParams, which extend MarginLayoutParams.
                    val lp = it.layoutParams as MarginLayoutParams
                    lp.marginStart = SystemUtils.dpToPx(getContext(), 16f)
                    lp.marginEnd = lp.marginStart
                    val vs = SystemUtils.dpToPx(getContext(), 8f)
                    // The edited params are reassigned below so the 16dp side margins and 8dp
                    // vertical margins take effect.
                    lp.topMargin = vs
                    lp.bottomMargin = vs
                    it.layoutParams = lp
                }
            }
            warningText?.text = warning
            warningText?.visibility = VISIBLE
            true
        } else {
            warningText?.visibility = GONE
            false
        }
        // Example: warning "A" then "B" leaves the state true, so there is no callback; then a
        // null result flips it to false and the listener gets false.
        if (warningShown != old) {
            onWarningStateChangedListener?.onChanged(warningShown)
        }
    }

    var onWarningStateChangedListener: ChangeListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs the rule once on attach with the field's current text.
        updateWarning((getChildAt(0) as? EditText)?.text?.toString() ?: "")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Checked after XML inflation, when the warning view cannot exist yet; any other child
        // arrangement throws.
        if (childCount != 1 || getChildAt(0) !is EditText) {
            throw RuntimeException("必须只包含一个EditText")
        } else {
            (getChildAt(0) as EditText).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable passes null through to the ruler, unlike the attach path,
                    // which substitutes an empty string.
                    updateWarning(s?.toString())
                }
            })
        }
    }

    init {
        // Vertical orientation stacks the warning view under the field.
        orientation = VERTICAL
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
