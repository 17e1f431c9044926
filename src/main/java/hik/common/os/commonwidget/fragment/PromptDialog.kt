/*
 * Collects dialog settings in a Builder and turns them into one of two dialogs: a message box made
 * by MessageBoxInternal or a prompt dialog made by PromptDialogInternal, each set up through its
 * own inner builder. A caller first calls one show* method, which creates a fresh inner builder,
 * records which kind is active, and fills in title, content, button texts and click listeners at
 * call time. The setter methods only store values in Builder fields, and build() later copies
 * those values into the active inner builder and returns the dialog made from it. The companion
 * constants serve both as button identifiers and as positions in the caller's text and listener
 * lists, so a list size is compared against a constant plus one.
 */
package hik.common.os.commonwidget.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.fragment.inner.MessageBoxInternal
import hik.common.os.commonwidget.fragment.inner.PromptDialogInternal
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

/**
 * PromptDialog弹框组件。
 *
 */
@Suppress("DEPRECATION")
open class PromptDialog : DialogFragment() {
    /**
     * Button identifiers. They are the which values handed to callers' listeners in the BASIC
     * message box, and the indices into button text and listener lists, so a list of two items is
     * matched against BUTTON_NEGATIVE + 1.
     */
    companion object {
        /**
         * Identifier of the positive button; also index 0 in the button text and listener lists.
         */
        const val BUTTON_POSITIVE = 0

        /** Identifier of the negative button. */
        const val BUTTON_NEGATIVE = 1

        /** Identifier of the neutral button. */
        const val BUTTON_NEUTRAL = 2

        const val Max_Title_Line = 3
    }

    /**
     * Empty in this class, so calling it on a plain PromptDialog shows nothing; the dialog to
     * display is the one returned by Builder.build().
     */
    open fun show(fragmentManager: FragmentManager){}

    /**
     * Fluent builder in which each method returns this. State is split in two: fields kept here
     * are applied in build(), while the inner builders are filled by the show* methods at the
     * moment they are called.
     */
    class Builder(context: Context) {

        /**
         * Used to load icon drawables and to construct the prompt builder; the message box builder
         * is constructed without it.
         */
        private val mContext: Context = context

        /** 弹窗类型：消息弹窗 */
        private val TYPE_MESSAGE_BOX = 1

        /** 弹窗类型：提示弹窗 */
        private val TYPE_PROMPT_DIALOG = 2

        /** 消息框弹框builder */
        private lateinit var mMessageBoxBuilder: MessageBoxInternal.Builder
        /** 提示弹框builder */
        private lateinit var mPromptDialogBuilder: PromptDialogInternal.Builder

        /** 倒计时弹框 */
        private var mIsCountDownDialog = false
        /** 倒计时时长 */
        private var mCountDownDuration : Int = 5
        /** 倒计时按钮 */
        private var mCountDownBtnText : String = ""

        /** 弹窗类型 */
        private var mDialogType: Int = TYPE_MESSAGE_BOX
        /** 弹框是否可以点击返回按钮返回 */
        private var mIsCancelable = true
        /** 弹框是否可以触摸屏幕外区域返回 */
        private var mIsCancelableOnTouchOutSide = true
        /** 弹框关闭按钮是否显示 */
        private var mIsCloseButtonVisible = true
        /** 弹框关闭类型 */
        private var mDialogDismissType = DialogDismissType.NONE
        /** 左上角关闭按钮事件 */
        private var mCloseBtnClickListener : DialogInterface.OnClickListener? = null
        /** 是否支持checkbox */
        private var mSupportCheckBox : Boolean =false
        /** checkbox的文案 */
        private var mCheckBoxText: String ?= null
        /** checkbox的状态修改监听事件 */
        private var mCheckBoxChangeListener : CompoundButton.OnCheckedChangeListener? =null
        /** 弹框的取消监听 */
        private var mCancelListener: DialogInterface.OnCancelListener? = null
        /** 内容文字是否居中 */
        private var isTextContentCenter =false
        /** 自定义的Spannable内容 */
        private var spannableStringBuilder:SpannableStringBuilder? = null
        /** 是否显示完整的标题 */
        private var whetherShowFullyTitle: Boolean? = null

