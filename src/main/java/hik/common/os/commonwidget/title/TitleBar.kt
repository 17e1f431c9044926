/*
 * Implements a reusable title bar view: a centred title (plain text or a caller-supplied view), a
 * left item and two right items, each of which shows an icon, text or both. The constructor reads
 * XML attributes into the private fields, inflates the bar's layout, looks up its child views, and
 * then pushes every stored value through the same public setters that callers use later. Every
 * setter returns the bar itself so calls can be chained, and does nothing when the child view it
 * targets was not found. centerTitle is posted so it runs after layout, and it pads the title by
 * the wider of the two side groups.
 */
package hik.common.os.commonwidget.title

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import hik.common.os.commonwidget.R

/**
 * 统一TitleBar组件
 *  1. setBackgroundColor 使用 android:background 设置
 *  2. 标题支持文本和符合调用方式 【 setTitleText --> setCustomTitleLayout 】。 两种方式。
 *  3. 增加了左边，右边1， 右边2 的文字设置和文字颜色设置。
 *  4. 增加了各个控件的点击事件。
 *  5. 增加view的显示模式。{@link ViewType}
 */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {


    /**
     * Marks Int fields and parameters that hold one of the TYPE_ constants; BINARY retention keeps
     * it in compiled classes but it cannot be read through reflection at runtime.
     */
    @Retention(AnnotationRetention.BINARY)
    annotation class ViewType

    /**
     * The TYPE_ values are what setLeftType, setRight1Type and setRight2Type switch on; any other
     * Int matches no branch and leaves both icon and text visibility unchanged.
     */
    companion object {
        //只显示具有背景的图标
        const val TYPE_ICON = 0

        //以文字形式显示
        const val TYPE_TEXT = 1

        //显示具有背景的图标、文字
        const val TYPE_ICON_TEXT = 2

        /**
         * Reads the platform's internal status_bar_height dimension by reflection and converts it
         * to pixels for the given context's resources.
         */
        fun getStatusBarHeight(context: Context): Int {
            // Fallback value returned whenever the reflective lookup fails.
            val result = 0
            try {
                // The nested class name uses a literal dollar sign, escaped so that Kotlin does
                // not treat it as a string template.
                val c = Class.forName("com.android.internal.R\$dimen")
                val `object` = c.newInstance()
                // The static field holds a resource id, and it is read as text and parsed back to
                // Int before being resolved to pixels.
                val x = c.getField("status_bar_height").get(`object`).toString().toInt()
                return context.resources.getDimensionPixelSize(x)
            } catch (e: Exception) {
                // Any failure, whether the class, the field or the resource is missing, is only
                // logged, and the method goes on to return 0.
                e.printStackTrace()
            }
            return result
        }
    }


    //背景view布局
    private var mBackgroundLayout: RelativeLayout? = null


    //标题布局，显示自定义标题View
    //先获取到该view，然后把自定义的标题view塞进去即可
    private var mTitleLayout: FrameLayout? = null
    //标题TextView
    private var mTitleTv: TextView? = null
    //自定义标题布局
    private var mCustomTitleView: View? = null


    //左边布局
    private var leftLayout: LinearLayout? = null
    //左边图标
    private var mLeftIv: ImageView? = null
    //左边文字
    private var mLeftTv: TextView? = null


    //右边布局
    private var rightLayout: LinearLayout? = null
    //右侧1布局
    private var mRight1Layout: LinearLayout? = null
    //右侧1图标
    private var mRight1Iv: ImageView? = null
    //右侧1文字
    private var mRight1Tv: TextView? = null


    //右侧2布局
    private var mRight2Layout: LinearLayout? = null
    //右侧2图标
    private var mRight2Iv: ImageView? = null
    //右侧2文字
    private var mRight2Tv: TextView? = null


    //背景色
    @ColorInt
    var bgColor: Int = 0
        /**
         * Callers can read the colour but change it only through setBgColor, which keeps this
         * field and the background view's colour in step.
         */
        private set

    //标题文字
    private var mTitleText: String? = null

    //标题文字颜色
    @ColorInt
    private var mTitleTextColor: Int = 0

    //左边是否显示
    private var mLeftVisible: Boolean = false

    //左边图标,不用外部访问
    private var mLeftDrawable: Drawable? = null

    //左边文字
    private var mLeftText: String? = null

    //左边文字颜色
    @ColorInt
    private var mLeftTextColor: Int = 0

    //左边类型
    @ViewType
    private var mLeftType: Int = 0

    //右边1是否显示
    private var mRight1Visible: Boolean = false

    //右边1图标，不用外部访问
    private var mRight1Drawable: Drawable? = null

    //右边1文字
    private var mRight1Text: String? = null

    //右边1文字颜色
    @ColorInt
    private var mRight1TextColor: Int = 0

    //右边1类型
    @ViewType
    private var mRight1Type: Int = 0
    //右边2是否显示
    private var mRight2Visible: Boolean = false

    //右边2图标,不用外部访问
    private var mRight2Drawable: Drawable? = null

    //右边2文字
    private var mRight2Text: String? = null

    //右边2文字颜色
    @ColorInt
    private var mRight2TextColor: Int = 0

    //右边2类型
    @ViewType
    private var mRight2Type: Int = 0


    //状态栏view
    private var mStatusBar: View? = null


    /**
     * Attributes must be read before initView, because initView applies the stored field values to
     * the inflated views.
     */
    init {
        initAttrsValue(context, attrs)
        initView()
    }

    /**
     * 初始化属性
     */
    private fun initAttrsValue(context: Context, attrs: AttributeSet?) {
        // The TypedArray is recycled at the end of this method, so every read from it has to
        // happen before then.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        // A colour from android:background is stored here; when the attribute is absent, the
        // skin's navigation bar colour is used.
        bgColor = a.getColor(
            R.styleable.TitleBar_android_background,
            ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_skin_navigation_bar_bg)
        )
        // Null when the attribute is missing; setTitleText(null) then leaves the title TextView
        // empty but visible.
        mTitleText = a.getString(R.styleable.TitleBar_titleText)
        mTitleTextColor = a.getColor(
            R.styleable.TitleBar_titleTextColor,
            ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_skin_navigation_bar_text)
        )

        // Defaults differ per item: the left item starts visible, while both right items default
        // to hidden.
        mLeftVisible = a.getBoolean(R.styleable.TitleBar_leftVisible, true)
        // Null when no leftIcon attribute is given; initView checks for this before applying it.
        mLeftDrawable = a.getDrawable(R.styleable.TitleBar_leftIcon)
        mLeftText = a.getString(R.styleable.TitleBar_leftText)
        mLeftTextColor = a.getColor(
            R.styleable.TitleBar_leftTextColor,
            ContextCompat.getColor(context, hik.common.os.skinmanagement.R.color.os_skin_navigation_bar_text)
        )
        // Defaults to TYPE_ICON, so without a leftType attribute the left text view is hidden even
        // when leftText is set.
        mLeftType = a.getInt(R.styleable.TitleBar_leftType, TYPE_ICON)


        mRight1Visible = a.getBoolean(R.styleable.TitleBar_right1Visible, false)
        mRight1Drawable = a.getDrawable(R.styleable.TitleBar_right1Icon)
        mRight1Text = a.getString(R.styleable.TitleBar_right1Text)
        // The right items default to black text, unlike the title and left item, which default to
        // the skin text colour.
        mRight1TextColor = a.getColor(R.styleable.TitleBar_right1TextColor, Color.BLACK)
        mRight1Type = a.getInt(R.styleable.TitleBar_right1Type, TYPE_ICON)

        mRight2Visible = a.getBoolean(R.styleable.TitleBar_right2Visible, false)
        mRight2Drawable = a.getDrawable(R.styleable.TitleBar_right2Icon)
        mRight2Text = a.getString(R.styleable.TitleBar_right2Text)
        mRight2TextColor = a.getColor(R.styleable.TitleBar_right2TextColor, Color.BLACK)
        mRight2Type = a.getInt(R.styleable.TitleBar_right2Type, TYPE_ICON)
        // Releases the TypedArray; the fields hold their own copies of the values read.
        a.recycle()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        // Inflates into this LinearLayout, so the layout's views become children of the bar
        // itself.
        View.inflate(context, R.layout.os_cw_titlebar, this)

        // Only looked up and stored; nothing else in this class reads it.
        mStatusBar = findViewById(R.id.status_bar_over)

        //背景
        mBackgroundLayout = findViewById(R.id.os_cw_background_layout) as RelativeLayout

        //标题
        mTitleLayout = findViewById(R.id.os_cw_title_bar_title_layout) as FrameLayout
        // The built-in title text; setTitleText and showCustomTitleLayout toggle it against
        // mCustomTitleView.
        mTitleTv = findViewById(R.id.os_cw_title_bar_title_tv) as TextView

        //左边item
        leftLayout = findViewById(R.id.os_cw_title_bar_left) as LinearLayout
        mLeftIv = findViewById(R.id.os_cw_title_bar_left_iv) as ImageView
        // The casts throw if a view with the given id has a different type, and they also throw if
        // the id is missing, because the result is then null.
        mLeftTv = findViewById(R.id.os_cw_title_bar_left_tv) as TextView

        //右边item
        rightLayout = findViewById(R.id.os_cw_title_bar_right) as LinearLayout
        mRight1Layout = findViewById(R.id.os_cw_title_bar_right1) as LinearLayout
        mRight1Iv = findViewById(R.id.os_cw_title_bar_right1_iv) as ImageView
        mRight1Tv = findViewById(R.id.os_cw_title_bar_right1_tv) as TextView

        mRight2Layout = findViewById(R.id.os_cw_title_bar_right2) as LinearLayout
        mRight2Iv = findViewById(R.id.os_cw_title_bar_right2_iv) as ImageView
        mRight2Tv = findViewById(R.id.os_cw_title_bar_right2_tv) as TextView

        //背景
        setBgColor(bgColor)

        //标题
        setTitleText(mTitleText)
        setTitleColor(mTitleTextColor)

        //左item
        if (null != mLeftDrawable) {
            // The null check keeps whatever image the inflated layout already gives the left icon
            // when no leftIcon attribute was set, whereas the right icons are overwritten even
            // with null, which clears them.
            setLeftIcon(mLeftDrawable)
        }
        setLeftText(mLeftText)
        setLeftTextColor(mLeftTextColor)
        // The type controls the icon and text children, and the visibility call below controls the
        // whole left container, so a hidden container hides both children whatever the type.
        setLeftType(mLeftType)
        setLeftVisibile(mLeftVisible)

        //右item
        setRight1Icon(mRight1Drawable)
        setRight1Text(mRight1Text)
        setRight1TextColor(mRight1TextColor)
        setRight1Type(mRight1Type)
        setRight1Visibile(mRight1Visible)

        setRight2Icon(mRight2Drawable)
        setRight2Text(mRight2Text)
        setRight2TextColor(mRight2TextColor)
        setRight2Type(mRight2Type)
        // Both right items are applied the same way as the left item, except that their icons are
        // set without a null check.
        setRight2Visibile(mRight2Visible)


        //居中
        centerTitle()
    }

    /**
     * 使标题更加剧中.
     */
    fun centerTitle() {
        // Measured widths are still 0 during construction, so the work is posted to run once the
        // view's message queue reaches it. Sizes of side items changed later are not picked up
        // unless this method is called again.
        post {
            val leftViewWidth = leftLayout!!.measuredWidth
            // Worked example: left 48px and right 96px gives 96px of horizontal padding on both
            // sides of the title, so the text stays centred in the bar instead of in the space
            // left over between the two groups.
            var rightViewWidth = rightLayout!!.measuredWidth
            //取左右item的最大值
            rightViewWidth = leftViewWidth.coerceAtLeast(rightViewWidth)
            //对中间标题进行padding，使标题保持居中
            if (null != mCustomTitleView) {
                // Only a custom view that exists when the runnable runs gets padded; a custom view
                // added later needs another centerTitle call.
                mCustomTitleView!!.setPadding(rightViewWidth, 0, rightViewWidth, 0)
            }
            if (null != mTitleTv) {
                mTitleTv!!.setPadding(rightViewWidth, 0, rightViewWidth, 0)
            }
        }
    }


    /**
     * Exposes the left container so callers can change it directly; this is the same view that
     * setLeftClickListener and setLeftVisibile act on.
     */
    fun getLeftLayout(): LinearLayout? {
        return leftLayout
    }


    /**
     * Returns "" whenever the left TextView is not VISIBLE, for example under TYPE_ICON, even if
     * text has been set. Only the TextView's own visibility is checked, so text is still returned
     * when the whole left container is hidden.
     */
    fun getLeftText(): String {
        return if (null != mLeftTv && mLeftTv!!.visibility == View.VISIBLE)
            mLeftTv!!.text.toString()
        else
            ""
    }

    /**
     * Same visibility rule as getLeftText, applied to the first right text view.
     */
    fun getRight1Text(): String {
        return if (null != mRight1Tv && mRight1Tv!!.visibility == View.VISIBLE)
            mRight1Tv!!.text.toString()
        else
            ""
    }

    /**
     * Same visibility rule as getLeftText, applied to the second right text view.
     */
    fun getRight2Text(): String {
        return if (null != mRight2Tv && mRight2Tv!!.visibility == View.VISIBLE)
            mRight2Tv!!.text.toString()
        else
            ""
    }

    /**
     * The container holding both right items; neither the right click listeners nor the right
     * visibility setters act on it directly.
     */
    fun getRightLayout(): LinearLayout? {
        return rightLayout
    }

    /**
     * Returns "" while a custom title is showing, because showing one sets the title TextView to
     * GONE.
     */
    fun getTitleText(): String {
        return if (null != mTitleTv && mTitleTv!!.visibility == View.VISIBLE)
            mTitleTv!!.text.toString()
        else
            ""
    }


    /**
     * @param bgColor 背景色
     */
    fun setBgColor(@ColorInt bgColor: Int): TitleBar {
        // When the background view is missing, bgColor is left unchanged as well, so the getter
        // never reports a colour that was not applied.
        if (null == mBackgroundLayout) {
            return this
        }
        this.bgColor = bgColor
        // The colour is painted on the inner background layout, not on the TitleBar itself.
        mBackgroundLayout!!.setBackgroundColor(this.bgColor)
        return this
    }


    /**
     * 设置自定义标题样式
     */
    fun setCustomTitleLayout(view: View): TitleBar {
        // Without the title container the view is silently ignored and mCustomTitleView stays
        // unchanged.
        if (null != mTitleLayout) {
            //一个布局中，不能重复addView相同的view。
            if (null != mCustomTitleView) {
                // Removes the previous custom view first, so repeated calls keep exactly one
                // custom view in the title container.
                mTitleLayout!!.removeView(mCustomTitleView)
            }
            mCustomTitleView = view
            // Any layout params the caller set on the view are replaced with wrap-content params
            // centred in the container.
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.CENTER
            mCustomTitleView?.layoutParams = lp
            // The view is not padded here; centerTitle has to run afterwards for it to be centred
            // against the side items.
            mTitleLayout!!.addView(mCustomTitleView)
            if (null != mTitleTv) {
                mTitleTv!!.visibility = View.GONE
            }
        }
        return this
    }


    /**
     * @param color 图标颜色
     */
    fun setDrawableColorFilter(@ColorInt color: Int): TitleBar {
        // API 29 and above use BlendModeColorFilter, and older levels use the PorterDuff overload;
        // both use SRC_IN, which paints the given colour over each icon's opaque pixels and keeps
        // their alpha.
        if (Build.VERSION.SDK_INT >= 29) {
            val mode = BlendMode.SRC_IN
            val filter = BlendModeColorFilter(color, mode)

            if (null != mLeftIv) {
                mLeftIv!!.colorFilter = filter
            }

            if (null != mRight1Iv) {
                mRight1Iv!!.colorFilter = filter
            }

            if (null != mRight2Iv) {
                mRight2Iv!!.colorFilter = filter
            }
        } else {
            if (null != mLeftIv) {
                mLeftIv!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }

            if (null != mRight1Iv) {
                mRight1Iv!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            if (null != mRight2Iv) {
                mRight2Iv!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
        return this
    }

    /**
     * 设置左边点击事件
     */
    fun setLeftClickListener(listener: OnClickListener?): TitleBar {
        // The listener goes on the whole left container, so taps on either the icon or the text
        // reach it; passing null removes it.
        if (null != leftLayout) {
            leftLayout!!.setOnClickListener(listener)
        }
        return this
    }


    /**
     * 设置左边的icon
     */
    fun setLeftIcon(@DrawableRes iconId: Int): TitleBar {
        if (null != mLeftIv) {
            mLeftIv!!.setImageResource(iconId)
        }
        return this
    }


    /**
     * 设置左侧的icon
     */
    fun setLeftIcon(drawable: Drawable?): TitleBar {
        if (null != mLeftIv) {
            mLeftIv!!.setImageDrawable(drawable)
        }
        return this
    }


    /**
     * 设置左侧文字
     *
     * @param textId 资源文件中的id
     * @return TitleBar
     */
    fun setLeftText(@StringRes textId: Int): TitleBar {
        if (null != mLeftTv) {
            mLeftTv!!.setText(textId)
        }
        return this
    }

    /**
     * 设置左侧文字
     *
     * @param text 文字
     */
    fun setLeftText(text: String?): TitleBar {
        if (null != mLeftTv) {
            mLeftTv!!.text = text
        }
        return this
    }


    /**
     * 设置左侧文字颜色
     */
    fun setLeftTextColor(@ColorInt textColor: Int): TitleBar {
        if (null != mLeftTv) {
            mLeftTv!!.setTextColor(textColor)
        }
        return this
    }


    /**
     * 设置左边的类型
     *
     * @param type view类型
     */
    fun setLeftType(@ViewType type: Int): TitleBar {
        // Mapping: TYPE_TEXT shows only the text, TYPE_ICON_TEXT shows both, and TYPE_ICON shows
        // only the icon. The same table is used for both right items.
        when (type) {
            TYPE_TEXT -> {
                if (null != mLeftIv) {
                    mLeftIv!!.visibility = View.GONE
                }
                if (null != mLeftTv) {
                    mLeftTv!!.visibility = View.VISIBLE
                }
            }
            TYPE_ICON_TEXT -> {
                if (null != mLeftIv) {
                    mLeftIv!!.visibility = View.VISIBLE
                }
                if (null != mLeftTv) {
                    mLeftTv!!.visibility = View.VISIBLE
                }
            }
            TYPE_ICON -> {
                if (null != mLeftIv) {
                    mLeftIv!!.visibility = View.VISIBLE
                }
                if (null != mLeftTv) {
                    mLeftTv!!.visibility = View.GONE
                }
            }
        }
        return this
    }


    /**
     * 设置左边可见性.
     */
    fun setLeftVisibile(visible: Boolean): TitleBar {
        if (null != leftLayout) {
            // GONE rather than INVISIBLE, so a hidden left item takes no space, and the next
            // centerTitle run then measures it as 0.
            leftLayout!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
        return this
    }


    /**
     * 设置右边1点击事件
     */
    fun setRight1ClickListener(listener: OnClickListener?): TitleBar {
        // Attached to the first right item's own container, not to the shared right layout, so
        // each right item gets separate clicks.
        if (null != mRight1Layout) {
            mRight1Layout!!.setOnClickListener(listener)
        }
        return this
    }


    /**
     * 设置右边1的icon
     */
    fun setRight1Icon(@DrawableRes iconId: Int): TitleBar {
        if (null != mRight1Iv) {
            mRight1Iv!!.setImageResource(iconId)
        }
        return this
    }


    /**
     * 设置右1侧的icon
     */
    fun setRight1Icon(drawable: Drawable?): TitleBar {
        if (null != mRight1Iv) {
            mRight1Iv!!.setImageDrawable(drawable)
        }
        return this
    }


    /**
     * 设置右1侧文字
     *
     * @param resId 资源文件中的id
     * @return TitleBar
     */
    fun setRight1Text(@StringRes resId: Int): TitleBar {
        if (null != mRight1Tv) {
            mRight1Tv!!.setText(resId)
        }
        return this
    }

    /**
     * 设置右1侧文字
     *
     * @param text 文字
     * @return TitleBar
     */
    fun setRight1Text(text: String?): TitleBar {
        if (null != mRight1Tv) {
            mRight1Tv!!.text = text
        }
        return this
    }


    /**
     * 设置右1侧文字颜色
     */
    fun setRight1TextColor(@ColorInt textColor: Int): TitleBar {
        if (null != mRight1Tv) {
            mRight1Tv!!.setTextColor(textColor)
        }
        return this
    }

    /**
     * 设置右1侧文字颜色
     */
    fun setRight1TitleColor(@ColorInt titleColor: Int): TitleBar {
        // Does the same as setRight1TextColor; both change only the first right text view.
        if (null != mRight1Tv) {
            mRight1Tv!!.setTextColor(titleColor)
        }
        return this
    }


    /**
     * 设置右1边的类型
     *
     * @param type view类型
     */
    fun setRight1Type(@ViewType type: Int): TitleBar {
        when (type) {
            TYPE_TEXT -> {
                if (null != mRight1Iv) {
                    mRight1Iv!!.visibility = View.GONE
                }
                if (null != mRight1Tv) {
                    mRight1Tv!!.visibility = View.VISIBLE
                }
            }
            TYPE_ICON_TEXT -> {
                if (null != mRight1Iv) {
                    mRight1Iv!!.visibility = View.VISIBLE
                }
                if (null != mRight1Tv) {
                    mRight1Tv!!.visibility = View.VISIBLE
                }
            }
            TYPE_ICON -> {
                if (null != mRight1Iv) {
                    mRight1Iv!!.visibility = View.VISIBLE
                }
                if (null != mRight1Tv) {
                    mRight1Tv!!.visibility = View.GONE
                }
            }
        }
        return this
    }


    /**
     * 设置右1边可见性.
     */
    fun setRight1Visibile(visible: Boolean): TitleBar {
        if (null != mRight1Layout) {
            // Hides only the first right item; the shared right container and the second item keep
            // their own visibility.
            mRight1Layout!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
        return this
    }


    /**
     * 设置右边2点击事件
     */
    fun setRight2ClickListener(listener: OnClickListener?): TitleBar {
        if (null != mRight2Layout) {
            mRight2Layout!!.setOnClickListener(listener)
        }
        return this
    }


    /**
     * 设置右边2的icon
     */
    fun setRight2Icon(@DrawableRes iconId: Int): TitleBar {
        if (null != mRight2Iv) {
            mRight2Iv!!.setImageResource(iconId)
        }
        return this
    }


    /**
     * 设置右2侧的icon
     */
    fun setRight2Icon(drawable: Drawable?): TitleBar {
        if (null != mRight2Iv) {
            mRight2Iv!!.setImageDrawable(drawable)
        }
        return this
    }


    /**
     * 设置右2侧文字
     *
     * @param resId 资源文件中的id
     * @return TitleBar
     */
    fun setRight2Text(@StringRes resId: Int): TitleBar {
        if (null != mRight2Tv) {
            mRight2Tv!!.setText(resId)
        }
        return this
    }

    /**
     * 设置右2侧文字
     *
     * @param text 文字
     * @return TitleBar
     */
    fun setRight2Text(text: String?): TitleBar {
        if (null != mRight2Tv) {
            mRight2Tv!!.text = text
        }
        return this
    }


    /**
     * 设置右2侧文字颜色
     */
    fun setRight2TextColor(@ColorInt textColor: Int): TitleBar {
        if (null != mRight2Tv) {
            mRight2Tv!!.setTextColor(textColor)
        }
        return this
    }

    /**
     * 设置右2侧文字颜色
     */
    fun setRight2TitleColor(@ColorInt titleColor: Int): TitleBar {
        // Does the same as setRight2TextColor.
        if (null != mRight2Tv) {
            mRight2Tv!!.setTextColor(titleColor)
        }
        return this
    }


    /**
     * 设置右2边的类型
     *
     * @param type view类型
     */
    fun setRight2Type(@ViewType type: Int): TitleBar {
        when (type) {
            TYPE_TEXT -> {
                if (null != mRight2Iv) {
                    mRight2Iv!!.visibility = View.GONE
                }
                if (null != mRight2Tv) {
                    mRight2Tv!!.visibility = View.VISIBLE
                }
            }
            TYPE_ICON_TEXT -> {
                if (null != mRight2Iv) {
                    mRight2Iv!!.visibility = View.VISIBLE
                }
                if (null != mRight2Tv) {
                    mRight2Tv!!.visibility = View.VISIBLE
                }
            }
            TYPE_ICON -> {
                if (null != mRight2Iv) {
                    mRight2Iv!!.visibility = View.VISIBLE
                }
                if (null != mRight2Tv) {
                    mRight2Tv!!.visibility = View.GONE
                }
            }
        }
        return this
    }

    /**
     * 设置右2边可见性.
     */
    fun setRight2Visibile(visible: Boolean): TitleBar {
        if (null != mRight2Layout) {
            // When both right items are GONE, the right container may measure narrower, which
            // changes the padding the next centerTitle run applies.
            mRight2Layout!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
        return this
    }

    /**
     * 设置标题文字颜色
     */
    fun setTitleColor(@ColorInt i: Int): TitleBar {
        // Colours only the built-in title text; a custom title view is not affected.
        if (null != mTitleTv) {
            mTitleTv!!.setTextColor(i)
        }
        return this
    }


    /**
     * 设置标题内容
     *
     * @param title string
     */
    fun setTitleText(title: String?): TitleBar {
        if (null != mTitleTv) {
            // Setting text always switches back to the built-in title: the TextView is shown and
            // any custom title view is hidden, though it is not removed.
            mTitleTv!!.text = title
            mTitleTv!!.visibility = View.VISIBLE
            if (null != mCustomTitleView) {
                mCustomTitleView!!.visibility = View.GONE
            }
        }
        return this
    }


    /**
     * 设置标题内容
     *
     * @param titleId string-id
     * @return this
     */
    fun setTitleText(@StringRes titleId: Int): TitleBar {
        // Goes through getText and toString, so any styling spans in the string resource are
        // dropped before the text is set.
        return setTitleText(context.getText(titleId).toString())
    }


    /**
     * 显示自定义title内容
     *
     * @return this
     */
    fun showCustomTitleLayout(): TitleBar {
        // Does nothing when no custom view was ever set, so the built-in title stays visible in
        // that case.
        if (null != mCustomTitleView) {
            mCustomTitleView!!.visibility = View.VISIBLE
            if (null != mTitleTv) {
                mTitleTv!!.visibility = View.GONE
            }
        }
        return this
    }


    /**
     * 设置标题内容
     *
     * @param resId layout-id
     * @return this
     */
    fun setCustomTitleLayout(@LayoutRes resId: Int): TitleBar {
        // Inflating with a null root means the layout's root view has no layout params from its
        // parent; setCustomTitleLayout then gives it centred wrap-content params.
        val view = inflate(context, resId, null)
        return setCustomTitleLayout(view!!)
    }
}
