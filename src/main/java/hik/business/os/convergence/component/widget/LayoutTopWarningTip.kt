/*
 * Warning banner that inflates a tip text and a close icon into itself. It applies the tip text
 * and the close icon's visibility from XML, and hides the whole banner when the close icon is
 * tapped. The text property and setTipText both write the same TextView.
 */
package hik.business.os.convergence.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import hik.business.os.convergence.R

/**
 * OsVg 警告提示条
 */
class LayoutTopWarningTip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * inflate with this as root returns this layout itself, so hiding mRootView hides the whole
     * banner.
     */
    private val mRootView: View = LayoutInflater.from(context).inflate(R.layout.top_layout_warning_tip, this)
    private val mIvClose: ImageView
    private val mTvTip: TextView

    var text: CharSequence?
        get() = mTvTip.text
        set(value) {
            mTvTip.text = value
        }

    override fun onClick(v: View?) {
        // Only the close icon is registered with this listener, and this check keeps any other
        // view routed here from closing the banner.
        if (v == mIvClose) {
            mRootView.visibility = GONE
        }
    }

    fun setTipText(s: String) {
        mTvTip.text = s
    }

    init {
        mIvClose = mRootView.findViewById(R.id.tip_close)
        mTvTip = mRootView.findViewById(R.id.tip_text)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LayoutTopWarningTip, defStyleAttr, 0)
        val tipText = typedArray.getString(R.styleable.LayoutTopWarningTip_tipText)
        val closeTipVisible = typedArray.getBoolean(R.styleable.LayoutTopWarningTip_closeTipVisible, true)
        typedArray.recycle()
        // A null or empty tipText leaves the text that the layout file itself defines.
        if (!tipText.isNullOrEmpty()) {
            mTvTip.text = tipText
        }
        // closeTipVisible defaults to true, so the icon is hidden only when the attribute is
        // explicitly false.
        if (!closeTipVisible) {
            mIvClose.visibility = GONE
        }
        mIvClose.setOnClickListener(this)
        setBackgroundResource(R.drawable.device_sync_time_tips_bg)
    }
}
