/*
 * Builds and shows a prompt dialog whose title, body, close controls, checkbox and buttons are all
 * driven by a Builder that collects options through chained setters. build() creates the fragment
 * and hands it the Builder, and show() adds it through a FragmentManager. onCreateDialog then
 * picks a portrait or landscape layout, applies the cancel options and a back-key handler, and
 * calls initView, which reads the Builder to set visibility, text and click handlers. Buttons get
 * colors from the current theme tokens at creation time. A countdown timer can hold the top button
 * disabled and is cancelled in onDestroy.
 */
package hik.common.os.commonwidget.fragment.inner

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.Type
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.theme.OSCWColorTheme
import hik.common.os.commonwidget.toArgb
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.util.PhoneModelUtils
import hik.common.os.commonwidget.util.Util

/**
 * Fragment side of the prompt dialog; all of its configuration lives in the attached Builder, so
 * the Builder must be set before the dialog is created.
 */
internal class PromptDialogInternal : PromptDialog() {

    /**
     * Set only through builder(); when it is null, onCreateDialog still returns a dialog but
     * initView leaves every view as the layout declares it.
     */
    private var mBuilder: Builder? = null
    /**
     * Holds the countdown started by startTimer so that onDestroy can stop its callbacks.
     */
    private var timer: CountDownTimer? = null

