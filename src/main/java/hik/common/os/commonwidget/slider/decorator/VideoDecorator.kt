/*
 * Adds current-time and total-time labels on either side of a SliderCore inside a RelativeLayout
 * and keeps them in step with it. Construction runs initView, which creates both labels, places
 * the slider between them, registers VideoListener, fixes the root padding and copies the slider's
 * progress and max as seconds. Every time change goes through showTime, which formats seconds with
 * the SimpleDateFormat patterns from the attributes and writes the progress back into the slider.
 * The label setters dereference the views with !!, so they belong before destory.
 */
package hik.common.os.commonwidget.slider.decorator

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import hik.common.os.commonwidget.slider.SliderCore
import hik.common.os.commonwidget.slider.attr.VideoAttr
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * <p>
 * 视频专属滑动条
 * <p>
 */
class VideoDecorator(
        private val mContext: Context,
        private val mSlider: SliderCore,
        private val mRootView: ViewGroup,
        private val mAttr: VideoAttr
) {
    private val mMinPadding = 16
    private var mListener: VideoListener? = null
    private var mCurTime = 0
    private var mTotalTime = 0
    var totalTimeView: TextView? = null
        private set
    var curTimeView: TextView? = null
        private set

    /**
     * For 0, the label is pinned to the parent's left, its margin faces the slider, and the slider
     * is placed RIGHT_OF it; otherwise everything is mirrored on the right. The slider's layout
     * params must be RelativeLayout.LayoutParams, or the cast throws.
     */
    private fun addTextView(leftRight: Int): TextView {
        val textView = TextView(mContext)
        // A generated id is needed so the slider's RIGHT_OF/LEFT_OF rule can reference this label.
        textView.id = View.generateViewId()
        val rlParms = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rlParms.addRule(RelativeLayout.CENTER_VERTICAL)
        val sliderParams = mSlider.layoutParams as RelativeLayout.LayoutParams
        if (leftRight == 0) {
            rlParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            rlParms.rightMargin = mAttr.marginHor
            mRootView.addView(textView, rlParms)
            sliderParams.addRule(RelativeLayout.RIGHT_OF, textView.id)
        } else {
            rlParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            rlParms.leftMargin = mAttr.marginHor
            mRootView.addView(textView, rlParms)
            sliderParams.addRule(RelativeLayout.LEFT_OF, textView.id)
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAttr.textSize)
        textView.setTextColor(mAttr.textColor)
        return textView
    }

    /**
     * Splits seconds into hours, minutes and seconds and sets them on a Calendar so the pattern
     * reads them. For example, 3680 becomes 1 h 1 min 20 s, which "HH:mm:ss" shows as 01:01:20.
     * Type 0 uses the current-time pattern, type 1 the total-time pattern; any other type or a
     * null pattern returns "".
     */
    private fun fromatTime(type: Int, time: Int): String {
        val second = time % 60
        val min = time % 3600 / 60
        val hour = time / 3600
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, second)
        calendar.set(Calendar.MINUTE, min)
        calendar[Calendar.HOUR_OF_DAY] = hour
        val textFormat: String? = when (type) {
            0 -> {
                mAttr.mCurTimeFormat
            }
            1 -> {
                mAttr.mTotalTimeFormat
            }
            else -> {
                return ""
            }
        }
        val format = SimpleDateFormat(textFormat ?: return "")
        return format.format(calendar.time)
    }

    private fun initView() {
        curTimeView = addTextView(0)
        totalTimeView = addTextView(1)
        mSlider.pointMarginBottom = mSlider.pointMarginTop
        mListener = VideoListener()
        mSlider.addOnProgressListener(mListener!!)
        setPadding()
        // Progress is read before setTotalTime, whose showTime call writes mCurTime back into the
        // slider.
        mCurTime = mSlider.progress
        mTotalTime = mSlider.max
        setTotalTime(mTotalTime)
        setCurTime(mCurTime)
    }

    private fun setPadding() {
        val lp = mRootView.paddingLeft
        val tp = mRootView.paddingTop
        val rp = mRootView.paddingRight
        val bp = mRootView.paddingBottom
        // Only sides with zero padding are raised to 16 px; non-zero padding is kept.
        val left = if (lp == 0) mMinPadding else lp
        val top = if (tp == 0) mMinPadding else tp
        val right = if (rp == 0) mMinPadding else rp
        val bottom = if (bp == 0) mMinPadding else bp
        mRootView.setPadding(left, top, right, bottom)
    }

    private fun showTime() {
        val curTimeStr = fromatTime(0, mCurTime)
        val totalTimeStr = fromatTime(1, mTotalTime)
        totalTimeView!!.text = totalTimeStr
        curTimeView!!.text = curTimeStr
        mSlider.progress = mCurTime
    }

    private fun test() {
        setTotalTime(3680)
        setCurTime(1800)
    }

    //region 公开方法
    fun destory() {
        mRootView.removeView(curTimeView)
        mRootView.removeView(totalTimeView)
        curTimeView = null
        totalTimeView = null
        mSlider.removeOnProcessListener(mListener!!)
        mListener = null
    }

    val curTime: Int
        get() = mCurTime
    val totalTime: Int
        get() = mTotalTime

    /**
     * Through showTime this also moves the slider to the new value.
     */
    fun setCurTime(curTime: Int) {
        mCurTime = curTime
        showTime()
    }

    fun setCurTimeFormat(format: String?) {
        mAttr.mCurTimeFormat = format
        showTime()
    }

    /**
     * Margins are edited in place on the existing params, so requestLayout is needed for them to
     * take effect.
     */
    fun setMarginHor(marginHor: Int) {
        mAttr.marginHor = marginHor
        var lp = curTimeView!!.layoutParams as RelativeLayout.LayoutParams
        lp.rightMargin = mAttr.marginHor
        lp = totalTimeView!!.layoutParams as RelativeLayout.LayoutParams
        lp.leftMargin = mAttr.marginHor
        mRootView.requestLayout()
    }

    fun setTextColor(@ColorInt color: Int) {
        curTimeView!!.setTextColor(color)
        totalTimeView!!.setTextColor(color)
    }

    fun setTextSize(sizePX: Float) {
        curTimeView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePX)
        totalTimeView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePX)
    }

    fun setTotalTime(totalTime: Int) {
        mTotalTime = totalTime
        // Max is updated before showTime so the progress written back falls within the new range.
        mSlider.max = totalTime
        showTime()
    }

    fun setTotalTimeFormat(format: String?) {
        mAttr.mTotalTimeFormat = format
        showTime()
    }

    //endregion
    inner class VideoListener : SliderCore.OnProgressListener {
        override fun release(slider:SliderCore) {

        }

        override fun progress(slider:SliderCore, leftProgress:Int, rightProgress:Int) {

        }

        override fun scrollTo(slider:SliderCore, leftX:Int, rightX:Int) {

        }

        override fun scrollTo(slider:SliderCore, x:Int) {

        }

        override fun onStartTrackingTouch(slider:SliderCore) {

        }
        /**
         * Only the single-value progress callback is handled; it routes the slider's value through
         * setCurTime so the current-time label follows dragging.
         */
        override fun progress(slider: SliderCore, process: Int) {
            setCurTime(process)
        }
    }

    /**
     * Kotlin runs this block after the property initialisers above it, so mMinPadding and the
     * other fields are set before initView uses them.
     */
    init {
        initView()
    }
}
