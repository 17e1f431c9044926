/*
 * Shows a modal prompt whose texts, listeners and flags are gathered in a Builder. The make
 * overloads pick one of three button areas: two buttons side by side, up to three stacked buttons,
 * or one count-down button. build() attaches the Builder to a new fragment. onCreateDialog then
 * inflates the layout, applies the cancel settings and back-key handling, and calls initView to
 * fill the views. Each button click goes through a companion function that calls the matching
 * listener and then dismisses the fragment, while any count-down timer started by initView is
 * cancelled in onDestroy.
 */
package hik.common.os.commonwidget.fragment.inner

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.util.Util

internal class MessageBoxInternal : PromptDialog() {

    /**
     * Set only through builder(). When it is null, every mBuilder?.apply block is skipped and the
     * inflated layout keeps its own defaults, including its button areas and title.
     */
    private var mBuilder: Builder? = null

    /**
     * Only assigned for count-down dialogs. It is kept in a field so onDestroy can cancel it and
     * stop ticks from writing to a button after the fragment is gone.
     */
    private var timer: CountDownTimer? = null

    /**
     * Exactly one button area is configured per call. mIsCountDownDialog is checked first and wins
     * even when mIsLayoutVertical is also set; only otherwise does mIsLayoutVertical choose
     * between the stacked and the side-by-side buttons.
     */
    private fun initView(rootView: View) {
        val titleTv = rootView.findViewById<TextView>(R.id.titleTv)
        val horizontalBtnLayout = rootView.findViewById<LinearLayout>(R.id.horizontalBtnLayout)
        val verticalBtnLayout = rootView.findViewById<LinearLayout>(R.id.verticalBtnLayout)
        val countDownBtn = rootView.findViewById<Button>(R.id.countDownBtn)
        // Applies only when the flag is true; null and false both keep the layout's own title
        // lines. Truncating at the end keeps the start of a long title visible and marks the cut
        // with an ellipsis, since multi-line text views only support end truncation.
        if (mBuilder?.whetherShowFullyTitle == true) {
            titleTv.maxLines = 3
            titleTv.ellipsize = TextUtils.TruncateAt.END
        }

        mBuilder?.apply {
            // Without a drawable the image card keeps whatever visibility the layout gives it,
            // since this branch only ever makes it visible.
            if (mTopImgDrawable != null) {
                val topImg =
                    rootView.findViewById<ImageView>(R.id.topIv)
                topImg.setImageDrawable(mTopImgDrawable)
                rootView.findViewById<CardView>(R.id.topImageCv).visibility =
                    View.VISIBLE
            }
            // The two content-only make overloads never set a title, so with them mTitleText stays
            // empty and the title view is removed from the layout.
            if (mTitleText.isEmpty()) {
                titleTv.visibility = View.GONE
            } else {
                titleTv.visibility = View.VISIBLE
                titleTv.text = mTitleText
            }
            val contentTv = rootView.findViewById<TextView>(R.id.contentTv)
            // Lets content that is longer than the view's height be scrolled inside the text view.
            contentTv.movementMethod = ScrollingMovementMethod.getInstance()
            contentTv.text = mContentText

            if (mIsCountDownDialog) {
                horizontalBtnLayout.visibility = View.GONE
                verticalBtnLayout.visibility = View.GONE
                // The button starts disabled and only the timer enables it, so the right listener
                // cannot fire before the count-down ends.
                countDownBtn.isEnabled = false
                countDownBtn.visibility = View.VISIBLE
                // the count-down button reports through the right button listener
                countDownBtn.setOnClickListener { onRightBtnAction(this, this@MessageBoxInternal, it) }
                startTimer(mCountDownDuration, mCountDownBtnText, countDownBtn)
            } else {
                if (!mIsLayoutVertical) {
                    horizontalBtnLayout.visibility = View.VISIBLE
                    verticalBtnLayout.visibility = View.GONE
                    val leftBtn = rootView.findViewById<Button>(R.id.leftBtn)
                    // A null mMajorBtnColor leaves the layout's text colors in place. No Builder
                    // setter shown here assigns it, so it keeps its null default unless set
                    // directly inside the module.
                    mMajorBtnColor?.let {
                        leftBtn.setTextColor(it)
                    }

                    leftBtn.setText(mLeftBtnText)
                    leftBtn.setOnClickListener { onLeftBtnClick(this, this@MessageBoxInternal, it) }

                    val rightBtn = rootView.findViewById<Button>(R.id.rightBtn)
                    mMajorBtnColor?.let {
                        rightBtn.setTextColor(it)
                    }

                    rightBtn.setText(mRightBtnText)
                    rightBtn.setOnClickListener { onRightBtnClick(this, this@MessageBoxInternal, it) }

                    // This runs after the mMajorBtnColor step above, so when the colors differ the
                    // left button shows os_txt even if a major color was given, while the right
                    // button keeps the major color.
                    if (!mIsButtonSameColor) {
                        leftBtn.setTextColor(
                            ContextCompat.getColor(
                                contentTv.context, hik.common.os.skinmanagement.R.color.os_txt
                            )
                        )
                    }
                } else {
                    horizontalBtnLayout.visibility = View.GONE
                    verticalBtnLayout.visibility = View.VISIBLE
                    // The top button is always shown in this layout. The mid and bottom buttons
                    // appear only when their text is non-empty, each together with the divider
                    // view above it. For example, make(title, content, topBtnText) leaves both
                    // texts empty, so only the top button shows.
                    val topBtn = rootView.findViewById<Button>(R.id.topBtn)
                    topBtn.text = mTopBtnText
                    mMajorBtnColor?.let {
                        topBtn.setTextColor(it)
                    }
                    topBtn.setOnClickListener { onTopBtnClick(this, this@MessageBoxInternal, it) }
                    val midBtn = rootView.findViewById<Button>(R.id.midBtn)
                    val topView = rootView.findViewById<View>(R.id.topView)
                    if (mMidBtnText.isNotEmpty()) {
                        midBtn.text = mMidBtnText
                        midBtn.setOnClickListener { onMidBtnClick(this, this@MessageBoxInternal, it) }
                        midBtn.visibility = View.VISIBLE
                        topView.visibility = View.VISIBLE
                    } else {
                        midBtn.visibility = View.GONE
                        topView.visibility = View.GONE
                    }
                    val bottomBtn = rootView.findViewById<Button>(R.id.bottomBtn)
                    val midView = rootView.findViewById<View>(R.id.midView)
                    if (mBottomBtnText.isNotEmpty()) {
                        bottomBtn.text = mBottomBtnText
                        bottomBtn.setOnClickListener { onBottomBtnClick(this, this@MessageBoxInternal, it) }
                        bottomBtn.visibility = View.VISIBLE
                        midView.visibility = View.VISIBLE
                    } else {
                        bottomBtn.visibility = View.GONE
                        midView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Stores the started timer in the timer field, replacing any previous reference; initView
     * calls it once for each view it builds.
     */
    @SuppressLint("SetTextI18n")
    private fun startTimer(countDownDuration: Int, countDownBtnText: String, countDownBtn: Button) {
        // The timer runs one second longer than countDownDuration so the whole-seconds value can
        // reach 0 in a tick. For example, 5 gives 6000 ms, and 4300 ms left shows "text (4s)". The
        // button is enabled in onTick once under 1000 ms remain, or in onFinish if that tick never
        // comes.
        timer = object : CountDownTimer((countDownDuration + 1) * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 999 ms gives 0 and takes the enabling
                // branch, while a first tick just under 6000 ms for a duration of 5 shows "(5s)".
                val time = millisUntilFinished / 1000
                if (time != 0L) {
                    countDownBtn.text = "$countDownBtnText (${time}s)"
                } else {
                    countDownBtn.isEnabled = true
                    countDownBtn.text = countDownBtnText
                }
            }

            override fun onFinish() {
                countDownBtn.isEnabled = true
                countDownBtn.text = countDownBtnText
            }

        }.start()
    }

    /**
     * Stores the Builder and returns this for chaining. It must run before the dialog is created,
     * or onCreateDialog sees a null builder.
     */
    fun builder(builder: Builder): MessageBoxInternal {
        this.mBuilder = builder
        return this
    }

    /**
     * Builds a plain Dialog rather than an AlertDialog, so the inflated layout supplies all of the
     * visible content and buttons.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.os_cw_messagebox, null)
        val dialog = Dialog(requireActivity(), R.style.os_cw_prompt_dialog)
        // A transparent window background keeps the dialog's default frame from being drawn behind
        // the layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before content is added, so this has to
        // come before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        mBuilder?.apply {
            dialog.setCancelable(mIsCancelable)
            dialog.setCanceledOnTouchOutside(mIsCancelableOnTouchOutSide)
            // The lambda captures the Builder, so the back key follows the Builder's mIsCancelable
            // flag.
            dialog.setOnKeyListener { di, keyCode, event -> onDialogKey(this, di, keyCode, event) }
        }
        // initView works on the inflated view directly and starts the count-down timer, so the
        // timer begins when the dialog is created.
        initView(view)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onTick and onFinish from running against the destroyed dialog's
        // button.
        timer?.cancel()
    }

    /**
     * Each make overload sets only the fields it names. For example, calling the count-down make
     * after a vertical one leaves mIsLayoutVertical true, but initView still shows only the
     * count-down button.
     */
    class Builder {
        internal var mContentText = ""
        internal var mTitleText = ""
        internal var mLeftBtnText = ""
        internal var mRightBtnText = ""
        internal var mTopBtnText = ""
        internal var mMidBtnText = ""
        internal var mBottomBtnText = ""
        internal var mTopImgDrawable: Drawable? = null
        internal var mRightBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mLeftBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mTopBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mMidBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mBottomBtnClickListener: DialogInterface.OnClickListener? = null
        internal var mIsButtonSameColor: Boolean = false
        internal var mIsLayoutVertical: Boolean = false
        internal var mIsCountDownDialog: Boolean = false

        /**
         * Nullable, but initView treats null and false alike; only true switches the title to
         * three lines with an end ellipsis.
         */
        internal var whetherShowFullyTitle: Boolean? = null

        internal var mMajorBtnColor: ColorStateList? = null

        /**
         * A vertical layout with no title; because the title stays empty, the title view is
         * hidden.
         */
        fun make(content: String, topBtnText: String, midBtnText: String, bottomBtnText: String): Builder {
            this.mContentText = content
            this.mTopBtnText = topBtnText
            this.mMidBtnText = midBtnText
            this.mBottomBtnText = bottomBtnText
            this.mIsLayoutVertical = true
            return this
        }

        fun make(title: String, content: String, topBtnText: String): Builder {
            this.mTitleText = title
            this.mContentText = content
            this.mTopBtnText = topBtnText
            this.mIsLayoutVertical = true
            return this
        }

        /**
         * A vertical layout with a title. Passing an empty midBtnText or bottomBtnText hides that
         * button and its divider.
         */
        fun make(title: String, content: String, topBtnText: String, midBtnText: String, bottomBtnText: String): Builder {
            this.mTitleText = title
            this.mContentText = content
            this.mTopBtnText = topBtnText
            this.mMidBtnText = midBtnText
            this.mBottomBtnText = bottomBtnText
            this.mIsLayoutVertical = true
            return this
        }

        /**
         * countDownTime is in seconds. mIsLayoutVertical is not changed here, since
         * mIsCountDownDialog takes precedence in initView.
         */
        fun make(title: String, content: String, countDownBtnText: String, countDownTime: Int): Builder {
            this.mTitleText = title
            this.mContentText = content
            this.mCountDownBtnText = countDownBtnText
            this.mCountDownDuration = countDownTime
            this.mIsCountDownDialog = true
            return this
        }

        /**
         * With isButtonSameColor false, initView recolors the left button to os_txt so it differs
         * from the right one.
         */
        fun make(title: String, content: String, leftBtnText: String, rightBtnText: String, isButtonSameColor: Boolean): Builder {
            this.mTitleText = title
            this.mContentText = content
            this.mLeftBtnText = leftBtnText
            this.mRightBtnText = rightBtnText
            this.mIsButtonSameColor = isButtonSameColor
            this.mIsLayoutVertical = false
            return this
        }

        fun make(content: String, leftBtnText: String, rightBtnText: String, isButtonSameColor: Boolean): Builder {
            this.mContentText = content
            this.mLeftBtnText = leftBtnText
            this.mRightBtnText = rightBtnText
            this.mIsButtonSameColor = isButtonSameColor
            this.mIsLayoutVertical = false
            return this
        }

        internal var mCountDownBtnText = ""

        /**
         * Used when no count-down make overload sets a time. It only affects dialogs with
         * mIsCountDownDialog set.
         */
        internal var mCountDownDuration = 5

        /**
         * Read both by onCreateDialog for setCancelable and by onDialogKey, which decides whether
         * the back key dismisses the dialog.
         */
        internal var mIsCancelable = true

        internal var mIsCancelableOnTouchOutSide = true

        fun setTopBtnClickListener(listener: DialogInterface.OnClickListener?): Builder {
            this.mTopBtnClickListener = listener
            return this
        }

        fun setMidBtnClickListener(listener: DialogInterface.OnClickListener?): Builder {
            this.mMidBtnClickListener = listener
            return this
        }

        fun setBottomBtnClickListener(listener: DialogInterface.OnClickListener?): Builder {
            this.mBottomBtnClickListener = listener
            return this
        }

        fun setLeftBtnClickListener(listener: DialogInterface.OnClickListener?): Builder {
            this.mLeftBtnClickListener = listener
            return this
        }

        fun setRightBtnClickListener(listener: DialogInterface.OnClickListener?): Builder {
            this.mRightBtnClickListener = listener
            return this
        }

        fun setTopImage(imgDrawable: Drawable?): Builder {
            this.mTopImgDrawable = imgDrawable
            return this
        }

        fun setButtonSameColor(isButtonSameColor: Boolean): Builder {
            this.mIsButtonSameColor = isButtonSameColor
            return this
        }

        /**
         * The two flags are independent. For example, (true, false) lets the back key close the
         * dialog, but a touch outside does not.
         */
        fun setCancelable(cancelable: Boolean, canceledOnTouchOutside: Boolean): Builder {
            this.mIsCancelable = cancelable
            this.mIsCancelableOnTouchOutSide = canceledOnTouchOutside
            return this
        }

        fun setWhetherShowFullyTitle(whetherShowFullyTitle: Boolean?): Builder {
            this.whetherShowFullyTitle = whetherShowFullyTitle
            return this
        }

        /**
         * Each call returns a new fragment that shares this Builder instance, so later changes to
         * the Builder reach any fragment that has not yet created its views.
         */
        fun build(): MessageBoxInternal {
            return MessageBoxInternal().builder(this)
        }
    }

    /**
     * Shows the dialog through Util with the fixed tag "MessageBoxInternal".
     */
    override fun show(fragmentManager: FragmentManager) {
        Util.showDialogFragment(this, fragmentManager, "MessageBoxInternal")
    }

    companion object {

        @JvmStatic
        private fun onDialogKey(builder: Builder, di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (builder.mIsCancelable) {
                    di.dismiss()
                }
                return true
            }
            return false
        }

        @JvmStatic
        @Suppress(names = ["UNUSED_PARAMETER"])
        fun onLeftBtnClick(builder: Builder, messageBox: MessageBoxInternal, v: View) {
            // Every button reports BUTTON_NEUTRAL as the which argument, so a listener cannot tell
            // buttons apart by it. The listener runs before dismiss, while messageBox.dialog is
            // still showing.
            builder.mLeftBtnClickListener?.onClick(messageBox.dialog, DialogInterface.BUTTON_NEUTRAL)
            messageBox.dismiss()
        }

        @JvmStatic
        @Suppress(names = ["UNUSED_PARAMETER"])
        fun onRightBtnClick(builder: Builder, messageBox: MessageBoxInternal, v: View) {
            builder.mRightBtnClickListener?.onClick(messageBox.dialog, DialogInterface.BUTTON_NEUTRAL)
            messageBox.dismiss()
        }

        @JvmStatic
        @Suppress(names = ["UNUSED_PARAMETER"])
        fun onRightBtnAction(builder: Builder, messageBox: MessageBoxInternal, v: View) {
            // Same steps as onRightBtnClick. It is used by the count-down button, so that button
            // shares the right-button listener.
            builder.mRightBtnClickListener?.onClick(messageBox.dialog, DialogInterface.BUTTON_NEUTRAL)
            messageBox.dismiss()
        }

        @JvmStatic
        @Suppress(names = ["UNUSED_PARAMETER"])
        fun onTopBtnClick(builder: Builder, messageBox: MessageBoxInternal, v: View) {
            // A null listener is skipped, but the fragment is still dismissed, so every shown
            // button closes the dialog.
            builder.mTopBtnClickListener?.onClick(messageBox.dialog, DialogInterface.BUTTON_NEUTRAL)
            messageBox.dismiss()
        }

        @JvmStatic
        @Suppress(names = ["UNUSED_PARAMETER"])
        fun onMidBtnClick(
            builder: Builder,
            messageBox: MessageBoxInternal,
            v: View,
        ) {
            builder.mMidBtnClickListener?.onClick(messageBox.dialog, DialogInterface.BUTTON_NEUTRAL)
            messageBox.dismiss()
        }

        @JvmStatic
        @Suppress(names = ["UNUSED_PARAMETER"])
        fun onBottomBtnClick(
            builder: Builder,
            messageBox: MessageBoxInternal,
            v: View,
        ) {
            builder.mBottomBtnClickListener?.onClick(messageBox.dialog, DialogInterface.BUTTON_NEUTRAL)
            messageBox.dismiss()
        }
    }

}
