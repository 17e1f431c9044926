package hik.common.os.commonwidget.slider.decorator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import hik.common.os.commonwidget.slider.BubbleView
import hik.common.os.commonwidget.slider.SliderCore
import hik.common.os.commonwidget.slider.attr.BubbleAttr

/**
 * <p>
 * 气泡滑动条: a BubbleView above the slider, as wide as the slider, that shows the current
 * progress over the thumb.
 * <p>
 */
class BubbleDecorator(
        private val mContext: Context,
        private val mSlider: SliderCore,
        private val mRootView: ViewGroup,
        private val mAttr: BubbleAttr
) {
    var bubbleView: BubbleView? = null
        private set
    private var mListener: BubbleListener? = null

    /**
     * The bubble is laid out above the slider and aligned with its left and right edges, so an x
     * measured in the slider is the same x in the bubble.
     */
    private fun initView() {
        if (mSlider.id == View.NO_ID) {
            mSlider.id = View.generateViewId()
        }
        val bubble = BubbleView(mContext)
        if (mAttr.imageRes != 0) {
            bubble.setImageRes(mAttr.imageRes)
        }
        if (mAttr.imageColorEnable) {
            bubble.setImageColor(mAttr.imageColor)
        }
        bubble.setTextSize(mAttr.textSize)
        bubble.setTextColor(mAttr.textColor)
        bubble.setTextBottom(mAttr.textBottom)
        bubble.setPaddingHeight(mAttr.paddingHeight)
        val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.ABOVE, mSlider.id)
        params.addRule(RelativeLayout.ALIGN_LEFT, mSlider.id)
        params.addRule(RelativeLayout.ALIGN_RIGHT, mSlider.id)
        params.bottomMargin = mAttr.marginBottom
        mRootView.addView(bubble, params)
        bubbleView = bubble
        mListener = BubbleListener()
        mSlider.addOnProgressListener(mListener!!)
    }

    //region 公开方法
    fun destory() {
        mRootView.removeView(bubbleView)
        bubbleView = null
        mListener?.let { mSlider.removeOnProcessListener(it) }
        mListener = null
    }

    fun setImageColor(color: Int) {
        mAttr.imageColor = color
        mAttr.imageColorEnable = true
        bubbleView?.setImageColor(color)
    }

    fun setImageRes(res: Int) {
        mAttr.imageRes = res
        bubbleView?.setImageRes(res)
        bubbleView?.requestLayout()
    }

    fun setTextColor(color: Int) {
        mAttr.textColor = color
        bubbleView?.setTextColor(color)
        bubbleView?.invalidate()
    }

    fun setTextSize(sizePX: Float) {
        mAttr.textSize = sizePX
        bubbleView?.setTextSize(sizePX)
        bubbleView?.invalidate()
    }
    //endregion

    /**
     * The single-thumb callbacks move the bubble and show the progress; x is measured from the
     * track start, so the track margin is added back.
     */
    inner class BubbleListener : SliderCore.OnProgressListener {
        override fun scrollTo(sliderCore: SliderCore, x: Int) {
            bubbleView?.setPosition(sliderCore.lineMarginLR + x)
        }

        override fun scrollTo(sliderCore: SliderCore, leftX: Int, rightX: Int) {
        }

        override fun progress(sliderCore: SliderCore, process: Int) {
            bubbleView?.setText(process.toString())
        }

        override fun progress(sliderCore: SliderCore, leftProgress: Int, rightProgress: Int) {
        }

        override fun release(sliderCore: SliderCore) {
        }
    }

    init {
        initView()
    }
}