    /**
     * Gives a button a filled, rounded background and text colors for the disabled, pressed and
     * normal states, taken from the brand and text tokens.
     */
    private fun applyPrimaryButtonTokenStyle(button: Button) {
        // Colors are read once and converted to fixed ints inside the drawables, so a later theme
        // change does not reach a button that has already been styled.
        val tokenState = OSCWColorTheme.currentColors()
        // Was core.brand.normal/pressed/disabled and core.text.disabled/onBrand (an older schema):
        // core.brand's brand/brandPressed/brandDisabled and core.text's txtDis/txtOnColor.
        val radiusPx = resources.getDimension(R.dimen.os_cw_button_corner_radius)
        // A StateListDrawable uses the first entry whose states match, so the disabled entry must
        // come first: a disabled button that is also pressed still shows the disabled fill.
        val stateList = StateListDrawable().apply {
            addState(
                intArrayOf(-android.R.attr.state_enabled),
                GradientDrawable().apply {
                    cornerRadius = radiusPx
                    setColor(tokenState.core.brand.brandDisabled.toArgb())
                }
            )
            addState(
                intArrayOf(android.R.attr.state_pressed),
                GradientDrawable().apply {
                    cornerRadius = radiusPx
                    setColor(tokenState.core.brand.brandPressed.toArgb())
                }
            )
            // An empty state array matches every state, so this entry must stay last or it would
            // hide the disabled and pressed fills.
            addState(
                intArrayOf(),
                GradientDrawable().apply {
                    cornerRadius = radiusPx
                    setColor(tokenState.core.brand.brand.toArgb())
                }
            )
        }
        button.background = stateList
        // Two entries: disabled text uses the disabled token, and every other state falls through
        // to the empty set and gets the on-color token.
        button.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf()
                ),
                intArrayOf(
                    tokenState.core.text.txtDis.toArgb(),
                    tokenState.core.text.txtOnColor.toArgb()
                )
            )
        )
    }

    /**
     * Outlined variant: each state gets a rounded fill plus a 1 dp stroke, using control and
     * bordered-button tokens.
     */
    private fun applySecondaryButtonTokenStyle(button: Button) {
        val tokenState = OSCWColorTheme.currentColors()
        // Was core.ctrl.bg/pressed, comp.btn.normalFill/normalBorder/disabledBorder and
        // core.text.secondaryNormal/secondaryPressed (an older schema): core.ctrl's bg/ctrlPressed,
        // the bordered (3th) button's cBtn3thFill/cBtn3thBorder/cBtn3thBorderDis, and core.text.txt
        // (the current text group has no pressed token).
        val radiusPx = resources.getDimension(R.dimen.os_cw_button_corner_radius)
        // The stroke width is converted from density-independent pixels, so the border stays about
        // one dp thick on any screen density.
        val strokePx = Util.dp2px(button.context, 1f)
        val stateList = StateListDrawable().apply {
            addState(
                intArrayOf(-android.R.attr.state_enabled),
                GradientDrawable().apply {
                    cornerRadius = radiusPx
                    setColor(tokenState.core.ctrl.bg.toArgb())
                    setStroke(strokePx, tokenState.comp.btn.cBtn3thBorderDis.toArgb())
                }
            )
            // Pressed uses the same color for stroke and fill, so the border merges into the
            // background while the button is held.
            addState(
                intArrayOf(android.R.attr.state_pressed),
                GradientDrawable().apply {
                    cornerRadius = radiusPx
                    setColor(tokenState.core.ctrl.ctrlPressed.toArgb())
                    setStroke(strokePx, tokenState.core.ctrl.ctrlPressed.toArgb())
                }
            )
            addState(
                intArrayOf(),
                GradientDrawable().apply {
                    cornerRadius = radiusPx
                    setColor(tokenState.comp.btn.cBtn3thFill.toArgb())
                    setStroke(strokePx, tokenState.comp.btn.cBtn3thBorder.toArgb())
                }
            )
        }
        button.background = stateList
        // All three states map to the same text token, so the text color does not change when the
        // button is disabled or pressed.
        button.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                ),
                intArrayOf(
                    tokenState.core.text.txt.toArgb(),
                    tokenState.core.text.txt.toArgb(),
                    tokenState.core.text.txt.toArgb()
                )
            )
        )
    }

    /**
     * Chooses the layout inflated for a dynamic button: true selects the theme-background layout,
     * false the gray-text layout.
     */
    @LayoutRes
    private fun getButtonResId(isBtnBackgroundLogo: Boolean): Int {
        return if (isBtnBackgroundLogo) {
            R.layout.os_cw_btn_theme_bg
        } else {
            R.layout.os_cw_btn_gray_text
        }
    }

    /**
     * Binds the inflated layout to the Builder: close controls, checkbox, the button group chosen
     * by mBtnType, the title chosen by mTitleType, then the body text and its alignment.
     */
    private fun initView(rootView: View) {
        val dftBtn = rootView.findViewById<Button>(R.id.dftBtn)
        val subBtn = rootView.findViewById<Button>(R.id.subBtn)
        val buttonLayout = rootView.findViewById<LinearLayout>(R.id.horizontalBtnLayout)
        val topBottomButtonLayout = rootView.findViewById<LinearLayout>(R.id.verticalBtnLayout)
        val contentTv = rootView.findViewById<TextView>(R.id.contentTv)
        val titleIv = rootView.findViewById<ImageView>(R.id.titleIv)
        val titleTv = rootView.findViewById<TextView>(R.id.titleTv)
        val closeIv = rootView.findViewById<ImageView>(R.id.closeIv)
        val bottomCloseLayout = rootView.findViewById<FrameLayout>(R.id.bottomCloseLayout)
        val bottomCloseIv = rootView.findViewById<ImageView>(R.id.bottomCloseIv)
        val checkBox = rootView.findViewById<AppCompatCheckBox>(R.id.checkbox)
        // The local copy allows smart casts on a mutable property, so the Builder's fields can be
        // read below without null checks.
        val mBuilder = this.mBuilder
        if (mBuilder != null) {
            // Base visibility for the top close icon; the dismiss-type switch below overrides it
            // whenever a dismiss type is set.
            closeIv.visibility = if (mBuilder.mIsCloseButtonVisible) View.VISIBLE else View.GONE
            checkBox?.visibility = if (mBuilder.mIsSupportCheck) View.VISIBLE else View.GONE
            if (mBuilder.mIsSupportCheck) {
                if (mBuilder.mCheckBoxText != null) {
                    checkBox.text = mBuilder.mCheckBoxText
                }
                if (mBuilder.mCheckBoxChangeListener != null) {
                    checkBox.setOnCheckedChangeListener(mBuilder.mCheckBoxChangeListener)
                }
            }
            // A null dismiss type falls into the empty else branch, which leaves closeIv as set
            // from mIsCloseButtonVisible and the bottom close area as the layout defines it.
            when (mBuilder.mDialogDismissType) {
                DialogDismissType.NONE -> {
                    closeIv.visibility = View.GONE
                    bottomCloseLayout.visibility = View.GONE
                }
                DialogDismissType.RIGHT_TOP -> {
                    closeIv.visibility = View.VISIBLE
                    bottomCloseLayout.visibility = View.GONE
                }
                DialogDismissType.BOTTOM -> {
                    closeIv.visibility = View.GONE
                    bottomCloseLayout.visibility = View.VISIBLE
                }
                else -> {}
            }
            // The top and bottom close icons share one handler, so either one dismisses the dialog
            // and then notifies mCloseBtnClickListener.
            closeIv.setOnClickListener { closeBtnClick(this, mBuilder, it) }
            bottomCloseIv.setOnClickListener { closeBtnClick(this, mBuilder, it) }

            // 处理按钮
            when (mBuilder.mBtnType) {
                // Type 0 shows only the fixed primary button; with no default listener, a click
                // dismisses the dialog.
                0 -> {
                    // 单按钮
                    dftBtn.visibility = View.VISIBLE
                    subBtn.visibility = View.GONE
                    topBottomButtonLayout.visibility = View.GONE
                    buttonLayout.visibility = View.GONE
                    applyPrimaryButtonTokenStyle(dftBtn)
                    dftBtn.text = mBuilder.mDefaultBtnText
                    dftBtn.setOnClickListener { defaultBtnClickOrDismiss(mBuilder, this, it) }
                }
                1 -> {
                    // 两个按钮
                    dftBtn.visibility = View.GONE
                    subBtn.visibility = View.GONE
                    topBottomButtonLayout.visibility = View.GONE
                    buttonLayout.visibility = View.VISIBLE
                    // A width of 0 with weight 1 on both buttons splits the horizontal row into
                    // two equal halves, whatever the text lengths.
                    val leftLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                    leftLayoutParams.weight = 1f
                    // The 5 dp end margin here and the 5 dp start margin on the right button leave
                    // a 10 dp gap between the two.
                    leftLayoutParams.marginEnd = Util.dp2px(rootView.context, 5F)
                    val leftBtn = makeButton(false, mBuilder.mLeftBtnText, mBuilder.mLeftBtnClickListener, leftLayoutParams)
                    leftBtn.setOnClickListener { leftBtnClick(mBuilder, this, it) }
                    // Buttons are added to a layout inflated fresh in each onCreateDialog call, so
                    // a recreated dialog does not gather duplicate buttons.
                    buttonLayout.addView(leftBtn)

                    val rightLayoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                    rightLayoutParams.weight = 1f
                    rightLayoutParams.marginStart = Util.dp2px(rootView.context, 5F)
                    val rightBtn = makeButton(true, mBuilder.mRightBtnText, mBuilder.mRightBtnClickListener, rightLayoutParams)
                    rightBtn.setOnClickListener { rightBtnClick(mBuilder, this, it) }
                    buttonLayout.addView(rightBtn)
                }
                2 -> {
                    // 上下两个按钮
                    dftBtn.visibility = View.GONE
                    subBtn.visibility = View.GONE
                    topBottomButtonLayout.visibility = View.VISIBLE
                    buttonLayout.visibility = View.GONE

                    // Stacked buttons fill the width at a fixed 40 dp height; the 8 dp bottom
                    // margin here and 8 dp top margin below leave a 16 dp gap.
                    val topLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(rootView.context, 40F))
                    topLayoutParams.bottomMargin = Util.dp2px(rootView.context, 8F)
                    val topBtn = makeButton(true, mBuilder.mTopBtnText, mBuilder.mTopBtnClickListener, topLayoutParams)
                    topBtn.setOnClickListener { topBtnClick(mBuilder, this, it) }
                    topBottomButtonLayout.addView(topBtn)

                    val bottomLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(rootView.context, 40F))
                    bottomLayoutParams.topMargin = Util.dp2px(rootView.context, 8F)
                    val bottomBtn = makeButton(false, mBuilder.mBottomBtnText, mBuilder.mBottomBtnClickListener, bottomLayoutParams)
                    bottomBtn.setOnClickListener { bottomBtnClick(mBuilder, this, it) }
                    topBottomButtonLayout.addView(bottomBtn)
                    // Only this stacked layout supports the countdown: the top button starts
                    // disabled and startTimer enables it and restores mTopBtnText when the count
                    // ends.
                    if (mBuilder.mIsCountDownDialog) {
                        topBtn.isEnabled = false
                        startTimer(mBuilder.mCountDownDuration, mBuilder.mCountDownBtnText, mBuilder.mTopBtnText, topBtn)
                    }
                }
                // Type 3 hides every button container, so the dialog can be closed only through
                // close icons, back or outside touch, as the other options allow.
                3 -> {
                    // 无按钮
                    dftBtn.visibility = View.GONE
                    subBtn.visibility = View.GONE
                    topBottomButtonLayout.visibility = View.GONE
                    buttonLayout.visibility = View.GONE
                }
                // Type 4 shows the fixed secondary button with outlined styling; with no default
                // listener, a click dismisses the dialog.
                4 -> {
                    dftBtn.visibility = View.GONE
                    subBtn.visibility = View.VISIBLE
                    topBottomButtonLayout.visibility = View.GONE
                    buttonLayout.visibility = View.GONE
                    applySecondaryButtonTokenStyle(subBtn)
                    subBtn.text = mBuilder.mDefaultBtnText
                    subBtn.setOnClickListener { defaultBtnClick(mBuilder, this, it) }
                }
            }
            // A title type outside 0 to 3 matches no branch, so both title views keep their layout
            // visibility.
            when (mBuilder.mTitleType) {
                0 -> {
                    // 文字标题，隐藏图标
                    titleIv.visibility = View.GONE
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = mBuilder.mTitleText
                }
                // Only the text is hidden here; the icon keeps its layout visibility and may still
                // receive an icon below.
                1 -> // 无标题
                    titleTv.visibility = View.GONE
                2 -> {
                    // 文字标题
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = mBuilder.mTitleText
                }
                3 -> {
                    // 隐藏图标和标题
                    titleIv.visibility = View.GONE
                    titleTv.visibility = View.GONE
                }
            }
            // The icon is applied only when it is still visible after the title switch, and a null
            // drawable keeps whatever image the layout supplies.
            if (titleIv.visibility == View.VISIBLE) {
                if (mBuilder.mTitleIconDrawable != null) {
                    titleIv.setImageDrawable(mBuilder.mTitleIconDrawable)
                }
            }
            // 正文
            if (mBuilder.mSpannableString == null) {
                // 普通文字
                contentTv.text = mBuilder.mContentText
                // Scrolling movement lets plain body text scroll inside the TextView when it is
                // taller than the view.
                contentTv.movementMethod = ScrollingMovementMethod.getInstance()
            } else {
                // 实现超链接
                contentTv.text = mBuilder.mSpannableString
                // A spannable body takes priority over mContentText; link movement makes clickable
                // spans respond to taps, and the transparent highlight removes the tint a tapped
                // span would otherwise get.
                contentTv.movementMethod = LinkMovementMethod.getInstance()
                contentTv.highlightColor = ContextCompat.getColor(contentTv.context, android.R.color.transparent)
                contentTv.setTextColor(ContextCompat.getColor(contentTv.context, hik.common.os.skinmanagement.R.color.os_theme_text_common))
            }
            // Centering is only ever switched on here; when the flag is false, the gravity from
            // the layout stays.
            if (mBuilder.mIsTextContentCenter) {
                contentTv.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    /**
     * Creates a styled button for the horizontal or stacked rows, with the given text, click
     * listener and layout params; true gives the primary look, false the secondary.
     */
    private fun makeButton(
        isBtnBackgroundLogo: Boolean,
        btnText: String,
        btnClickListener: DialogInterface.OnClickListener?,
        layoutParams: LinearLayout.LayoutParams
    ): Button {
        // Inflating with a null parent drops the root layout params from the XML, which is why
        // layoutParams is set explicitly below.
        val button = requireActivity().layoutInflater.inflate(getButtonResId(isBtnBackgroundLogo), null) as Button
        button.text = btnText
        button.setOnClickListener { makeButtonClick(btnClickListener, this, it) }
        button.layoutParams = layoutParams
        if (isBtnBackgroundLogo) {
            applyPrimaryButtonTokenStyle(button)
        } else {
            applySecondaryButtonTokenStyle(button)
        }
        return button
    }

    /**
     * Stores the started timer in the timer field so onDestroy can cancel it while ticks are still
     * pending.
     */
    @SuppressLint("SetTextI18n")
    private fun startTimer(countDownDuration: Int, countDownBtnText: String, btnText: String, topBtn: Button) {
        // The timer runs one second longer than countDownDuration, and the button is re-enabled
        // from onTick once whole seconds reach 0, or from onFinish if that tick never comes. For example,
        // 5 gives a 6000 ms timer: the label counts from about "(5s)" down to "(1s)", then the
        // tick with under 1000 ms left restores btnText and enables the button.
        timer = object : CountDownTimer((countDownDuration + 1) * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates toward zero: 2300 ms left shows "(2s)", and anything
                // under 1000 ms gives 0.
                val second = millisUntilFinished / 1000
                if (second != 0L) {
                    topBtn.text = "$countDownBtnText ($second" + "s)"
                } else {
                    topBtn.isEnabled = true
                    topBtn.text = btnText
                }
            }

            // Safety net for when the final sub-second tick is skipped; enabling again and
            // resetting the text has no extra effect if onTick already did it.
            override fun onFinish() {
                topBtn.isEnabled = true
                topBtn.text = btnText
            }
        }.start()
    }

    /**
     * Attaches the options and returns the same instance so it can be chained right after
     * construction, as build() does.
     */
    fun builder(builder: Builder): PromptDialogInternal {
        mBuilder = builder
        return this
    }

    /**
     * Reached when the dialog is cancelled by the framework, such as a touch outside; back presses
     * are consumed by dialogKeyDown instead, which calls the cancel listener itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (mBuilder != null && mBuilder!!.mCancelListener != null) {
            mBuilder!!.mCancelListener!!.onCancel(dialog)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Phones in landscape get the landscape layout, while pads use the portrait layout in
        // either orientation.
        val customContainer: View = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !PhoneModelUtils.isPad(requireContext())) {
            requireActivity().layoutInflater.inflate(R.layout.os_cw_prompt_landscape_dialog, null)
        } else {
            requireActivity().layoutInflater.inflate(R.layout.os_cw_prompt_dialog, null)
        }

        // The dialog is built directly with the prompt style rather than from a layout inflated by
        // the fragment.
        val dialog = Dialog(requireActivity(), R.style.os_cw_prompt_dialog)
        // A fully transparent window background lets the layout's own background and shape be the
        // only visible frame.
        val colorDrawable = ColorDrawable(0x00000000)
        dialog.window?.setBackgroundDrawable(colorDrawable)
        // Window features must be requested before content is added, so this call has to come
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(customContainer)
        val mBuilder = this.mBuilder
        if (mBuilder != null) {
            // Cancel flags come from the Builder; without one, the Dialog defaults stay in place
            // and no key listener is installed.
            dialog.setCancelable(mBuilder.mIsCancelable) // 是否可通过返回键关闭对话框
            dialog.setCanceledOnTouchOutside(mBuilder.mIsCancelableOnTouchOutSide) // 如果设置为false时,dialog外边屏幕被触摸不会消失。
            // Routes key events through dialogKeyDown so back presses follow mIsCancelable and
            // reach mCancelListener.
            dialog.setOnKeyListener { di: DialogInterface, i: Int, keyEvent: KeyEvent ->
                dialogKeyDown(mBuilder, di, i, keyEvent)
            }
        }
        // Runs after setContentView on the same container, so handlers are bound to the views the
        // dialog actually shows.
        initView(customContainer)
        return dialog
    }


    /**
     * Cancelling stops onTick and onFinish from writing to a button whose dialog is gone; a null
     * timer means no countdown was started.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * Delegates to Util with a fixed tag, so every prompt dialog shown through this method is
     * added under the same tag.
     */
    override fun show(fragmentManager: FragmentManager) {
        Util.showDialogFragment(this, fragmentManager, "PromptDialogInternal")
    }

    /**
     * Collects dialog options through chained setters that return this; string resource overloads
     * resolve text right away with the Context passed in.
     */
    class Builder(context: Context) {
        private val mContext: Context = context
        internal var mTitleText: String = ""
        internal var mTitleIconDrawable: Drawable? = null
        internal var mContentText: String = ""
        /**
         * Defaults to type 1, which hides the title text unless setTitleType changes it.
         */
        @Type.DialogTitle
        internal var mTitleType = 1

        /**
         * Defaults to type 0, the single primary button.
         */
        @Type.DialogBtn
        internal var mBtnType = 0

        /**
         * Listeners may stay null: the default button then dismisses the dialog, and the other
         * buttons and close controls simply skip the call.
         */
        internal var mDefaultBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mLeftBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mRightBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mTopBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mBottomBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mCloseBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mCheckBoxChangeListener: CompoundButton.OnCheckedChangeListener? = null
        internal var mCancelListener: DialogInterface.OnCancelListener? = null
        /**
         * Button texts default to empty strings, so a button whose text is never set appears with
         * no label.
         */
        internal var mDefaultBtnText: String = ""
        internal var mLeftBtnText: String = ""
        internal var mRightBtnText: String = ""
        internal var mTopBtnText: String = ""
        internal var mBottomBtnText: String = ""

        /**
         * 设置对话框标题
         */
        fun setTitle(@StringRes title: Int): Builder {
            // The resource is resolved at call time with the Builder's Context, so a later locale
            // change does not update the stored title.
            return setTitle(mContext.getString(title))
        }

        fun setTitle(title: String): Builder {
            mTitleText = title
            return this
        }

        fun setTitleIcon(iconDrawable: Drawable?): Builder {
            mTitleIconDrawable = iconDrawable
            return this
        }

        /**
         * 设置对话框内容
         */
        fun setContent(@StringRes content: Int): Builder {
            return setContent(mContext.getString(content))
        }

        fun setContent(content: String): Builder {
            mContentText = content
            return this
        }

        /**
         * 设置标题类型
         */
        fun setTitleType(@Type.DialogTitle titleType: Int): Builder {
            mTitleType = titleType
            return this
        }

        /**
         * 设置按钮类型
         */
        fun setBtnType(@Type.DialogBtn btnType: Int): Builder {
            mBtnType = btnType
            return this
        }

        /**
         * 设置对话框默认按钮点击事件
         */
        fun setDefaultBtnClickListener(defaultBtnClickListener: DialogInterface.OnClickListener?): Builder {
            mDefaultBtnClickListener = defaultBtnClickListener
            return this
        }

        /**
         * 设置对话框左边按钮点击事件
         */
        fun setLeftBtnClickListener(leftBtnClickListener: DialogInterface.OnClickListener?): Builder {
            mLeftBtnClickListener = leftBtnClickListener
            return this
        }

        /**
         * 设置对话框右边按钮点击事件
         */
        fun setRightBtnClickListener(rightBtnClickListener: DialogInterface.OnClickListener?): Builder {
            mRightBtnClickListener = rightBtnClickListener
            return this
        }

        /**
         * 设置对话框顶部按钮点击事件
         */
        fun setTopBtnClickListener(topBtnClickListener: DialogInterface.OnClickListener?): Builder {
            mTopBtnClickListener = topBtnClickListener
            return this
        }

        /**
         * 设置对话框底部按钮点击事件
         */
        fun setBottomBtnClickListener(bottomBtnClickListener: DialogInterface.OnClickListener?): Builder {
            mBottomBtnClickListener = bottomBtnClickListener
            return this
        }

        /**
         * 设置对话框可撤销
         *
         * @param cancelable       是否可撤销，包括按返回键撤销以及触摸除对话框外区域撤销
         * @param canceledOnTouchOutside 是否可触摸除对话框外区域撤销
         */
        fun setCancelable(cancelable: Boolean, canceledOnTouchOutside: Boolean): Builder {
            // 设置对话框可取消
            mIsCancelable = cancelable
            // Both flags are only stored here; onCreateDialog applies them to the Dialog, and
            // dialogKeyDown checks mIsCancelable again on each back press.
            mIsCancelableOnTouchOutSide = canceledOnTouchOutside
            return this
        }

        /**
         * 设置对话框取消监听器
         */
        fun setCancelListener(cancelListener: DialogInterface.OnCancelListener?): Builder {
            mCancelListener = cancelListener
            return this
        }

        /**
         * 设置对话框默认按钮文字
         */
        fun setDefaultBtnText(@StringRes resId: Int): Builder {
            return setDefaultBtnText(mContext.getString(resId))
        }

        fun setDefaultBtnText(text: String): Builder {
            mDefaultBtnText = text
            return this
        }

        /**
         * 设置对话框左边按钮文字
         */
        fun setLeftBtnText(@StringRes resId: Int): Builder {
            return setLeftBtnText(mContext.getString(resId))
        }

        fun setLeftBtnText(text: String): Builder {
            mLeftBtnText = text
            return this
        }

        /**
         * 设置对话框右边按钮文字
         */
        fun setRightBtnText(@StringRes resId: Int): Builder {
            return setRightBtnText(mContext.getString(resId))
        }

        fun setRightBtnText(text: String): Builder {
            mRightBtnText = text
            return this
        }

        /**
         * 设置对话框顶部按钮文字
         */
        fun setTopBtnText(@StringRes resId: Int): Builder {
            return setTopBtnText(mContext.getString(resId))
        }

        fun setTopBtnText(text: String): Builder {
            mTopBtnText = text
            return this
        }

        /**
         * 设置对话框底部按钮文字
         */
        fun setBottomBtnText(@StringRes resId: Int): Builder {
            return setBottomBtnText(mContext.getString(resId))
        }

        fun setBottomBtnText(text: String): Builder {
            mBottomBtnText = text
            return this
        }

        /**
         * 设置关闭按钮点击事件
         */
        fun setCloseBtnClickListener(CloseBtnClickListener: DialogInterface.OnClickListener?): Builder {
            mCloseBtnClickListener = CloseBtnClickListener
            return this
        }

        /**
         * 设置关闭按钮是否可见
         */
        fun setCloseButtonVisible(isCloseButtonVisible: Boolean): Builder {
            mIsCloseButtonVisible = isCloseButtonVisible
            return this
        }

        /**
         * 设置对话框关闭类型
         */
        fun setDialogDismissType(dialogDismissType: DialogDismissType): Builder {
            mDialogDismissType = dialogDismissType
            return this
        }

        /**
         * 设置正文文字可以点击，支持超链接
         */
        fun setSpannableContent(spannableString: SpannableStringBuilder?): Builder {
            // A non-null value replaces mContentText in the body; passing null returns to plain
            // text.
            mSpannableString = spannableString
            return this
        }

        /**
         * 设置是否支持CheckBox
         */
        fun setSupportCheckBoxInfo(isSupportCheck: Boolean, text: String, listener: CompoundButton.OnCheckedChangeListener?): Builder {
            // The text and listener are stored even when isSupportCheck is false, but initView
            // applies them only when it is true.
            mIsSupportCheck = isSupportCheck
            mCheckBoxText = text
            mCheckBoxChangeListener = listener
            return this
        }

        /**
         * 设正文文字居中
         */
        fun setTextContentCenter(isTextContentCenter: Boolean): Builder {
            mIsTextContentCenter = isTextContentCenter
            return this
        }

        /**
         * 设置支持倒计时弹窗，留空则不显示倒计时
         */
        fun setSupportCountdownDialog(countDownBtnText: String, countDownDuration: Int): Builder {
            mCountDownBtnText = countDownBtnText
            mCountDownDuration = countDownDuration
            // An empty label turns the countdown off; for example, ("Wait", 3) turns it on with a
            // 3 second count, and it takes effect only with the stacked button type.
            mIsCountDownDialog = countDownBtnText.isNotEmpty()
            return this
        }

        /**
         * 构建对话框
         */
        fun build(): PromptDialogInternal {
            // Each call creates a new fragment that shares this Builder, so later setter calls
            // also change dialogs already built from it.
            return PromptDialogInternal().builder(this)
        }

        internal var mCustomContentView: View? = null
        /**
         * Stays null unless set, which keeps close-icon visibility under mIsCloseButtonVisible
         * alone.
         */
        internal var mDialogDismissType: DialogDismissType? = null
        internal var mSpannableString: SpannableStringBuilder? = null
        internal var mCheckBoxText: String? = null
        internal var mCountDownBtnText: String = ""
        /**
         * Used only when a non-empty countdown label is set; setSupportCountdownDialog replaces it
         * every time it is called.
         */
        internal var mCountDownDuration: Int = 5
        internal var mIsSupportCheck: Boolean = false
        internal var mIsShowCancelIcon: Boolean = true
        internal var mIsCancelable: Boolean = true
        internal var mIsCancelableOnTouchOutSide: Boolean = true

        /**
         * 关闭按钮是否可见
         */
        internal var mIsCloseButtonVisible: Boolean = true

        /**
         * 当前对话框正文是否居中
         */
        internal var mIsTextContentCenter: Boolean = false

        /**
         * 当前对话框是否支持倒计时
         */
        internal var mIsCountDownDialog: Boolean = false

    }

    /**
     * Click and key helpers receive the fragment and Builder explicitly, so the lambdas in
     * initView and onCreateDialog pass them at call time.
     */
    companion object {

        /**
         * Passes the fragment's Dialog, which can be null, and which 1 to the bottom listener; the
         * dialog stays open unless the listener closes it.
         */
        private fun bottomBtnClick(builder: Builder, dialog: PromptDialogInternal, it: View?) {
            builder.mBottomBtnClickListener?.onClick(dialog.dialog, 1)
        }

        private fun leftBtnClick(builder: Builder, dialog: PromptDialogInternal, it: View?) {
            builder.mLeftBtnClickListener?.onClick(dialog.dialog, 2)
        }

        private fun topBtnClick(builder: Builder, dialog: PromptDialogInternal, it: View?) {
            builder.mTopBtnClickListener?.onClick(dialog.dialog, 0)
        }

        /**
         * Dismisses the Dialog before notifying, so the listener receives a Dialog that is already
         * dismissed.
         */
        private fun closeBtnClick(dialog: PromptDialogInternal, builder: Builder, it: View?) {
            dialog.dialog?.dismiss()
            builder.mCloseBtnClickListener?.onClick(dialog.dialog, -3)
        }

        /**
         * A set listener replaces the default dismissal, so the dialog stays open unless the
         * listener closes it; with no listener the fragment dismisses itself.
         */
        private fun defaultBtnClick(builder: Builder, dialog: PromptDialogInternal, it: View?) {
            val dftBtnClickListener = builder.mDefaultBtnClickListener
            if (dftBtnClickListener != null) {
                dftBtnClickListener.onClick(dialog.dialog, 0)
            } else {
                dialog.dismiss()
            }
        }

        private fun rightBtnClick(builder: Builder, dialog: PromptDialogInternal, it: View?) {
            builder.mRightBtnClickListener?.onClick(dialog.dialog, 0)
        }

        /**
         * Used by the single primary button: calls the default listener with which 0 when present,
         * and otherwise dismisses the fragment.
         */
        private fun defaultBtnClickOrDismiss(builder: Builder, dialog: PromptDialogInternal, it: View?) {
            val dftBtnClickListener = builder.mDefaultBtnClickListener
            if (dftBtnClickListener != null) {
                dftBtnClickListener.onClick(dialog.dialog, 0)
            } else {
                dialog.dismiss()
            }
        }

        /**
         * Every dynamic button reports BUTTON_NEUTRAL as its which value.
         */
        private fun makeButtonClick(btnClickListener: DialogInterface.OnClickListener?, dialog: PromptDialogInternal, it: View?) {
            btnClickListener?.onClick(dialog.dialog, DialogInterface.BUTTON_NEUTRAL)
        }

        /**
         * Handles only the back key: when cancelable, it calls the cancel listener and dismisses;
         * other keys return false and keep normal handling.
         */
        private fun dialogKeyDown(builder: Builder, di: DialogInterface, i: Int, keyEvent: KeyEvent): Boolean {
            if (i == KeyEvent.KEYCODE_BACK) {
                if (builder.mIsCancelable) {
                    if (builder.mCancelListener != null) {
                        builder.mCancelListener!!.onCancel(di)
                    }
                    di.dismiss()
                }
                // Returning true consumes back even when not cancelable, so a non-cancelable
                // dialog ignores back completely.
                return true
            }
            return false
        }
    }
}
