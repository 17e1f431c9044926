/*
 * A centered horizontal LinearLayout built in code with an icon followed by one line of hint text,
 * used as the delete area while windows are dragged. Selection swaps the text between the normal
 * hint and the confirm hint.
 */
package hik.common.os.playwindowgroup

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * <p> @description : <br>
 *     应用于开窗模式删除屏幕拖拽的删除视图
 * </p>
 */
class WindowDeleteView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var mDeleteIv: ImageView? = null
    private var mDeleteTv: TextView? = null

    private var mDeleteHint: String? = null
    private var mDeleteConfirmHint: String? = null
    private var mDrawable: Drawable? = null

    private var mHintTextSize = 0
    private var mHintTextColor = 0

    /**
     * initAttr runs before initView because initView copies mDrawable, mHintTextColor,
     * mHintTextSize and mDeleteHint into the children only once, and later field changes are not
     * reapplied.
     */
    init {
        initAttr(attrs)
        initView()
    }

    /**
     * 获取属性
     */
    private fun initAttr(attrs: AttributeSet?) {

    }


    /**
     * 初始化view
     */
    private fun initView() {
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        mDeleteIv = ImageView(context)
        addView(mDeleteIv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        mDeleteIv!!.setImageDrawable(mDrawable)

        mDeleteTv = TextView(context)
        // A single line with an end ellipsis keeps a long hint from wrapping and growing the
        // view's height.
        mDeleteTv!!.setSingleLine()
        mDeleteTv!!.ellipsize = TextUtils.TruncateAt.END
        mDeleteTv!!.gravity = Gravity.CENTER
        mDeleteTv!!.setTextColor(mHintTextColor)
        // The size is applied as raw pixels, not scaled sp, so mHintTextSize must already be in
        // pixels.
        mDeleteTv!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintTextSize.toFloat())
        mDeleteTv!!.text = mDeleteHint
        addView(mDeleteTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }


    /**
     * Selected shows mDeleteConfirmHint and unselected shows mDeleteHint. A null hint leaves the
     * text empty.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        mDeleteTv!!.text = if (selected) {
            mDeleteConfirmHint
        } else {
            mDeleteHint
        }
    }

}
