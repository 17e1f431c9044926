/*
 * Combines a left icon and right-hand text in a FrameLayout inflated through view binding, reading
 * both from XML attributes. Clicks on the row are forwarded to itemClick.
 */
package hik.common.os.commonwidget.btn

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.databinding.OsCwLeftRightTextBtnBinding

class HorizontalTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigned in initView, which init calls before initStyle, so the property setters called
     * there find the binding.
     */
    private lateinit var binding: OsCwLeftRightTextBtnBinding

    var itemClick: (() -> Unit)? = null

    /**
     * Assigning null is ignored and keeps the current icon.
     */
    var leftIcon: Drawable? = null
        get() = field
        set(value) {
            value?.let {
                field = value
                binding.icon?.setImageDrawable(field)
            }
        }

    /**
     * "search" is kept when the XML attribute is absent.
     */
    var rightText: String = "search"
        get() = field
        set(value) {
            field = value
            binding.text?.text = value
        }

    init {
        initView()
        initStyle(context, attrs)
    }

    private fun initStyle(context: Context, attrs: AttributeSet?) {
        // Runs after the superclass constructor, so the generated id replaces any id from XML.
        id = ViewCompat.generateViewId()
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.os_cw_textButton, 0, 0)
        try {
            leftIcon = typedArray.getDrawable(R.styleable.os_cw_textButton_os_cw_btn)
            rightText =
                typedArray.getString(R.styleable.os_cw_textButton_os_cw_text) ?: rightText
        } finally {
            typedArray.recycle()
        }
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        binding = OsCwLeftRightTextBtnBinding.inflate(layoutInflater, this, true)
        // The whole row is clickable; with itemClick null, a click does nothing.
        binding.leftRightLayout.setOnClickListener {
            itemClick?.invoke()
        }
    }

}
