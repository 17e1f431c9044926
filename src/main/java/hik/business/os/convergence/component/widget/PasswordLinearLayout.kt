/*
 * Combines a ClearEditText with an eye icon that switches the password between masked and plain
 * text. The icon is visible only while the field has focus and contains text. The text watcher and
 * the focus listener both apply this rule, so it still holds after typing, clearing or moving
 * focus. passwordVisible records the toggle state, which starts hidden, and each tap flips it and
 * swaps both the transformation method and the icon image.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import hik.business.os.convergence.R

public class PasswordLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    internal val visibleView: ImageView

    internal val passwordEditText: ClearEditText
    /**
     * The field starts masked, so the first tap on the icon reveals the text.
     */
    internal var passwordVisible: Boolean = false

    init {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.password_style_linear_layout, this)
        visibleView = rootView.findViewById(R.id.password_visible_view)
        passwordEditText = rootView.findViewById(R.id.password_et)
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.PasswordLinearLayout, defStyleAttr, 0
        )
        val hint = typedArray.getString(R.styleable.PasswordLinearLayout_android_hint)
        // Read as a dimension in pixels, with 16sp when absent, and passed to setTextSize.
        val textSize =
            typedArray.getDimension(R.styleable.PasswordLinearLayout_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics))
        // A missing or empty hint attribute leaves the hint that the inflated layout already has.
        if (hint != null && hint.isNotEmpty()) {
            passwordEditText.hint = hint
        }
        // The unit is PX because getDimension has already converted to pixels; for example, 16sp
        // at a scaled density of 2 gives 32px, which is used as is rather than scaled again.
        passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        typedArray.recycle()
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after each edit, so clearing the field hides the icon even while focus stays on
            // it.
            override fun afterTextChanged(s: Editable?) {
                if (passwordEditText.isFocused() && passwordEditText.getText().toString().isNotEmpty()) {
                    visibleView.visibility = VISIBLE
                } else {
                    visibleView.visibility = GONE
                }
            }
        })
        // Applies the same focus-and-text rule when focus changes, so leaving the field hides the
        // icon even when it holds text.
        passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && passwordEditText.getText().toString()
                    .isNotEmpty()
            ) {
                visibleView.visibility = VISIBLE
            } else {
                visibleView.visibility = GONE
            }
        }
        // Each tap flips passwordVisible first, then picks the transformation and icon from the
        // new value.
        visibleView.setOnClickListener {
            passwordVisible = !passwordVisible
            if (passwordVisible) {
                passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                visibleView.setImageResource(R.drawable.icon_password_visible)
            } else {
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance())
                visibleView.setImageResource(R.drawable.icon_password_invisible)
            }
            // Moves the cursor to the end of the text after the transformation has changed.
            passwordEditText.setSelection(passwordEditText.getText().toString().length)
        }
    }

    /**
     * Overrides any hint taken from the XML attribute.
     */
    public fun setHint(hint: String) {
        passwordEditText.hint = hint
    }
}
