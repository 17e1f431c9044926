/*
 * Builds a slider widget by inflating a layout that holds a SliderCore, then adds optional
 * decorators for bubble, degree, discrete, step and video around it, chosen by bit flags in the
 * type value. Attributes are read twice. First the default style fills mDefaultAttr, then the XML
 * attributes fill mAttr, falling back to those defaults. initView must run after both reads,
 * because the type setter needs sliderCore and mRootRL. Core callbacks go through CoreListener to
 * the single-value listener and the range listener.
 */
package hik.common.os.commonwidget.slider

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.slider.attr.Attr
import hik.common.os.commonwidget.slider.attr.BubbleAttr
import hik.common.os.commonwidget.slider.attr.CoreAttr
import hik.common.os.commonwidget.slider.attr.DegreeAttr
import hik.common.os.commonwidget.slider.attr.DiscreteAttr
import hik.common.os.commonwidget.slider.attr.StepAttr
import hik.common.os.commonwidget.slider.attr.VideoAttr
import hik.common.os.commonwidget.slider.decorator.BubbleDecorator
import hik.common.os.commonwidget.slider.decorator.DegreeDecorator
import hik.common.os.commonwidget.slider.decorator.DiscreteDecorator
import hik.common.os.commonwidget.slider.decorator.StepDecorator
import hik.common.os.commonwidget.slider.decorator.VideoDecorator
import hik.common.os.commonwidget.util.Util

class Slider : RelativeLayout {
    private var mContext: Context? = null
    private lateinit var mAttr: Attr
    private lateinit var sliderCore: SliderCore
    /**
     * Assigning a decorator first destroys the one it replaces, so setting null tears the old
     * decorator down. Each decorator field below follows the same pattern.
     */
    private var discrete: DiscreteDecorator? = null
        set(value) {
            field?.destory()
            field = value
        }
    private var bubble: BubbleDecorator? = null //气泡
        set(value) {
            field?.destory()
            field = value
        }
    private var degree: DegreeDecorator? = null
        set(value) {
            field?.destory()
            field = value
        }
    private var step: StepDecorator? = null
        set(value) {
            field?.destory()
            field = value
        }
    private var video: VideoDecorator? = null
        set(value) {
            field?.destory()
            field = value
        }
    private lateinit var mDefaultAttr: Attr
    private var mListener: OnProgressListener? = null
    private var mRangeListener: OnRangeProgressListener? = null
    private var mRootRL: RelativeLayout? = null

