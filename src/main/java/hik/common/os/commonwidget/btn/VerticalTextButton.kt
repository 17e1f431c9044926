/*
 * Shows an icon above a text label and forwards taps to the itemClick lambda. Each property setter
 * stores its value and writes it straight into the bound views, so the setters need binding to
 * exist. For that reason, init inflates the layout first and only then applies the XML attributes
 * through those same setters.
 */
package hik.common.os.commonwidget.btn

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.databinding.OsCwVerticalTextBtnBinding

import kotlin.jvm.JvmOverloads

class VerticalTextButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) :FrameLayout(context,attributeSet,defStyle){
    private lateinit var binding :OsCwVerticalTextBtnBinding

    // A null icon is ignored and keeps the current one
    var leftIcon :Drawable? =null
    set(value) {
        if(value == null) return
        field = value
        binding.icon.setImageDrawable(value)
    }
    /**
     * Default label. initStyle always reassigns it, so this text is shown whenever the XML gives
     * no text attribute.
     */
    var rightText : String = "search"
    set(value) {
        field = value
        binding.text.text = value
    }

    /**
     * The value goes through TextView.textSize, which reads the number as scaled pixels (sp).
     */
    var textSize : Float = 12f
    set(value) {
        field = value
        binding.text.textSize = value
    }

    /**
     * Held in pixels and applied as the label's top margin, truncated to Int; the 8dp default
     * becomes 16px at density 2.
     */
    var textMargin :Float = pxValue(8f)
    set(value) {
        field = value
        (binding.text.layoutParams as MarginLayoutParams).let {
            it.topMargin = value.toInt()
            binding.text.layoutParams = it
        }
    }


    /**
     * The order matters: initStyle's assignments run setters that touch the lateinit binding,
     * which would throw if initView had not set it yet.
     */
    init {
        initView()
        initStyle(context,attributeSet)
    }


    private fun initStyle(context: Context, attributeSet: AttributeSet?) {
        id = ViewCompat.generateViewId()
        // Each read below passes the property's current value as its default, so a missing
        // attribute keeps it. The array is recycled in finally even if a read throws.
        val array = context.theme.obtainStyledAttributes(attributeSet,R.styleable.os_cw_textButton,0,0)
        try {
            leftIcon = array.getDrawable(R.styleable.os_cw_textButton_os_cw_btn)
            rightText = array.getString(R.styleable.os_cw_textButton_os_cw_text)?:rightText
            textSize = array.getFloat(R.styleable.os_cw_textButton_os_cw_text_size,textSize)
            textMargin = array.getDimension(R.styleable.os_cw_textButton_os_cw_text_margin,textMargin)
        }finally {
            array.recycle()
        }
    }

    private fun initView(){
        binding = OsCwVerticalTextBtnBinding.inflate(LayoutInflater.from(context), this, true)
        binding.verticalLayout.setOnClickListener {
            itemClick?.invoke()
        }

    }


    private fun pxValue(size:Float,unit :Int = TypedValue.COMPLEX_UNIT_DIP ):Float{
        return TypedValue.applyDimension(unit,size,resources.displayMetrics)
    }

    /**
     * When this is null, a tap on the inner layout does nothing.
     */
    var itemClick : (()->Unit)? = null
}
