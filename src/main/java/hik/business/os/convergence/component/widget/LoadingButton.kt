/*
 * Wraps an inner button and a loading indicator in a FrameLayout. While loading, it clears the
 * label, shows the indicator and disables the inner button. textValue remembers the label so
 * stopLoading can restore it, and setText keeps it in step. Enabled state, background and click
 * listeners are forwarded to the inner button, and clicks report this LoadingButton as the clicked
 * view. Text, font, color, size, height and loading-color attributes are read once in init.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.LoadingButtonBinding

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Nullable and used only through safe calls, because the overridden setters below can run from
     * the superclass constructor before init assigns the binding.
     */
    private var binding: LoadingButtonBinding? = null
    private var textValue: String? = null
    private var backgroundDrawable: Drawable? = null

    /**
     * Derived from the indicator's visibility, so it is false before the first startLoading and
     * also false whenever binding is null.
     */
    val isLoading: Boolean
        get() = binding?.loadInfoIv?.visibility == View.VISIBLE


    fun startLoading() {
        // Goes through the overridden setEnabled, so the inner button ignores taps while loading.
        isEnabled = false
        binding?.apply {
            // 加载状态下文字设置为空
            button.text = ""
            loadInfoIv.visibility = View.VISIBLE
        }
    }

    fun stopLoading() {
        isEnabled = true
        binding?.apply {
            loadInfoIv.visibility = View.GONE
            // Restores the label last set by setText or read from XML; if neither supplied one,
            // textValue is null and the button shows no text.
            button.text = textValue
        }
    }

    override fun setBackgroundDrawable(background: Drawable?) {
        // Forwarded only to the inner button; super is not called, so the FrameLayout itself does
        // not take this drawable.
        backgroundDrawable = background
        binding?.button?.background = background
    }

    override fun setEnabled(enabled: Boolean) {
        // super.setEnabled is not called, so only the inner button's enabled state changes.
        binding?.button?.isEnabled = enabled
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding?.button?.also {
            // Wraps the listener so callers receive this LoadingButton rather than the inner
            // button; a null l installs a listener that does nothing.
            it.setOnClickListener { _ -> l?.onClick(this@LoadingButton) }
        }
    }

    fun setSubscribeColor(isSubscribe: Boolean) {
        binding?.button?.apply {
            if (isSubscribe) {
                setTextColor(ContextCompat.getColorStateList(context, R.color.login_button_text_selector))
            } else {
                setTextColor(ContextCompat.getColorStateList(context, R.color.unsubscribe_button_text_color))
            }
        }
    }

    fun setText(resId: Int) {
        // Delegates to setText(String) so that textValue is updated as well.
        setText(context.getString(resId))
    }

    fun setText(value: String) {
        binding?.button?.text = value
        textValue = value
    }

    fun getText(): String {
        return binding?.button?.text.toString()
    }

    init {
        val alphaWhite = ContextCompat.getColor(context, R.color.oscvg_loading_white)
        LayoutInflater.from(context).inflate(R.layout.loading_button, this).also {
            val buttonBinding = LoadingButtonBinding.bind(it)
            binding = buttonBinding
            // Starts hidden, so isLoading reads false until startLoading.
            buttonBinding.loadInfoIv.visibility = View.GONE
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton, defStyleAttr, 0)
            val fontFamily = typedArray.getString(R.styleable.LoadingButton_android_fontFamily)
            textValue = typedArray.getString(R.styleable.LoadingButton_android_text)
            // An empty or absent android:text keeps the layout's own label, while textValue still
            // holds that null or empty value for stopLoading.
            if (!textValue.isNullOrEmpty()) {
                buttonBinding.button.text = textValue
            }
            if (!fontFamily.isNullOrEmpty()) {
                buttonBinding.button.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
            }

            // Defaults to enabled when android:enabled is absent.
            buttonBinding.button.isEnabled = typedArray.getBoolean(R.styleable.LoadingButton_android_enabled, true)
            buttonBinding.button.setTextColor(
                typedArray.getColorStateList(R.styleable.LoadingButton_android_textColor)
                    ?: ContextCompat.getColorStateList(context, R.color.login_button_text_selector)
            )
            // The default is 16sp converted to px with rounding; with scaledDensity 2.0, 16*2+0.5
            // = 32.5 truncates to 32 px. COMPLEX_UNIT_PX keeps the value from being scaled again.
            buttonBinding.button.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimensionPixelSize(
                    R.styleable.LoadingButton_android_textSize,
                    (16f * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
                )
                    .toFloat()
            )
            // Defaults to 44dp, converted to px by SystemUtils.dpToPx.
            buttonBinding.button.height =
                typedArray.getDimensionPixelSize(
                    R.styleable.LoadingButton_android_height,
                    SystemUtils.dpToPx(context, 44F)
                )
            buttonBinding.loadInfoIv.color = typedArray.getColor(
                R.styleable.LoadingButton_loadingColor,
                alphaWhite
            )
            typedArray.recycle()
            // Falls back to the selector drawable when nothing is stored; assigning background
            // reaches the overridden setBackgroundDrawable, which forwards it to the inner button.
            if (backgroundDrawable == null) {
                backgroundDrawable =
                    ContextCompat.getDrawable(context, R.drawable.login_button_bg_selector)
            }
            background = backgroundDrawable
        }
    }
}