        /**
         * A show* method must run first. mDialogType starts as TYPE_MESSAGE_BOX and both inner
         * builders are lateinit, so build() on a fresh Builder reads mMessageBoxBuilder before it
         * is assigned, and Kotlin throws UninitializedPropertyAccessException.
         */
        fun build(): PromptDialog {
            if (mDialogType == TYPE_MESSAGE_BOX) {
                // The message box receives only the two cancel flags from the stored settings.
                // Close button, dismiss type, spannable text, centring, checkbox, countdown and
                // cancel listener are applied only on the prompt branch below.
                mMessageBoxBuilder.setCancelable(mIsCancelable, mIsCancelableOnTouchOutSide)
                val msgDlg: MessageBoxInternal = MessageBoxInternal()
                return msgDlg.builder(mMessageBoxBuilder)
            } else {
                // Every stored value is pushed here whether or not its setter was called, so unset
                // fields reach the prompt builder as their defaults: close button visible,
                // DialogDismissType.NONE, no spannable, not centred, no checkbox with text "" in
                // place of null, countdown text "" with duration 5, and null listeners.
                mPromptDialogBuilder.setCancelable(mIsCancelable, mIsCancelableOnTouchOutSide)
                mPromptDialogBuilder
                    .setCloseButtonVisible(mIsCloseButtonVisible)
                    .setCloseBtnClickListener(mCloseBtnClickListener)
                    .setDialogDismissType(mDialogDismissType)
                    .setSpannableContent(spannableStringBuilder)
                    .setTextContentCenter(isTextContentCenter)
                    .setSupportCheckBoxInfo(mSupportCheckBox,mCheckBoxText ?:"",mCheckBoxChangeListener)
                    .setSupportCountdownDialog(mCountDownBtnText,mCountDownDuration)
                    .setCancelListener(mCancelListener)
                // A new dialog instance is created on each build() call. Two build() calls
                // therefore yield two dialogs configured from the same inner builder object.
                val promptDialog:PromptDialogInternal = PromptDialogInternal()
                return promptDialog.builder(mPromptDialogBuilder)
            }
        }

        ///////////////////////////////////////////////////////////////////////////
        // region2 对外接口
        ///////////////////////////////////////////////////////////////////////////

        /**
         * region2.1 【提示弹窗】显示可带icon的弹框
         *
         * @param title               标题
         * @param drawableIcon        标题icon，null：没有icon
         * @param detailText          内容
         * @param buttonTextList      按钮的文本
         * @param buttonClickListener 按钮的点击事件
         */
        fun showPromptDialog(title: String?, @DrawableRes drawableIcon: Int? = null,
                             detailText: String, buttonTextList: List<String>,
                             buttonClickListener: List<DialogInterface.OnClickListener>? = null): Builder {
            // Each call replaces the prompt builder, so anything an earlier show* call put on it
            // is dropped. The outer Builder's setter fields are kept, because build() applies them
            // later.
            mPromptDialogBuilder = PromptDialogInternal.Builder(mContext)
            mDialogType = TYPE_PROMPT_DIALOG

            // The layout follows the number of button texts. One text gives btnType 0 with a
            // single default button. Two or more give btnType 2 with top and bottom buttons from
            // the first two texts, and any further texts are ignored. With an empty list neither
            // branch runs, so the fresh builder gets no title, content or buttons.
            when {
                buttonTextList.size == BUTTON_POSITIVE + 1 -> {

                    // The default listener is a wrapper that forwards dialog and which unchanged
                    // to the caller's first listener, and does nothing when the listener list is
                    // null.
                    mPromptDialogBuilder
                        .setBtnType(0)
                        .setTitleType(when {
                            // The branch order matters: a missing icon yields title type 0 even
                            // when a title is given. Example: icon null with title "Delete" gives
                            // 0; icon set with title "" gives 1; icon set with title "Delete"
                            // gives 2.
                            drawableIcon == null     -> 0
                            title.isNullOrEmpty()    -> 1
                            else                     -> 2
                        })
                        .setTitleIcon(drawableIcon?.let{ AppCompatResources.getDrawable(mContext, it) })
                        .setTitle(title ?: "")
                        .setContent(detailText)
                        .setDefaultBtnText(buttonTextList[BUTTON_POSITIVE])
                        .setDefaultBtnClickListener(DialogInterface.OnClickListener { dialog, which ->
                            buttonClickListener?.get(0)?.onClick(dialog, which)
                        })

                }

                // BUTTON_NEGATIVE is 1, so this matches two or more texts.
                buttonTextList.size > BUTTON_NEGATIVE -> {

                    // In this layout the default listener is also wired to the first listener,
                    // alongside the top and bottom listeners attached below.
                    mPromptDialogBuilder
                        .setBtnType(2)
                        .setTitleType(when {
                            drawableIcon == null     -> 0
                            title.isNullOrEmpty()    -> 1
                            else                     -> 2
                        })
                        .setTitleIcon(drawableIcon?.let{ AppCompatResources.getDrawable(mContext, it) })
                        .setTitle(title ?: "")
                        .setContent(detailText)
                        .setTopBtnText(buttonTextList[BUTTON_POSITIVE])
                        .setBottomBtnText(buttonTextList[BUTTON_NEGATIVE])
                        .setDefaultBtnClickListener(DialogInterface.OnClickListener { dialog, which ->
                            buttonClickListener?.get(0)?.onClick(dialog, which)
                        })

                    // Listeners are matched by their own count, independently of the text count.
                    // One listener goes to the top button, two go to top and bottom in order, and
                    // any other count, including a null list, attaches neither.
                    when (buttonClickListener?.size) {
                        BUTTON_POSITIVE + 1 -> {
                            mPromptDialogBuilder.setTopBtnClickListener(
                                DialogInterface.OnClickListener { dialog, which ->
                                    buttonClickListener[0].onClick(dialog, which)
                                })
                        }

                        BUTTON_NEGATIVE + 1 -> {
                            mPromptDialogBuilder.setTopBtnClickListener(
                                DialogInterface.OnClickListener { dialog, which ->
                                    buttonClickListener[0].onClick(dialog, which)
                                })
                                .setBottomBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, which ->
                                        buttonClickListener[1].onClick(dialog, which)
                                    })
                        }
                    }

                }
            }

