/*
 * Builds a title bar from the CommonTitle styleable: the constructor inflates common_title_layout
 * into itself, binds six child views at once, applies their visibility, text and drawables from
 * attributes, and registers itself as the click listener of five of them. onClick turns the
 * clicked view into an index from 0 to 4 and forwards it to the TitleClickListener set through
 * setOnTitleClickListener. The center title is not registered and never reports. The remaining
 * setters change one view's text, drawable or visibility after construction.
 */
package hik.business.os.convergence.component.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import ezpm.listener.TitleClickListener

import hik.business.os.convergence.R

class CommonTitle @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val leftImage: ImageView
    private val leftTitleView: TextView
    private val centerTitleView: TextView
    private val rightTitleView: TextView
    private val rightImage: ImageView
    private val rightImage2: ImageView

    private var clickListener: TitleClickListener? = null

    init {
        // With this as parent, inflate attaches the layout and returns this view, so the lookups
        // below search the new children; they must finish before the attribute values are applied
        // to those fields.
        val rootView = LayoutInflater.from(context).inflate(R.layout.common_title_layout, this)
        leftImage = rootView.findViewById<ImageView>(R.id.common_title_left_image)
        leftTitleView = rootView.findViewById<TextView>(R.id.common_title_left_text)
        centerTitleView = rootView.findViewById<TextView>(R.id.common_title_center_text)
        rightImage = rootView.findViewById<ImageView>(R.id.common_title_right_image)
        rightImage2 = rootView.findViewById<ImageView>(R.id.common_title_right_image_2)
        rightTitleView = rootView.findViewById<TextView>(R.id.common_title_right_text)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle, defStyleAttr, 0)
        // Only the left image defaults to visible; every other optional view stays hidden unless
        // its attribute says otherwise.
        val leftImgVisible = typedArray.getBoolean(R.styleable.CommonTitle_leftImageVisible, true)
        val leftImageSrc = typedArray.getDrawable(R.styleable.CommonTitle_leftImageSrc)
        val leftTitleVisible = typedArray.getBoolean(R.styleable.CommonTitle_leftTitleVisible, false)
        val leftTitle = typedArray.getString(R.styleable.CommonTitle_leftTitle)
        val centerTitle = typedArray.getString(R.styleable.CommonTitle_centerTitle)
        val rightImgVisible = typedArray.getBoolean(R.styleable.CommonTitle_rightImageVisible, false)
        val rightImageSrc = typedArray.getDrawable(R.styleable.CommonTitle_rightImageSrc)
        val rightImg2Visible = typedArray.getBoolean(R.styleable.CommonTitle_rightImg2Visible, false)
        val rightImage2Src = typedArray.getDrawable(R.styleable.CommonTitle_rightImg2)
        val rightTitleVisible = typedArray.getBoolean(R.styleable.CommonTitle_rightTitleVisible, false)
        val rightTitle = typedArray.getString(R.styleable.CommonTitle_rightTitle)
        typedArray.recycle()

        leftImage.visibility = if (leftImgVisible) View.VISIBLE else View.GONE
        // Without a leftImageSrc attribute, the left image falls back to title_back_selector; the
        // right images get no fallback, so a missing attribute leaves them without a drawable.
        leftImage.setImageDrawable(leftImageSrc ?: getResources().getDrawable(R.drawable.title_back_selector))
        leftTitleView.visibility = if (leftTitleVisible) View.VISIBLE else View.GONE
        leftTitleView.text = leftTitle
        centerTitleView.text = centerTitle
        rightImage.visibility = if (rightImgVisible) View.VISIBLE else View.GONE
        rightImage.setImageDrawable(rightImageSrc)
        rightImage2.visibility = if (rightImg2Visible) View.VISIBLE else View.GONE
        rightImage2.setImageDrawable(rightImage2Src)
        rightTitleView.visibility = if (rightTitleVisible) View.VISIBLE else View.GONE
        rightTitleView.text = rightTitle

        // One handler serves all five views, and onClick tells them apart by identity.
        leftImage.setOnClickListener(this)
        rightImage.setOnClickListener(this)
        rightImage2.setOnClickListener(this)
        leftTitleView.setOnClickListener(this)
        rightTitleView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The views map to fixed indices: left image 0, right image 1, second right image 2, left
        // title 3, right title 4. Any other view keeps -1 and is not forwarded, and with no
        // listener set the click is dropped. Example: tapping the right text calls
        // onPageSelected(4).
        var index = -1
        when (v) {
            leftImage -> index = 0
            rightImage -> index = 1
            rightImage2 -> index = 2
            leftTitleView -> index = 3
            rightTitleView -> index = 4
        }
        if (index > -1) {
            clickListener?.onPageSelected(index)
        }
    }

    /**
     * Takes non-null text; setCenterTitleText accepts null and shows an empty string instead, and
     * the left and right title setters come in the same pair.
     */
    fun setCenterTitle(s: String) {
        centerTitleView.text = s
    }

    fun setCenterTitleText(centerTitleText: String?) {
        centerTitleView.text = centerTitleText ?: ""
    }

    /**
     * Resources.getDrawable(int) loads the drawable without applying a theme; the annotation
     * silences lint's check for this non-compat call.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setLeftImg(resId: Int) {
        leftImage.setImageDrawable(getResources().getDrawable(resId))
    }

    fun setLeftImgVisible(leftImgVisible: Boolean) {
        leftImage.visibility = if (leftImgVisible) View.VISIBLE else View.GONE
    }

    fun setLeftTitle(s: String) {
        leftTitleView.text = s
    }

    fun setLeftTitleText(leftTitleText: String?) {
        leftTitleView.text = leftTitleText ?: ""
    }

    fun setLeftTitleVisible(leftTitleVisible: Boolean) {
        leftTitleView.visibility = if (leftTitleVisible) View.VISIBLE else View.GONE
    }

    fun setOnTitleClickListener(listener: TitleClickListener) {
        clickListener = listener
    }

    /**
     * This Boolean overload only toggles visibility; setRightImg(Int) sets the drawable instead.
     */
    fun setRightImg(rightImgVisible: Boolean) {
        rightImage.visibility = if (rightImgVisible) View.VISIBLE else View.GONE
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setRightImg2(resId: Int) {
        rightImage2.setImageDrawable(getResources().getDrawable(resId))
    }

    fun setRightImg2Visible(rightImgVisible2: Boolean) {
        rightImage2.visibility = if (rightImgVisible2) View.VISIBLE else View.GONE
    }

    fun setRightTitle(s: String) {
        rightTitleView.text = s
    }

    fun setRightTitleText(rightTitleText: String?) {
        rightTitleView.text = rightTitleText ?: ""
    }

    fun setRightTitleVisible(rightTitleVisible: Boolean) {
        rightTitleView.visibility = if (rightTitleVisible) View.VISIBLE else View.GONE
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setRightImg(resId: Int) {
        rightImage.setImageDrawable(getResources().getDrawable(resId))
    }
}
