/*
 * Builds a labelled input row by inflating a layout into this frame and configuring it once from
 * XML attributes in init: title, subtitle text, hint, whether the field is enabled, and visibility
 * of an asterisk, a tips label and two images. Taps on the two images are forwarded to nullable
 * lambda properties. These can be set at any time, because the listeners read them only when a tap
 * happens. The setters change title, subtitle and hint after construction.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import hik.business.os.convergence.R

class SimpleInputItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val titleText: TextView
    val subTitleEditText: ClearEditText

    /**
     * Read at tap time by the listener installed in init; while null, a tap on the image does
     * nothing.
     */
    var titleRightImageClickListener: (() -> Unit)? = null //左侧文字右侧图片
    var centerRightImageClickListener: (() -> Unit)? = null //中间文字右侧图片

    fun setTitle(text: String) {
        titleText.text = text
    }

    fun setSubTitle(text: String) {
        subTitleEditText.setText(text)
    }

    fun setHintTitle(hintTitle: String) {
        subTitleEditText.hint = hintTitle
    }

    init {
        // Passing this as root attaches the layout's children to this view, so the returned view
        // is this and the lookups below search those children.
        val view = LayoutInflater.from(context).inflate(R.layout.simple_input_item_view, this)
        titleText = view.findViewById(R.id.title)
        subTitleEditText = view.findViewById(R.id.sub_title)
        val topRightImageView = view.findViewById<ImageView>(R.id.top_right_image)
        // Asterisk and tips are typed nullable and handled with ?., so a layout without them still
        // works; the top right image, by contrast, is dereferenced with !! below.
        val asteriskTextView: TextView? = view.findViewById(R.id.asterisk)
        val centerRightImageView = view.findViewById<ImageView>(R.id.center_right_image)
        val titleTips: TextView? = view.findViewById(R.id.titleTips)
        val stl = context.obtainStyledAttributes(
                attrs, R.styleable.SimpleInputItemView,
                0, 0
        )
        // A missing attribute becomes an empty string, so the text setters below never receive
        // null.
        val title = stl.getString(R.styleable.SimpleInputItemView_android_title) ?: ""
        val subtitle = stl.getString(R.styleable.SimpleInputItemView_android_subtitle) ?: ""
        val hintTitle = stl.getString(R.styleable.SimpleInputItemView_hintTitle) ?: ""
        val titleRightImageVisible =
                stl.getBoolean(R.styleable.SimpleInputItemView_titleRightImageVisible, false)
        // Without XML values, the field is enabled and the asterisk is shown, while both images
        // and the tips label stay GONE.
        val enableEditText = stl.getBoolean(R.styleable.SimpleInputItemView_enableEditText, true)
        val showAsterisk = stl.getBoolean(R.styleable.SimpleInputItemView_showAsterisk, true)
        val centerRightImageVisible = stl.getBoolean(R.styleable.SimpleInputItemView_centerRightImageVisible, false)
        val showTitleTips = stl.getBoolean(R.styleable.SimpleInputItemView_showTitleTips, false)
        // Every attribute has been read into locals before this point, since the TypedArray must
        // not be used after recycle.
        stl.recycle()
        titleText.text = title
        setSubTitle(subtitle)
        subTitleEditText.hint = hintTitle
        topRightImageView!!.visibility = if (titleRightImageVisible) View.VISIBLE else View.GONE
        subTitleEditText.isEnabled = enableEditText
        asteriskTextView?.visibility = if (showAsterisk) View.VISIBLE else View.GONE
        centerRightImageView?.visibility = if (centerRightImageVisible) View.VISIBLE else View.GONE
        titleTips?.visibility = if(showTitleTips) View.VISIBLE else View.GONE
        topRightImageView.setOnClickListener { titleRightImageClickListener?.invoke() }
        centerRightImageView.setOnClickListener { centerRightImageClickListener?.invoke() }
    }
}