            // Returns the same Builder so the call can be chained into setters and build().
            return this
        }

        /**
         * region2.2 带type的提示弹框
         *
         * @param type                 弹框类型
         * @param title                标题
         * @param detailText           内容
         * @param buttonTextList       按钮文本列表
         * @param buttonClickListener  按钮点击事件列表
         * @param majorButtonTextColor BASIC类型弹框主按钮的文字颜色
         */
        fun showDialogWithType(type: DialogType, title: String?, detailText: String,
                               buttonTextList: List<String>,
                               buttonClickListener: List<DialogInterface.OnClickListener>? = null,
                               majorButtonTextColor: ColorStateList? = null): Builder {
            // The listed icon types all lead to the prompt dialog. They differ only in the icon
            // and, for the _SUB_BTN variants, in the single-button layout. BASIC leads to the
            // message box instead.
            when (type) {
                DialogType.ERROR, DialogType.WARN, DialogType.TIP, DialogType.QUESTTION,
                DialogType.SUCCESS, DialogType.ERROR_SUB_BTN, DialogType.WARN_SUB_BTN,
                DialogType.TIP_SUB_BTN, DialogType.QUESTTION_SUB_BTN, DialogType.SUCCESS_SUB_BTN -> {

                    // 如果存在title，则显示icon和标题；如果没有title，则仅显示icon
                    val bitmap: Drawable? = when (type) {
                        // Each type shares one icon with its _SUB_BTN variant. Within this outer
                        // branch only ERROR and ERROR_SUB_BTN reach the else case.
                        DialogType.SUCCESS, DialogType.SUCCESS_SUB_BTN -> {
                            AppCompatResources.getDrawable(mContext, R.drawable.os_cw_icon_complete)
                        }

                        DialogType.WARN, DialogType.WARN_SUB_BTN -> {
                            AppCompatResources.getDrawable(mContext, R.drawable.os_cw_icon_pop_warning)
                        }

                        DialogType.TIP, DialogType.TIP_SUB_BTN -> {
                            AppCompatResources.getDrawable(mContext, R.drawable.os_cw_prompt_icon_logo_info)
                        }

                        DialogType.QUESTTION, DialogType.QUESTTION_SUB_BTN -> {
                            AppCompatResources.getDrawable(mContext, R.drawable.os_cw_prompt_icon_logo_question)
                        }

                        else -> {
                            AppCompatResources
                                .getDrawable(mContext, R.drawable.os_cw_prompt_icon_logo_info_error)
                        }
                    }

                    // As in showPromptDialog, any prompt builder from an earlier call is discarded
                    // here.
                    mPromptDialogBuilder = PromptDialogInternal.Builder(mContext)
                    mDialogType = TYPE_PROMPT_DIALOG

                    when {
                        // Branches are tried in order, and an empty text list wins even when
                        // listeners are passed. With one listener, such a text-less dialog still
                        // gets a top listener from the count switch below.
                        buttonTextList.isEmpty() -> {
                            // 不存在按钮文本
                            mPromptDialogBuilder
                                .setBtnType(3)
                                .setTitleType(when {
                                    // Title type 0 is not chosen here, because an icon resource is
                                    // requested for every listed type. A null or empty title gives
                                    // 1, meaning icon only; otherwise 2.
                                    title.isNullOrEmpty() -> 1
                                    else -> 2
                                })
                                .setTitleIcon(bitmap)
                                .setTitle(title ?: "")
                                .setContent(detailText)
                        }

                        // 点击事件的数量为1
                        (buttonClickListener?.size == 1 || buttonTextList.size == BUTTON_POSITIVE + 1) -> {
                        // The single-button layout is chosen by one listener or one text. Two texts
                        // with one listener still give one button, showing the
                        // first text.
                        mPromptDialogBuilder
                            .setBtnType(when (type) {
                                // Example: TIP_SUB_BTN with one text gives btnType 4, and plain
                                // TIP gives 0. The default listener set at the end of this chain
                                // is the caller's listener itself via getOrNull(0), not a wrapper,
                                // so it is null when no listeners are passed.
                                DialogType.SUCCESS_SUB_BTN,
                                DialogType.QUESTTION_SUB_BTN,
                                DialogType.WARN_SUB_BTN,
                                DialogType.TIP_SUB_BTN,
                                DialogType.ERROR_SUB_BTN -> {
                                    4
                                }

                                else -> {
                                    0
                                }
                            })
                            .setTitleType(when {
                                title.isNullOrEmpty() -> 1
                                else                   -> 2
                            })
                            .setTitleIcon(bitmap)
                            .setTitle(title ?: "")
                            .setContent(detailText)
                            .setDefaultBtnText(buttonTextList[BUTTON_POSITIVE])
                            .setDefaultBtnClickListener(buttonClickListener?.getOrNull(0))
                    }

                    // Reached only with two or more texts and a listener count other than one;
                    // texts after the second are ignored. Unlike showPromptDialog, no default
                    // listener is set in this layout.
                    buttonTextList.size > BUTTON_NEGATIVE ->
                        mPromptDialogBuilder
                            .setBtnType(2)
                            .setTitleType(when {
                                title.isNullOrEmpty() -> 1
                                else                   -> 2
                            })
                            .setTitleIcon(bitmap)
                            .setTitle(title ?: "")
                            .setContent(detailText)
                            .setTopBtnText(buttonTextList[BUTTON_POSITIVE])
                            .setBottomBtnText(buttonTextList[BUTTON_NEGATIVE])
                }

                    // This runs after whichever layout was chosen above, and its wrappers pass the
                    // framework's which through unchanged. In the single-button layout, one
                    // listener is therefore attached both as the default and as the top listener.
                    when (buttonClickListener?.size) {
                        // One listener: only the top button gets a wrapper.
                        BUTTON_POSITIVE + 1 -> {
                            mPromptDialogBuilder.setTopBtnClickListener(
                                DialogInterface.OnClickListener { dialog, which ->
                                    buttonClickListener[0].onClick(dialog, which)
                                })
                        }

                        // Two listeners: index 0 goes to the top button and index 1 to the bottom
                        // button.
                        BUTTON_NEGATIVE + 1 -> {
                            mPromptDialogBuilder
                                .setTopBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, which ->
                                        buttonClickListener[0].onClick(dialog, which)
                                    })
                                .setBottomBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, which ->
                                        buttonClickListener[1].onClick(dialog, which)
                                    })
                        }
                    }
                }

                DialogType.BASIC -> {
                    // A fresh message box builder replaces any earlier one. A prompt builder left
                    // from an earlier call stays assigned, but build() ignores it because
                    // mDialogType now selects the message box.
                    mMessageBoxBuilder = MessageBoxInternal.Builder()
                    mDialogType = TYPE_MESSAGE_BOX

                    // Assigned directly as a field before make(); a null colour is stored as null.
                    mMessageBoxBuilder.mMajorBtnColor = majorButtonTextColor

                    // One, two or three texts select the matching make overload. An empty list or
                    // more than three texts skip make entirely, leaving the builder without title
                    // or content. A null title becomes "".
                    when (buttonTextList.size) {
                        BUTTON_POSITIVE + 1 -> {
                            mMessageBoxBuilder.make(
                                title ?: "",
                                detailText,
                                buttonTextList[BUTTON_POSITIVE])
                        }

                        BUTTON_NEGATIVE + 1 -> {
                            mMessageBoxBuilder.make(
                                title ?: "",
                                detailText,
                                buttonTextList[BUTTON_POSITIVE],
                                buttonTextList[BUTTON_NEGATIVE],
                                false
                            )
                        }
                        // Three texts map in order to positive, negative and neutral.
                        BUTTON_NEUTRAL + 1 -> {
                            mMessageBoxBuilder.make(
                                title ?: "",
                                detailText,
                                buttonTextList[BUTTON_POSITIVE],
                                buttonTextList[BUTTON_NEGATIVE],
                                buttonTextList[BUTTON_NEUTRAL])
                        }
                    }
                    //是否显示完整标题
                    mMessageBoxBuilder.setWhetherShowFullyTitle(whetherShowFullyTitle)

                    // The full-title flag just above is read from the outer field at this moment,
                    // so Builder.setWhetherShowFullyTitle must be called before this method to
                    // take effect. The wrappers below discard the framework's which and pass the
                    // button's list position instead. For two buttons, a tap on the right one
                    // calls buttonClickListener[1].onClick(dialog, 1).
                    when (buttonClickListener?.size) {
                        // One listener: the top button, reported as BUTTON_POSITIVE.
                        BUTTON_POSITIVE + 1 -> {
                            mMessageBoxBuilder.setTopBtnClickListener(
                                DialogInterface.OnClickListener { dialog, _ ->
                                    buttonClickListener[0].onClick(dialog, BUTTON_POSITIVE)
                                })
                        }

                        // The two-button message box uses left and right slots, while the one- and
                        // three-button cases use top, middle and bottom.
                        BUTTON_NEGATIVE + 1 -> {
                            mMessageBoxBuilder.setLeftBtnClickListener(
                                DialogInterface.OnClickListener { dialog, _ ->
                                    buttonClickListener[0].onClick(dialog, BUTTON_POSITIVE)
                                })
                                .setRightBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        buttonClickListener[1].onClick(dialog, BUTTON_NEGATIVE)
                                    })
                        }

                        // Three listeners: top, middle and bottom, reported as 0, 1 and 2.
                        BUTTON_NEUTRAL + 1 -> {
                            mMessageBoxBuilder.setTopBtnClickListener(
                                DialogInterface.OnClickListener { dialog, _ ->
                                    buttonClickListener[0].onClick(dialog, BUTTON_POSITIVE)
                                })
                                .setMidBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        buttonClickListener[1].onClick(dialog, BUTTON_NEGATIVE)
                                    })
                                .setBottomBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        buttonClickListener[2].onClick(dialog, BUTTON_NEUTRAL)
                                    })
                        }
                    }
                }
            }

            return this
        }

        /**
         * 带type的提示弹框，BASIC类型不设置主按钮文字颜色
         *
         * @param type                弹框类型
         * @param title               标题
         * @param detailText          内容
         * @param buttonTextList      按钮文本列表
         * @param buttonClickListener 按钮点击事件列表
         */
        fun showDialogWithType(type: DialogType, title: String?, detailText: String,
                               buttonTextList: List<String>,
                               buttonClickListener: List<DialogInterface.OnClickListener>? = null): Builder {
            // Same branching as the overload above, except that BASIC leaves mMajorBtnColor
            // untouched. The two bodies repeat each other, so a change to one must be copied to
            // the other to keep both overloads alike.
            when (type) {
                DialogType.ERROR, DialogType.WARN, DialogType.TIP, DialogType.QUESTTION,
                DialogType.SUCCESS, DialogType.ERROR_SUB_BTN, DialogType.WARN_SUB_BTN,
                DialogType.TIP_SUB_BTN, DialogType.QUESTTION_SUB_BTN, DialogType.SUCCESS_SUB_BTN -> {

                    // 如果存在title，则显示icon和标题；如果没有title，则仅显示icon
                    val bitmap: Drawable? = when (type) {
                        DialogType.SUCCESS, DialogType.SUCCESS_SUB_BTN -> {
                            AppCompatResources.getDrawable(mContext, R.drawable.os_cw_icon_complete)
                        }

                        DialogType.WARN, DialogType.WARN_SUB_BTN -> {
                            AppCompatResources.getDrawable(mContext, R.drawable.os_cw_icon_pop_warning)
                        }

                        DialogType.TIP, DialogType.TIP_SUB_BTN -> {
                            AppCompatResources.getDrawable(mContext, R.drawable.os_cw_prompt_icon_logo_info)
                        }

                        DialogType.QUESTTION, DialogType.QUESTTION_SUB_BTN -> {
                            AppCompatResources.getDrawable(mContext, R.drawable.os_cw_prompt_icon_logo_question)
                        }

                        else -> {
                            AppCompatResources
                                .getDrawable(mContext, R.drawable.os_cw_prompt_icon_logo_info_error)
                        }
                    }

                    // Replaces any earlier prompt builder, as in the overload above.
                    mPromptDialogBuilder = PromptDialogInternal.Builder(mContext)
                    mDialogType = TYPE_PROMPT_DIALOG

                    when {
                        // An empty text list gives btnType 3: icon, title and content with no
                        // buttons.
                        buttonTextList.isEmpty() -> {
                            // 不存在按钮文本
                            mPromptDialogBuilder
                                .setBtnType(3)
                                .setTitleType(when {
                                    title.isNullOrEmpty() -> 1
                                    else -> 2
                                })
                                .setTitleIcon(bitmap)
                                .setTitle(title ?: "")
                                .setContent(detailText)
                        }

                        // 点击事件的数量为1
                        (buttonClickListener?.size == 1 || buttonTextList.size == BUTTON_POSITIVE + 1) -> {
                            // The single-button layout is chosen when there is one listener or one
                            // text. The _SUB_BTN types give btnType 4, and all others give 0.
                            mPromptDialogBuilder
                                .setBtnType(when (type) {
                                    DialogType.SUCCESS_SUB_BTN,
                                    DialogType.QUESTTION_SUB_BTN,
                                    DialogType.WARN_SUB_BTN,
                                    DialogType.TIP_SUB_BTN,
                                    DialogType.ERROR_SUB_BTN -> {
                                        4
                                    }

                                    else -> {
                                        0
                                    }
                                })
                                .setTitleType(when {
                                    title.isNullOrEmpty() -> 1
                                    else                   -> 2
                                })
                                .setTitleIcon(bitmap)
                                .setTitle(title ?: "")
                                .setContent(detailText)
                                .setDefaultBtnText(buttonTextList[BUTTON_POSITIVE])
                                .setDefaultBtnClickListener(buttonClickListener?.getOrNull(0))
                        }

                        // Two or more texts with a listener count other than one: top and bottom
                        // buttons from the first two texts.
                        buttonTextList.size > BUTTON_NEGATIVE ->
                            mPromptDialogBuilder
                                .setBtnType(2)
                                .setTitleType(when {
                                    title.isNullOrEmpty() -> 1
                                    else                   -> 2
                                })
                                .setTitleIcon(bitmap)
                                .setTitle(title ?: "")
                                .setContent(detailText)
                                .setTopBtnText(buttonTextList[BUTTON_POSITIVE])
                                .setBottomBtnText(buttonTextList[BUTTON_NEGATIVE])
                    }

                    // The wrappers forward the framework's which unchanged. One listener goes to
                    // the top button, and two go to top and bottom.
                    when (buttonClickListener?.size) {
                        BUTTON_POSITIVE + 1 -> {
                            mPromptDialogBuilder.setTopBtnClickListener(
                                DialogInterface.OnClickListener { dialog, which ->
                                    buttonClickListener[0].onClick(dialog, which)
                                })
                        }

                        BUTTON_NEGATIVE + 1 -> {
                            mPromptDialogBuilder
                                .setTopBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, which ->
                                        buttonClickListener[0].onClick(dialog, which)
                                    })
                                .setBottomBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, which ->
                                        buttonClickListener[1].onClick(dialog, which)
                                    })
                        }
                    }
                }

                // No colour is assigned on this path, so the message box keeps whatever
                // mMajorBtnColor a fresh builder starts with.
                DialogType.BASIC -> {
                    mMessageBoxBuilder = MessageBoxInternal.Builder()
                    mDialogType = TYPE_MESSAGE_BOX

                    // As above, counts other than one to three skip make.
                    when (buttonTextList.size) {
                        BUTTON_POSITIVE + 1 -> {
                            mMessageBoxBuilder.make(
                                title ?: "",
                                detailText,
                                buttonTextList[BUTTON_POSITIVE])
                        }

                        BUTTON_NEGATIVE + 1 -> {
                            mMessageBoxBuilder.make(
                                title ?: "",
                                detailText,
                                buttonTextList[BUTTON_POSITIVE],
                                buttonTextList[BUTTON_NEGATIVE],
                                false
                            )
                        }
                        BUTTON_NEUTRAL + 1 -> {
                            mMessageBoxBuilder.make(
                                title ?: "",
                                detailText,
                                buttonTextList[BUTTON_POSITIVE],
                                buttonTextList[BUTTON_NEGATIVE],
                                buttonTextList[BUTTON_NEUTRAL])
                        }
                    }
                    //是否显示完整标题
                    mMessageBoxBuilder.setWhetherShowFullyTitle(whetherShowFullyTitle)

                    // The which values 0, 1 and 2 sent to callers come from the companion
                    // constants, not from the tap event.
                    when (buttonClickListener?.size) {
                        BUTTON_POSITIVE + 1 -> {
                            mMessageBoxBuilder.setTopBtnClickListener(
                                DialogInterface.OnClickListener { dialog, _ ->
                                    buttonClickListener[0].onClick(dialog, BUTTON_POSITIVE)
                                })
                        }

                        BUTTON_NEGATIVE + 1 -> {
                            mMessageBoxBuilder.setLeftBtnClickListener(
                                DialogInterface.OnClickListener { dialog, _ ->
                                    buttonClickListener[0].onClick(dialog, BUTTON_POSITIVE)
                                })
                                .setRightBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        buttonClickListener[1].onClick(dialog, BUTTON_NEGATIVE)
                                    })
                        }

                        BUTTON_NEUTRAL + 1 -> {
                            mMessageBoxBuilder.setTopBtnClickListener(
                                DialogInterface.OnClickListener { dialog, _ ->
                                    buttonClickListener[0].onClick(dialog, BUTTON_POSITIVE)
                                })
                                .setMidBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        buttonClickListener[1].onClick(dialog, BUTTON_NEGATIVE)
                                    })
                                .setBottomBtnClickListener(
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        buttonClickListener[2].onClick(dialog, BUTTON_NEUTRAL)
                                    })
                        }
                    }
                }
            }

            // Returns this for chaining into build().
            return this
        }

        /**
         *【提示弹窗】适用于传入带图片的提示弹框
         *
         * @param image               标题图片，null：不显示标题图片
         * @param title               标题
         * @param detailText          内容
         * @param buttonTextList      按钮文本
         * @param buttonClickListener 按钮点击事件
         *
         */
        fun showImageDialog(image: Drawable?, title: String, detailText: String,
                            buttonTextList: List<String>,
                            buttonClickListener: List<DialogInterface.OnClickListener>? = null): Builder {
            // Image dialogs always use the message box. The title is non-null here, so no ""
            // substitution is needed. Neither the full-title flag nor a button colour is applied
            // on this path.
            mMessageBoxBuilder = MessageBoxInternal.Builder()
            mDialogType = TYPE_MESSAGE_BOX

            // setTopImage is applied to the result of make only for one to three texts, so with
            // other counts the image is never set.
            when (buttonTextList.size) {
                BUTTON_POSITIVE + 1 -> {
                    mMessageBoxBuilder.make(title, detailText, buttonTextList[BUTTON_POSITIVE])
                        .setTopImage(image)
                }

                BUTTON_NEGATIVE + 1 -> {
                    mMessageBoxBuilder.make(
                        title,
                        detailText,
                        buttonTextList[BUTTON_POSITIVE],
                        buttonTextList[BUTTON_NEGATIVE],
                        false
                    )
                        .setTopImage(image)
                }

                BUTTON_NEUTRAL + 1 -> {
                    mMessageBoxBuilder.make(
                        title,
                        detailText,
                        buttonTextList[BUTTON_POSITIVE],
                        buttonTextList[BUTTON_NEGATIVE],
                        buttonTextList[BUTTON_NEUTRAL])
                        .setTopImage(image)
                }
            }

            // Unlike the BASIC branch of showDialogWithType, these wrappers forward the
            // framework's which unchanged rather than the list position.
            when (buttonClickListener?.size) {
                // One listener goes to the top button.
                BUTTON_POSITIVE + 1 -> {
                    mMessageBoxBuilder.setTopBtnClickListener(
                        DialogInterface.OnClickListener { dialog, which ->
                            buttonClickListener[0].onClick(dialog, which)
                        })
                }

                BUTTON_NEGATIVE + 1 -> {
                    mMessageBoxBuilder.setLeftBtnClickListener(
                        DialogInterface.OnClickListener { dialog, which ->
                            buttonClickListener[0].onClick(dialog, which)
                        })
                        .setRightBtnClickListener(
                            DialogInterface.OnClickListener { dialog, which ->
                                buttonClickListener[1].onClick(dialog, which)
                            })
                }

                // Three listeners go to top, middle and bottom in list order.
                BUTTON_NEUTRAL + 1 -> {
                    mMessageBoxBuilder.setTopBtnClickListener(
                        DialogInterface.OnClickListener { dialog, which ->
                            buttonClickListener[0].onClick(dialog, which)
                        })
                        .setMidBtnClickListener(
                            DialogInterface.OnClickListener { dialog, which ->
                                buttonClickListener[1].onClick(dialog, which)
                            })
                        .setBottomBtnClickListener(
                            DialogInterface.OnClickListener { dialog, which ->
                                buttonClickListener[2].onClick(dialog, which)
                            })
                }
            }

            // Returns this for chaining into build().
            return this
        }

        /**
         * 【提示弹窗】 显示有倒计时的弹框
         *
         * @param title                 标题
         * @param detailText            内容
         * @param buttonText            倒计时按钮文本
         * @param countDownTime         倒计时
         * @param buttonOnClickListener 倒计时按钮的点击后事件
         */
        fun showCountDownDialog(
            title: String,
            detailText: String,
            buttonText: String,
            countDownTime: Int,
            buttonOnClickListener: DialogInterface.OnClickListener? = null
        ): Builder {
            // This countdown uses the message box. The values stored by setSupportCountdownDialog
            // reach only the prompt builder, so they do not affect a dialog made through this
            // path.
            mMessageBoxBuilder = MessageBoxInternal.Builder()
            mDialogType = TYPE_MESSAGE_BOX
            // countDownTime goes to the four-argument make overload. The click is attached to the
            // right button, wrapped so that a null buttonOnClickListener makes the tap a no-op.
            mMessageBoxBuilder.make(
                title,
                detailText,
                buttonText,
                countDownTime).setRightBtnClickListener(
                DialogInterface.OnClickListener { dialog, which ->
                    buttonOnClickListener?.onClick(dialog, which)
                }
            )

            // Returns this for chaining into build().
            return this
        }

        ///////////////////////////////////////////////////////////////////////////
        // endregion
        ///////////////////////////////////////////////////////////////////////////

        ///////////////////////////////////////////////////////////////////////////
        // region3 弹框设置接口
        ///////////////////////////////////////////////////////////////////////////

        /**弹框点击回退键，cancel监听*/
        fun setCancelListener(listener: DialogInterface.OnCancelListener?):Builder{
            // Stored here and handed only to the prompt builder in build(); a message box built
            // from this Builder does not receive it.
            mCancelListener = listener
            return this
        }

        /**
         * 设置弹框可取消
         * 设置弹框是否可以通过按钮返回和点击屏幕外部返回
         *
         * @param cancelable      弹框是否可以通过按钮返回
         * @param canceledOnTouchOutside 是否可以通过点击屏幕外部返回
         */
        fun setCancelable(cancelable: Boolean, canceledOnTouchOutside: Boolean): Builder {
            // Both flags are applied in build() to whichever inner builder is active, so this may
            // be called before or after the show* method.
            this.mIsCancelable = cancelable
            this.mIsCancelableOnTouchOutSide = canceledOnTouchOutside

            return this
        }

        /**
         * 设置左上角关闭按钮点击事件
         *
         * @param listener 点击事件
         */
        fun setCloseBtnClickListener(listener: DialogInterface.OnClickListener?): Builder{
            // Read only on the prompt branch of build(); message boxes do not receive it.
            mCloseBtnClickListener = listener
            return this
        }

        /**
         * 设置是否显示左上角关闭按钮
         *
         * @param isVisible 关闭按钮是否可见，默认为可见
         */
        @Deprecated(message = "please replace with setDialogDismissType()")
        fun setCloseButtonVisible(isVisible: Boolean): Builder {
            // Prompt-only: build() passes it solely to the prompt builder. The default is visible.
            mIsCloseButtonVisible = isVisible

            return this
        }

        /**
         * 设置弹框关闭类型
         *
         * @param dialogDismissType 弹框关闭类型
         */
        fun setDialogDismissType(dialogDismissType: DialogDismissType): Builder {
            // Prompt-only, like the close-button flag; the default is DialogDismissType.NONE.
            mDialogDismissType = dialogDismissType

            return this
        }

        /**
         * 设置弹框内容为Spannable文字
         *
         * @param spannableString 自定义的文字, 详情参考@link SpannableString
         */
        fun setSpannableContent(spannableString: SpannableStringBuilder?): Builder{
            // Prompt-only. Passing null clears a value set earlier, since build() passes the field
            // as-is.
            spannableStringBuilder =spannableString
            return this
        }

        /**
         * 设置checkbox的情况，在checkbox的回调中修改具体逻辑
         * 在此做了逻辑，[isSupportCheck] true时，就需要设置[text]和[checkedChangeListener]
         *
         * @param isSupportCheck true : 支持checkbox，false:不支持checkbox，对于gone的情况
         * @param text 对checkbox的文案描述，isSupportCheck=true的时候，[text]不能为空
         * @param checkedChangeListener 对checkbox的回调事件，isSupportCheck=true的时候，
         * [checkedChangeListener]不能为空
         */
        fun setSupportCheckBoxInfo(
            isSupportCheck : Boolean, text:String,
            checkedChangeListener: CompoundButton.OnCheckedChangeListener):Builder{
            // The text is stored as given; build() substitutes "" only while no text has been
            // stored. This applies to the prompt dialog only.
            mSupportCheckBox = isSupportCheck
            mCheckBoxText = text
            mCheckBoxChangeListener=checkedChangeListener

            return this
        }

        /**
         * 设置带倒计时的按钮
         * @param countDownBtnText 倒计时按钮文本
         * @param countDownTime 倒计时长
         */
        fun setSupportCountdownDialog(countDownBtnText: String, countDownTime: Int): Builder {
            // build() passes these values to the prompt builder on every prompt build, so this
            // call only replaces the defaults "" and 5.
            mCountDownBtnText = countDownBtnText
            mCountDownDuration = countDownTime
            mIsCountDownDialog = true

            return this
        }

        /**
         * 设置弹框内容文字是否居中
         * @param isCenter true 居中，false 正常显示
         */
        fun setTextContentCenter(isCenter: Boolean): Builder {
            // Prompt-only; the default is false.
            isTextContentCenter = isCenter

            return this
        }

        /**
         * 设置是否显示完整标题，需在showDialogWithType之前调用，仅对BASIC类型生效
         */
        fun setWhetherShowFullyTitle(whetherShowFullyTitle: Boolean ?): Builder{
            // The value is copied into the message box builder inside showDialogWithType's BASIC
            // branch, so a later call has no effect unless showDialogWithType runs again. The
            // this@Builder qualifier is needed because the parameter shadows the property of the
            // same name.
            this@Builder.whetherShowFullyTitle = whetherShowFullyTitle
            return this
        }
    }


}
