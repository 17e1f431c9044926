/*
 * Builds a tab strip from a Material TabLayout and a bar of two image buttons, both inflated into
 * this FrameLayout, with every tab drawn by a custom view holding a text, an image and a bottom
 * line. Construction runs loadAttributeSet and then initView, which lays out the filter type or
 * another type according to cw_tabType. Tabs are added as text or as state-list images. The inner
 * listener keeps selectedTabPosition, moves an attached ViewPager, swaps tabs between selected and
 * unselected styles and forwards indices to OnTabSelectedListener. The filter type shows an arrow
 * instead of a bottom line, and tapping its selected tab again clears the selection.
 */
package hik.common.os.commonwidget.tab

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.guideview.util.DimenUtil

import java.lang.ref.WeakReference

class TabLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var tabLayout: TabLayout? = null
    private var operateLayout: LinearLayout? = null
    /**
     * Zero means the filter type. loadAttributeSet replaces this value with cw_tabType, and any
     * other value gives the plain type with a bottom-line indicator.
     */
    private var mTabType = TAB_TYPE_FILTER
    private var mTabTextSelectedColor = 0
    private var mTabTextSelectedSize = 0f
    private var mTabTextSelectedBold = false
    private var mTabTextNormalColor = 0
    private var mTabTextNormalSize = 0f
    private var mTabIndicatorColor = 0
    private var mTabIndicatorHeight = 0
    /**
     * Below zero, the bottom line takes the width passed to setIndicatorStyle, which is the
     * measured text width or the image width. Above zero, it takes this fixed pixel width. At
     * zero, the line keeps its inflated layout width.
     */
    private var mTabIndicatorWidth = 0
    @TabGravity
    private var mTabGravity = TAB_GRAVITY_START
    private var mTabMode = TabLayout.MODE_SCROLLABLE
    private var mOperateButtonListener: OperateButtonListener? = null
    private var mViewPager: ViewPager? = null
    private var mOnTabSelectedListener: OnTabSelectedListener? = null
    /**
     * These state sets for StateListDrawable are filled in loadAttributeSet. This initializer must
     * run before the init block, which is why that block sits after every property declaration.
     */
    private val states = arrayOfNulls<IntArray>(3)
    private var mTabMinWidth = 0
    private var mTabPaddingStart = 0
    private var mTabPaddingEnd = 0
    /**
     * Attributes are loaded first because initView reads mTabType and mTabMode to lay out the bar.
     */
    private fun init(attrs: AttributeSet?) {
        loadAttributeSet(attrs)
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.os_cw_tablayout_tabs_layout, this, true)
        tabLayout = this.findViewById(R.id.cw_layout_tab)
        operateLayout = this.findViewById(R.id.cw_layout_operate)
        // This listener is registered once here and drives all selection styling. It receives no
        // ViewPager and reads mViewPager instead, so setupWithViewPager can be called later.
        tabLayout?.addOnTabSelectedListener(
            ViewPagerOnTabSelectedListener(
                null,
                this
            )
        )
        //1.设置模式：MODE_SCROLLABLE（超出平均值）/ MODE_FIXED（平均值）
        tabLayout?.tabMode = if (mTabMode == 1) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        //2.设置类型
        if (mTabType == TAB_TYPE_FILTER) {
            // The cast needs the TabLayout's params to be FrameLayout.LayoutParams, so the
            // TabLayout is expected to sit directly in this FrameLayout in the inflated layout.
            // The cast throws if tabLayout is null.
            val layoutTab = tabLayout?.layoutParams as LayoutParams
            layoutTab.marginStart = DimenUtil.dpToPx(context, 16f)
            // The filter type uses a 96dp end margin, against 16dp for the other types, and also
            // makes the operate bar visible.
            layoutTab.marginEnd = DimenUtil.dpToPx(context, 96f)
            tabLayout?.layoutParams = layoutTab
            operateLayout?.visibility = VISIBLE
            operateLayout?.run {
                this.visibility = View.VISIBLE
                // The click listeners read mOperateButtonListener at click time, so
                // setOperateButtonListener may be called after construction. The first button
                // reports index 0 and the second reports index 1.
                findViewById<ImageView>(R.id.cw_layout_operate_btn1).setOnClickListener {
                    mOperateButtonListener?.onClicked(0)
                }
                findViewById<ImageView>(R.id.cw_layout_operate_btn2).setOnClickListener {
                    mOperateButtonListener?.onClicked(1)
                }
            }

        } else {
            val layoutTab = tabLayout?.layoutParams as LayoutParams
            layoutTab.marginStart = DimenUtil.dpToPx(context, 16f)
            layoutTab.marginEnd = DimenUtil.dpToPx(context, 16f)
            tabLayout?.layoutParams = layoutTab
            operateLayout?.visibility = GONE
        }
        // setGravity reads the params set above again, so the margins stay and only the width and
        // gravity change.
        setGravity(mTabGravity)
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributeSet(attrs: AttributeSet?) {
        // Only cw_tabType is read from XML. Every other style value below is a fixed default
        // converted from dp or sp to pixels.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.os_cw_tabLayoutView
        )
        mTabTextSelectedColor = ContextCompat.getColor(
            context, hik.common.os.skinmanagement.R.color.os_theme
        )
        mTabTextSelectedSize = DimenUtil.spToPx(context, 14f).toFloat()
        mTabTextSelectedBold = false
        mTabTextNormalColor = ContextCompat.getColor(
            context,
            hik.common.os.skinmanagement.R.color.os_skin_neutral_blk_1_a90
        )
        mTabTextNormalSize = DimenUtil.spToPx(context, 14f).toFloat()
        mTabIndicatorColor = ContextCompat.getColor(
            context, hik.common.os.skinmanagement.R.color.os_theme
        )
        mTabIndicatorHeight = DimenUtil.dpToPx(context, 1.5f)
        // The value -1 makes the selected bottom line follow the measured text width or the image
        // width.
        mTabIndicatorWidth = -1
        mTabType = typedArray.getInt(R.styleable.os_cw_tabLayoutView_cw_tabType, TAB_TYPE_FILTER)
        mTabGravity = TAB_GRAVITY_START
        mTabMinWidth = DimenUtil.dpToPx(context, 48f)
        mTabMode = TabLayout.MODE_SCROLLABLE
        mTabPaddingStart = DimenUtil.dpToPx(context, 8f)
        mTabPaddingEnd = DimenUtil.dpToPx(context, 8f)
        typedArray.recycle()
        // StateListDrawable uses the first state that matches. Pressed and selected show the
        // selected image, and every other state shows the normal one.
        states[0] =
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)
        states[1] =
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected)
        // An empty state set matches every state, so it must stay last or it would hide the
        // pressed and selected entries.
        states[2] = intArrayOf()
    }

    /**
     * Adds an image tab that swaps images through a StateListDrawable and returns this for
     * chaining. By default the tab is selected only when it is the first tab; tabCount == 0 is
     * false once a tab exists or when tabLayout is null.
     */
    @JvmOverloads
    fun addTab(
        @DrawableRes normalDrawableRes: Int,
        @DrawableRes selectDrawableRes: Int,
        isSelected: Boolean = tabLayout?.tabCount == 0
    ): TabLayoutView {
        val contentView = getTabView(
            this.context,
            getStateListDrawable(normalDrawableRes, selectDrawableRes)
        )
        // The !! throws if the TabLayout was not found in the inflated layout.
        tabLayout?.addTab(
            tabLayout?.newTab()!!.setCustomView(contentView), isSelected
        )
        return this
    }

    /**
     * Single-image variant that uses the drawable as loaded, without the normal and selected pair
     * built by getStateListDrawable.
     */
    @JvmOverloads
    fun addTab(@DrawableRes res: Int, isSelected: Boolean = tabLayout?.tabCount == 0): TabLayoutView {
        val contentView = getTabView(this.context, ContextCompat.getDrawable(context,res!!))
        tabLayout?.addTab(tabLayout?.newTab()!!.setCustomView(contentView), isSelected)
        return this
    }

    /**
     * Builds a text tab with the given color and size. The filter type hands off to
     * getFilterTabView.
     */
    private fun getTabView(context: Context, text: String, textColor: Int, textSize: Float): View {
        if (mTabType == TAB_TYPE_FILTER) {
            return getFilterTabView(context, text, textColor, textSize)
        }
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.os_cw_tab_layout_tab_item_layout, null)
        val contentText = contentView
            .findViewById<TextView>(R.id.cw_tab_layout_content_view)
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        contentText.setTextColor(textColor)
        contentText.text = text
        // The max width is two thirds of the screen width less 16dp. On a 1080px-wide screen at
        // density 3 that is 720 - 48 = 672px.
        contentText.maxWidth =
            (resources.displayMetrics.widthPixels * 2 / 3) - DimenUtil.dpToPx(
                context,
                16f
            )
        // mTabMinWidth is 48dp by default, so short labels are still laid out at least that wide.
        contentText.minWidth = mTabMinWidth
        return contentView
    }

    /**
     * Filter tabs start with the down arrow at the end of the text, a fixed 228dp max width and no
     * min width. setTabSelectedStyle later swaps in the up arrow.
     */
    private fun getFilterTabView(
        context: Context,
        text: String,
        textColor: Int,
        textSize: Float
    ): View {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.os_cw_tab_layout_tab_item_layout, null)
        val contentText = contentView
            .findViewById<TextView>(R.id.cw_tab_layout_content_view)
        contentText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null, ContextCompat.getDrawable(context, R.drawable.os_cw_ic_tab_filter_down), null
        )
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        contentText.setTextColor(textColor)
        contentText.text = text
        contentText.maxWidth = DimenUtil.dpToPx(context, 228f)
        contentText.minWidth = 0
        return contentView
    }

    /**
     * Builds an image tab by hiding the text view. setTabSelectedStyle checks that GONE state to
     * take its image branch, and setTabUnSelectedStyle checks it to skip its text styling.
     */
    private fun getTabView(context: Context, drawable: Drawable?): View {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.os_cw_tab_layout_tab_item_layout, null)
        contentView.findViewById<TextView>(R.id.cw_tab_layout_content_view).visibility = View.GONE
        val imageView = contentView
            .findViewById<ImageView>(R.id.cw_tab_layout_img_view)
        imageView.setImageDrawable(drawable)
        imageView.visibility = View.VISIBLE
        // Only the start and end padding change, to 8dp each by default. The inflated top and
        // bottom padding are kept.
        imageView.setPadding(
            mTabPaddingStart,
            imageView.paddingTop,
            mTabPaddingEnd,
            imageView.paddingBottom
        )
        imageView.minimumWidth = mTabMinWidth
        return contentView
    }

    /**
     * Both pressed and selected map to selectDrawableRes, and every other state maps to
     * normalDrawableRes.
     */
    fun getStateListDrawable(
        @DrawableRes normalDrawableRes: Int, @DrawableRes selectDrawableRes: Int
    ): StateListDrawable {
        // Entries are added in the order of states because StateListDrawable uses the first entry
        // that matches.
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(
            states[0],
            ContextCompat.getDrawable(context, selectDrawableRes)
        )
        stateListDrawable.addState(
            states[1],
            ContextCompat.getDrawable(context, selectDrawableRes)
        )
        stateListDrawable.addState(
            states[2],
            ContextCompat.getDrawable(context, normalDrawableRes)
        )
        return stateListDrawable
    }

    /**
     * Appends a text tab at the end using the normal color and size. The selected look is applied
     * later by the listener.
     */
    private fun addTab(tabText: String, isSelected: Boolean) {
        val contentView =
            getTabView(this.context, tabText, mTabTextNormalColor, mTabTextNormalSize)
        tabLayout?.addTab(
            tabLayout?.newTab()?.setCustomView(contentView)!!,
            isSelected)
    }

    private fun addTab(tabText: String, index: Int) {
        addTab(tabText, index, false)
    }

    /**
     * Inserts a text tab at index and shifts later tabs. resetTab uses it to put a rebuilt tab
     * back at the same place.
     */
    private fun addTab(tabText: String, index: Int, isSelected: Boolean) {
        val contentView =
            getTabView(this.context, tabText, mTabTextNormalColor, mTabTextNormalSize)
        tabLayout?.addTab(
            tabLayout?.newTab()?.setCustomView(contentView)!!,
            index, isSelected)
    }

    /**
     * Appends one text tab per string, in order. A call with no strings adds nothing but still
     * runs the padding pass below.
     */
    fun addTab(vararg tabsText: String) {
        for (tabText in tabsText) {
            val isSelect = tabLayout?.tabCount == -1
            addTab(tabText, isSelect)
        }
        // Every tab except index 0, including tabs added earlier, gets a start padding of twice
        // mTabPaddingStart (16dp by default) and no end padding. The gaps therefore fall between
        // tabs and not before the first one.
        var i = 1
        val count = tabLayout?.tabCount ?: 0
        while (i < count) {
            tabLayout?.getTabAt(i)?.customView?.findViewById<TextView>(R.id.cw_tab_layout_content_view)
                ?.let { it.setPadding(mTabPaddingStart * 2, it.paddingTop, 0, it.paddingBottom) }
            i++
        }
    }

    /**
     * Replaces the text tab at position with a new, unselected one. Positions at or past tabCount
     * are ignored, and the !! throws if tabLayout is null.
     */
    private fun resetTab(toString: String, position: Int) {
        if (position >= tabLayout?.tabCount!!) {
            return
        }
        tabLayout?.removeTabAt(position)
        addTab(toString, position, false)
    }

    /**
     * Works like the text version but rebuilds an image tab from one drawable. TabLayout's addTab
     * without a flag selects the tab only when the TabLayout holds no tabs.
     */
    private fun resetTab(@DrawableRes drawableRes: Int, position: Int) {
        if (position >= tabLayout?.tabCount!!) {
            return
        }
        tabLayout?.removeTabAt(position)
        val customView: View = getTabView(context, ContextCompat.getDrawable(context,drawableRes))
        tabLayout?.newTab()?.setCustomView(customView)?.let { tabLayout?.addTab(it, position) }
    }

    /**
     * Clears every tab and the tracked selection, then adds the new labels, including the padding
     * pass of addTab.
     */
    fun resetAllTabs(vararg replaceTextArray: String) {
        resetAllTabs()
        addTab(*replaceTextArray)
    }

    /**
     * Reinserts an existing Tab at position after removing the tab there. Its parent is set to
     * this TabLayout first because TabLayout rejects tabs that belong to another layout.
     */
    private fun resetTab(tab: TabLayout.Tab, position: Int) {
        if (position < tabLayout?.tabCount!!) {
            tabLayout?.removeTabAt(position)
            tab.parent = tabLayout
            tabLayout?.addTab(tab, position, false)
        }
    }

    /**
     * Selects the tracked tab again. With nothing tracked, getTabAt(-1) returns null and nothing
     * happens. If the tab is already selected, TabLayout reports a reselect, which clears the
     * selection in the filter type.
     */
    fun setSelectedTabView() {
        val tab = this.tabLayout?.getTabAt(selectedTabPosition)
        tab?.select()
    }
    /**
     * Shows the bottom line with the indicator color and height, and sets its width by the
     * mTabIndicatorWidth rule. The cast requires the line to sit in a RelativeLayout in the item
     * layout.
     */
    private fun setIndicatorStyle(tabItemLayout: View, tabLayoutView: TabLayoutView, width: Int) {
        val bottomLine = tabItemLayout
            .findViewById<View>(R.id.cw_tab_layout_bottom_line)
        // 设置 bottom line 可见
        bottomLine.visibility = View.VISIBLE
        // 设置 bottom line 颜色
        bottomLine.setBackgroundColor(tabLayoutView.mTabIndicatorColor)
        // 设置 bottom line 宽度
        val linearLayoutParams = bottomLine
            .layoutParams as RelativeLayout.LayoutParams
        // With the default -1 and a measured width of 120px, the line is 120px wide. With 0,
        // neither branch runs and the inflated width stays.
        if (tabLayoutView.mTabIndicatorWidth < 0) {
            linearLayoutParams.width = width
        } else if (tabLayoutView.mTabIndicatorWidth > 0) {
            linearLayoutParams.width = tabLayoutView.mTabIndicatorWidth
        }
        // 设置 bottom line 高度
        linearLayoutParams.height = tabLayoutView.mTabIndicatorHeight
        bottomLine.layoutParams = linearLayoutParams
    }

    /**
     * Returns a tab to its normal look. The image loses pressed and selected, so the
     * StateListDrawable shows the normal image, and visible text gets the normal color and size
     * with bold turned off.
     */
    private fun setTabUnSelectedStyle(tabItemLayout: View?, mTabLayout: TabLayoutView) {
        if (tabItemLayout == null) {
            return
        }
        val imageView = tabItemLayout
            .findViewById<ImageView>(R.id.cw_tab_layout_img_view)
        imageView.isPressed = false
        imageView.isSelected = false
        val contentText = tabItemLayout
            .findViewById<TextView>(R.id.cw_tab_layout_content_view)
        val bottomLine = tabItemLayout
            .findViewById<View>(R.id.cw_tab_layout_bottom_line)
        if (contentText.visibility == View.VISIBLE) {
            // 未选中的tab文字加粗无效
            val paint = contentText.paint
            paint.isFakeBoldText = false
            // 设置文字颜色
            contentText.setTextColor(mTabLayout.mTabTextNormalColor)
            // 设置文字大小
            contentText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, mTabLayout.mTabTextNormalSize
            )
            // The filter type restores the down arrow, and other types hide the bottom line.
            if (mTabType == TAB_TYPE_FILTER) {
                // 设置箭头
                contentText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(context,
                        R.drawable.os_cw_ic_tab_filter_down
                    ), null
                )
            } else {
                // 设置 bottom line 不可见
                bottomLine.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Restyles every tab except the tracked selected one, so changing the normal color or size
     * keeps the selected look. The !! throws if tabLayout or a tab is null.
     */
    private fun traversalTabsForUpdateUnselected() {
        for (i in 0 until tabLayout?.tabCount!!) {
            if (i == selectedTabPosition) {
                continue
            }
            val tab = tabLayout?.getTabAt(i)
            setTabUnSelectedStyle(tab!!.view, this)
        }
    }

    fun setOperateButtonListener(operateButtonListener: OperateButtonListener) {
        mOperateButtonListener = operateButtonListener
    }

    /**
     * Links page changes to tab selection, and onTabSelected makes the reverse link through
     * mViewPager. Tabs are not built from the pager's pages; they come only from addTab.
     */
    fun setupWithViewPager(viewPager: ViewPager) {
        mViewPager = viewPager
        viewPager
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // tab.select() runs onTabSelected, which records this position and calls
                    // setCurrentItem with the same position.
                    val tab = tabLayout?.getTabAt(position)
                    tab?.select()
                }
            })
    }

    /**
     * Passing null stops the callbacks.
     */
    fun setOnTabSelectedListener(onTabSelectedListener: OnTabSelectedListener?) {
        mOnTabSelectedListener = onTabSelectedListener
    }

    /**
     * The tracked position goes back to -1 so that onTabSelected's early return does not treat the
     * next selection as a repeat.
     */
    private fun resetAllTabs() {
        tabLayout?.removeAllTabs()
        selectedTabPosition = -1
    }

    /**
     * Position tracked by this view, -1 when nothing is selected. It is written only by the
     * listener and by resetAllTabs, and it can differ from TabLayout's own selectedTabPosition,
     * which onTabUnselected checks separately.
     */
    var selectedTabPosition = -1
        private set

    /**
     * 设置过滤类型 tab 被点击的操作图标监听
     */
    interface OperateButtonListener {
        /**
         * 操作按钮被点击
         *
         * @param index 位置
         */
        fun onClicked(index: Int)
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the ones it needs.
     */
    interface OnTabSelectedListener {
        fun onTabUnselected(index: Int) {}
        fun onTabSelected(index: Int) {}
    }

    /**
     * Source-only constraint for lint that limits setGravity and mTabGravity to the four gravity
     * constants.
     */
    @IntDef(
        TAB_GRAVITY_START,
        TAB_GRAVITY_CENTER,
        TAB_GRAVITY_END,
        TAB_GRAVITY_FILL
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TabGravity

    /**
     * Turns TabLayout selection events into styling, paging and OnTabSelectedListener calls, and
     * holds the view through a WeakReference.
     */
    inner class ViewPagerOnTabSelectedListener internal constructor(
        viewPager: ViewPager?,
        tabLayoutView: TabLayoutView
    ) : TabLayout.OnTabSelectedListener {
        private val mTabLayoutRef: WeakReference<TabLayoutView>
        override fun onTabSelected(tab: TabLayout.Tab) {
            // A repeated selection of the tracked tab is ignored, for example after onPageSelected
            // for a page that was already tracked.
            if (selectedTabPosition == tab.position) {
                return
            }
            val position = tab.position
            // State and paging are updated before the weak reference is checked, so they change
            // even when the styling is skipped.
            selectedTabPosition = position
            mViewPager?.setCurrentItem(tab.position)
            val tabLayoutView = mTabLayoutRef.get() ?: return
            setTabSelectedStyle(tab, tabLayoutView)
            if (tabLayoutView.mOnTabSelectedListener != null) {
                tabLayoutView.mOnTabSelectedListener?.onTabSelected(tab.position)
            }
        }

        /**
         * Acts only for the tracked tab, so an unselect of any other tab, such as one after
         * resetAllTabs, is ignored.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            if (selectedTabPosition != tab.position) {
                return
            }
            selectedTabPosition = -1
            val tabItemLayout = tab.customView ?: return
            val tabLayoutView = mTabLayoutRef.get() ?: return
            // After styling, the unselect callback fires only when TabLayout's own
            // selectedTabPosition is below zero at that moment.
            setTabUnSelectedStyle(tabItemLayout, tabLayoutView)
            //增加非选中也回调逻辑
            if (tabLayout!!.selectedTabPosition < 0 && tabLayoutView.mOnTabSelectedListener != null) {
                tabLayoutView.mOnTabSelectedListener?.onTabUnselected(tab.position)
            }
        }

        /**
         * In the filter type, tapping the selected tab again clears TabLayout's selection without
         * moving the indicator. That unselects the tab, and onTabUnselected turns its arrow back
         * down.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
            if (mTabType == TAB_TYPE_FILTER) {
                tabLayout?.selectTab(null, false)
            }
        }

        init {
            mTabLayoutRef = WeakReference(tabLayoutView)
        }
    }

    /**
     * 执行tab被选中的动作
     *
     * @param tab
     */
    private fun setTabSelectedStyle(tab: TabLayout.Tab?, tabLayoutView: TabLayoutView) {
        if (tab == null) {
            return
        }
        val tabItemLayout = tab.customView ?: return
        val contentText = tabItemLayout
            .findViewById<TextView>(R.id.cw_tab_layout_content_view)
        // Text tabs get the selected color and size. Bold is only switched on here;
        // setTabUnSelectedStyle switches it off.
        if (contentText.visibility == View.VISIBLE) {
            contentText.setTextColor(tabLayoutView.mTabTextSelectedColor)
            contentText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, tabLayoutView.mTabTextSelectedSize
            )
            val paint = contentText.paint
            if (tabLayoutView.mTabTextSelectedBold) {
                paint.isFakeBoldText = true
            }

            // 判断下划线宽度
            if (tabLayoutView.mTabIndicatorHeight > 0) {
                // The width is the measured label width, capped once it reaches the text's max
                // width. With a maxWidth of 672px and 24px paddings (8dp at density 3), a long
                // label gives 672 - 24 - 24 = 624px.
                var bottomLineWidth = paint.measureText(contentText.text.toString()).toInt()
                if (bottomLineWidth >= contentText.maxWidth) {
                    bottomLineWidth = contentText.maxWidth - mTabPaddingStart - mTabPaddingEnd
                }
                // The filter type swaps in the up arrow in place of a bottom line. Both the arrow
                // and the line are applied only while mTabIndicatorHeight is above zero.
                if (mTabType == TAB_TYPE_FILTER) {
                    // 设置箭头
                    contentText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(context,R.drawable.os_cw_ic_tab_filter_up), null
                    )
                } else {
                    setIndicatorStyle(tabItemLayout, tabLayoutView, bottomLineWidth)
                }
            }
        } else {
            // For image tabs, pressed and selected make the StateListDrawable show the selected
            // image. The line width comes from the image view's background, and no line is styled
            // when that background is null.
            val imageView = tabItemLayout
                .findViewById<ImageView>(R.id.cw_tab_layout_img_view)
            imageView.isPressed = true
            imageView.isSelected = true
            if (tabLayoutView.mTabIndicatorHeight > 0
                && imageView.background != null
            ) {
                setIndicatorStyle(
                    tabItemLayout, tabLayoutView,
                    imageView.background.intrinsicWidth
                )
            }
        }
    }

    /**
     * 设置下划线颜色
     *
     * @param tabIndicatorColor the color of the indicator underlining the selected tab
     */
    private fun setTabIndicatorColor(@ColorInt tabIndicatorColor: Int) {
        // Each style setter below stores its value and applies the selected style again to the
        // tracked tab. When no tab is tracked, getTabAt(-1) is null and only the stored value
        // changes.
        mTabIndicatorColor = tabIndicatorColor
        setTabSelectedStyle(this.tabLayout?.getTabAt(selectedTabPosition), this)
    }

    /**
     * 设置下划线高度
     *
     * @param tabIndicatorHeight in pixels
     * @see .setTabIndicatorColor
     */
    private fun setTabIndicatorHeight(tabIndicatorHeight: Int) {
        mTabIndicatorHeight = tabIndicatorHeight
        setTabSelectedStyle(tabLayout?.getTabAt(selectedTabPosition), this)
    }

    /**
     * 设置下划线宽度
     *
     * @param tabIndicatorWidth in dp
     * @see .setTabIndicatorColor
     */
    private fun setTabIndicatorWidth(@Dimension tabIndicatorWidth: Int) {
        // The input is in dp and is stored in px. An input of 0 stays 0, which keeps the line's
        // inflated width.
        mTabIndicatorWidth = DimenUtil.dpToPx(context, tabIndicatorWidth.toFloat())
        setTabSelectedStyle(this.tabLayout?.getTabAt(selectedTabPosition), this)
    }

    /**
     * 设置tab距离起始和结束的位置
     *
     * @param gravity 起始为{@link #TAB_GRAVITY_START}，居中为{@link #TAB_GRAVITY_CENTER}，末尾为{@link #TAB_GRAVITY_END}，填满为{@link #TAB_GRAVITY_FILL}
     */
    fun setGravity(@TabLayoutView.TabGravity gravity: Int) {
        val layoutParams = tabLayout?.layoutParams as? LayoutParams
        // FILL stretches the strip to full width with GRAVITY_FILL. Other values wrap the strip
        // and place it by layout gravity. END still uses TabLayout.GRAVITY_START because the
        // wrapped strip itself moves to the end. An unknown value keeps the old layout gravity and
        // uses GRAVITY_START.
        when (gravity) {
            TAB_GRAVITY_FILL -> {
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                tabLayout?.layoutParams = layoutParams
                tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
                return
            }
            else -> {
                layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                when (gravity) {
                    TAB_GRAVITY_CENTER -> layoutParams?.gravity = Gravity.CENTER_HORIZONTAL
                    TAB_GRAVITY_END -> layoutParams?.gravity = Gravity.END
                    TAB_GRAVITY_START -> layoutParams?.gravity = Gravity.START
                }
                tabLayout?.layoutParams = layoutParams
                tabLayout?.tabGravity =
                    if (gravity == TAB_GRAVITY_CENTER) TabLayout.GRAVITY_CENTER else TabLayout.GRAVITY_START
            }
        }
    }

    /**
     * 设置未选中时的文字颜色 {@link #setTabTextNormalSize(float)}
     *
     * @param tabTextNormalColor color
     */
    private fun setTabTextNormalColor(@ColorInt tabTextNormalColor: Int) {
        // The normal color and size setters restyle all unselected tabs, not the selected one.
        mTabTextNormalColor = tabTextNormalColor
        traversalTabsForUpdateUnselected()
    }

    /**
     * 设置未选中时的文字大小
     *
     * @param tabTextNormalSize size unit is px
     * @see .setTabTextNormalColor
     */
    private fun setTabTextNormalSize(tabTextNormalSize: Float) {
        mTabTextNormalSize = tabTextNormalSize
        traversalTabsForUpdateUnselected()
    }

    /**
     * 设置选中时的文字是否加粗
     *
     * @param tabTextSelectedBold whether bold
     */
    private fun setTabTextSelectedBold(tabTextSelectedBold: Boolean) {
        mTabTextSelectedBold = tabTextSelectedBold
        setTabSelectedStyle(tabLayout?.getTabAt(selectedTabPosition), this)
    }

    /**
     * 设置选中时的文字颜色 {@link #setTabTextSelectedColor(int)}
     *
     * @param tabTextSelectedColor color
     */
    private fun setTabTextSelectedColor(@ColorInt tabTextSelectedColor: Int) {
        mTabTextSelectedColor = tabTextSelectedColor
        setTabSelectedStyle(this.tabLayout?.getTabAt(selectedTabPosition), this)
    }

    /**
     * 设置选中时的文字大小 {@link #setTabTextSelectedSize(float)}
     *
     * @param tabTextSelectedSize size unit is px
     */
    private fun setTabTextSelectedSize(tabTextSelectedSize: Float) {
        mTabTextSelectedSize = tabTextSelectedSize
        setTabSelectedStyle(tabLayout?.getTabAt(selectedTabPosition), this)
    }

    /**
     * Uses the same mapping as initView: 1, which is TabLayout.MODE_FIXED, gives fixed mode, and
     * any other value gives scrollable mode.
     */
    private fun setTabMode(@TabLayout.Mode mode: Int) {
        mTabMode = mode
        tabLayout?.tabMode =
            if (mTabMode == 1) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
    }

    /**
     * TAB_TYPE_FILTER and TAB_GRAVITY_START share the value 0 but belong to different settings,
     * cw_tabType and setGravity.
     */
    companion object {
        /**
         * 筛选操作栏模式类型
         */
        const val TAB_TYPE_FILTER = 0

        /**
         * 起始位置显示
         */
        const val TAB_GRAVITY_START = 0

        /**
         * 居中显示
         */
        const val TAB_GRAVITY_CENTER = 1

        /**
         * 结束位置显示
         */
        const val TAB_GRAVITY_END = 2

        /**
         * 填满显示
         */
        const val TAB_GRAVITY_FILL = 3
    }

    /**
     * This block is kept after every property declaration because Kotlin runs initializers and
     * init blocks in order. states and selectedTabPosition are therefore already set, and no later
     * initializer can overwrite what loadAttributeSet wrote.
     */
    init {
        init(attrs)
    }
}