    /**
     * Only sliders created from code get a generated id; inflated ones keep the id from XML, if
     * any.
     */
    constructor(context: Context?) : this(context, null) {
        id = View.generateViewId()
    }

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // mContext must be set before init, because DiscreteAttr.initAttr and the decorators
        // dereference it with !!.
        this.mContext = context
        init(attrs)
    }

    /**
     * 初始化
     */
    private fun init(attrs: AttributeSet?) {
        // Defaults are read first because initAttr(attrs) uses mDefaultAttr as the fallback for
        // every attribute missing from the XML.
        initDefAttr()//初始化默认属性
        initAttr(attrs)//初始化自定义属性
        initView()
    }

    /**
     * 初始化自定义属性
     */
    private fun initAttr(attrs: AttributeSet?) {
        mAttr = Attr()
        val a = context.obtainStyledAttributes(attrs, R.styleable.os_cw_slider)
        initAttr(a, mAttr, mDefaultAttr)
        a.recycle()
    }

    /**
     * 初始化默认属性
     */
    private fun initDefAttr() {
        mDefaultAttr = Attr()
        // Values come from the default style resource rather than XML. mDefaultAttr is passed as
        // both target and fallback, so an attribute missing from the style keeps the value the
        // Attr was constructed with.
        val a = context.obtainStyledAttributes(R.style.os_cw_slider_default, R.styleable.os_cw_slider)
        initAttr(a, mDefaultAttr, mDefaultAttr)
        a.recycle()
    }

    private fun initView() {
        // Passing this as the root attaches the inflated children directly under the Slider.
        val root = LayoutInflater.from(mContext).inflate(R.layout.os_cw_slider_layout, this)
        mRootRL = root.findViewById(R.id.root)
        sliderCore = root.findViewById(R.id.seek_bar)


        sliderCore.setAttr(mAttr.mCoreAttr)
        sliderCore.mPoints.setPointImage(context, mAttr.mCoreAttr.progressRes)
        sliderCore.mLine.lineHeight = mAttr.mCoreAttr.lineHeight

        sliderCore.addOnProgressListener(CoreListener())//关联监听器

        // Assigning type runs the setter below, which creates the decorators for the flags already
        // in mAttr.type.
        type = mAttr.type
        // This re-applies the current enabled state so the core and any step or discrete decorator
        // just created start out in sync.
        setEnabled(isEnabled)
    }

    /**
     * def must be non-null; the !! throws otherwise. Each attribute group reads its own styleable
     * entries into attr, using def's group as the fallback.
     */
    private fun initAttr(a: TypedArray, attr: Attr, def: Attr?) {
        //构建类型类
        attr.type = a.getInteger(R.styleable.os_cw_slider_cw_sliderType, def!!.type)
        //构建内核属性类
        CoreAttr.initAttr(a, attr.mCoreAttr, def.mCoreAttr)
        //构建气泡属性类
        BubbleAttr.initAttr(a, attr.mBubbleAttr, def.mBubbleAttr)
        //构建离散属性类
        DiscreteAttr.initAttr(mContext!!, a, attr.mDiscreteAttr, def.mDiscreteAttr)
        //构建文字属性类
        DegreeAttr.initAttr(a, attr.mDegreeAttr, def.mDegreeAttr)
        //构建步长属性类
        StepAttr.initAttr(a, attr.mStepAttr, def.mStepAttr)
        //构建视频属性类
        VideoAttr.initAttr(a, attr.mVideoAttr, def.mVideoAttr)
    }

    /**
     * 类型由Attr.TYPE_*标志位组合而成
     */
    var type: Int
        get() = mAttr.type
        set(type) {
            // Decorators that already exist for a set flag are reused, and those whose flag is
            // cleared are set to null, which destroys them. For example, BUBBLE|DISCRETE creates
            // bubble and discrete and nulls degree, step and video.
            mAttr.type = type
            //气泡
            if (mAttr.type and Attr.TYPE_BUBBLE != 0) {
                if (bubble == null) {
                    bubble = BubbleDecorator(mContext!!, sliderCore, mRootRL!!, mAttr.mBubbleAttr)
                }
            } else {
                bubble = null
            }

            //文字
            if (type and Attr.TYPE_DEGREE != 0) {
                if (degree == null) {
                    degree = DegreeDecorator(mContext!!, sliderCore, mAttr.mDegreeAttr)
                }
                // Degree without discrete reserves 25dp above and 5dp below the thumb.
                if (type and Attr.TYPE_DISCRETE == 0) {//只有存在文字没有离散情况需要
                    sliderCore.setPointMaxMarginTop(Util.dp2px(context, 25f))
                    sliderCore.setPointMaxMarginBottom(Util.dp2px(context, 5f))
                }
            } else {
                degree = null
            }

            //离散
            if (type and Attr.TYPE_DISCRETE != 0) {
                if (discrete == null) {
                    // The discrete decorator is created after degree in this setter, so the
                    // margins it applies below override those set in the degree branch.
                    discrete = DiscreteDecorator(mContext!!, sliderCore, mAttr.mDiscreteAttr)
                }
                    // The discrete styling of degree runs whenever discrete is set and degree
                    // exists, including a degree decorator created after discrete.
                    if (degree != null) {
                        degree?.setImageRes(mAttr.mDiscreteAttr.myDegreeSrc)
                        degree?.setBorderCenter(mAttr.mDiscreteAttr.myBorderCenter)
                        degree?.setMargin(Util.dp2px(context, 10f))//离散模式下图片与滑道间距
                        //设置滑块Marging
                        if (mAttr.mDegreeAttr.texts.isNullOrEmpty()) {
                            sliderCore.setPointMaxMarginTop(Util.dp2px(context, 0f))
                            sliderCore.setPointMaxMarginBottom(Util.dp2px(context, 0f))
                        } else {
                            //离散模式下滑块顶端
                            sliderCore.setPointMaxMarginTop(Util.dp2px(context, 30f))
                            //离散模式下滑块底端
                            sliderCore.setPointMaxMarginBottom(Util.dp2px(context, 0f))
                        }
                    }
            } else {
                discrete = null
            }


            //步长
            if (mAttr.type and Attr.TYPE_STEP != 0) {
                if (step == null) {
                    // Unlike the other decorators, step is given mContext and mRootRL without
                    // non-null assertions.
                    step = StepDecorator(mContext, sliderCore, mRootRL, mAttr.mStepAttr)
                }
            } else {
                step = null
            }

            //视频
            if (mAttr.type and Attr.TYPE_VIDEO != 0) {
                if (video == null) {
                    video = VideoDecorator(context, sliderCore, mRootRL!!, mAttr.mVideoAttr)
                }
            } else {
                video = null
            }

            //范围
            if (mAttr.type and Attr.TYPE_RANGE != 0) {
                // Range mode is written to the core on every type change, so clearing the flag
                // turns it off again.
                sliderCore.setRangeEnable(true)
            } else {
                sliderCore.setRangeEnable(false)
            }
        }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only the core and the step and discrete decorators receive the enabled state; the
        // bubble, degree and video decorators are not told.
        sliderCore.isEnabled = enabled
        step?.setEnabled(enabled)
        discrete?.setEnabled(enabled)
    }

    /**
     * 设置进度条左右两边padding值
     * @param padding
     */
    fun setLineEdgeHorizontalPadding(padding: Int) {
        // This margin is also added to the x reported by onScrollTo in CoreListener.
        sliderCore.lineMarginLR = padding
    }

    /**
     * 设置中心滑块 最大值
     */
    fun setMax(maxValue: Int) {
        sliderCore.max = maxValue
    }

    fun setMin(minValue: Int) {
        sliderCore.min = minValue
    }

    /**
     * 设置进度监听器
     * @param l
     */
    fun setOnProgressListener(l: OnProgressListener?) {
        mListener = l
    }

    /**
     * 范围监听器
     */
    fun setOnRangeProgressListener(l: OnRangeProgressListener?) {
        mRangeListener = l
    }

    /**
     * 设置当前进度
     * @param progress
     */
    fun setProgress(progress: Int) {
        sliderCore.progress = progress
        //稍后回调监听器
        sliderCore.post { sliderCore.callListeners(true) }
    }

    /**
     * Translates SliderCore callbacks into the public listener interfaces, passing the Slider
     * instead of the core. A release is reported to both listeners.
     */
    inner class CoreListener : SliderCore.OnProgressListener {
        override fun onStartTrackingTouch(slider: SliderCore) {
            mListener?.onStartTrackingTouch(this@Slider)
        }

        override fun progress(sliderCore: SliderCore, progress: Int) {
            mListener?.onProgress(this@Slider, progress)
        }

        override fun release(sliderCore: SliderCore) {
            mListener?.onFingerRelease(this@Slider)
            mRangeListener?.onFingerRelease(this@Slider)
        }

        override fun scrollTo(sliderCore: SliderCore, curX: Int) {
            // Single-value x is shifted by the line margin. For example, a margin of 20 and curX
            // 100 reports 120. The range variant below passes leftX and rightX unchanged.
            mListener?.onScrollTo(this@Slider, sliderCore.lineMarginLR + curX)
        }

        override fun progress(sliderCore: SliderCore, leftProgress: Int, rightProgress: Int) {
            mRangeListener?.onProgress(this@Slider, leftProgress, rightProgress)
        }

        override fun scrollTo(sliderCore: SliderCore, leftX: Int, rightX: Int) {
            mRangeListener?.onScrollTo(this@Slider, leftX, rightX)

        }
    }

    /**
     * 进度监听
     */
    interface OnProgressListener {
        /**
         * 开始滑动
         */
        fun onStartTrackingTouch(slider: Slider) {}

        /**
         * 结束滑动
         */
        fun onFingerRelease(slider: Slider) {}

        /**
         * 进度改变
         * @param slider
         * @param progress 进度值
         */
        fun onProgress(slider: Slider, progress: Int) {}

        /**
         * @param slider
         * @param x 相对于>>滑道起点的位移值
         */
        fun onScrollTo(slider: Slider, x: Int) {}
    }

    /**
     * 范围监听
     */
    interface OnRangeProgressListener {
        /**
         * 结束滑动
         */
        fun onFingerRelease(slider: Slider) {}

        /**
         * 范围的进度改变
         * @param slider
         * @param leftProgress
         * @param rightProgress
         */
        fun onProgress(slider: Slider, leftProgress: Int, rightProgress: Int) {}

        /**
         * @param slider
         * @param leftX 相对于>>滑道起点的位移值
         * @param rightX 相对于>>滑道起点的位移值
         */
        fun onScrollTo(slider: Slider, leftX: Int, rightX: Int) {}
    }
}
