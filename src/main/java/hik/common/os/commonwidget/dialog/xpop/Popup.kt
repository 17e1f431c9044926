/*
 * Turns a set of arguments into a displayed XPopup dialog. Each method creates an XPopup.Builder
 * and may set back-press, touch-outside or drag options on it. It then builds one of the popup
 * view classes from the remaining arguments, binds the builder's options to that view with
 * asCustom, and calls show on the view, so options must be set before asCustom and asCustom must
 * run before show. The object keeps no state between calls, and @JvmStatic lets Java call each
 * method as a static method on Popup. Only the two createShow methods return the shown view, and
 * getDialogHeight derives a pixel height callers can pass as dialogHeight.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import hik.common.os.commonwidget.timepicker.TimePickerType
import hik.common.os.commonwidget.util.ScreenUtils
import hik.common.os.commonwidget.util.Util
import hik.common.os.deviceconfigwebview.utils.NotchSizeUtil

import java.util.Calendar

/**
 *  公共部分弹窗的显示入口
 */

object Popup {

    /**
     * 显示带有单选按钮，并回传选择的item数据的popup
     *
     * @param title 标题
     * @param data 数据集合 以及初始选中状态
     * @param isShowTileLine 是否需要在标题下面显示一根下划线
     * @param dialogHeight 指定弹出框的高度
     * @param isDismissOnTouchOutside 是否能够触摸关闭
     * @param isDismissOnBackPressed 是否能够返回关闭
     * @param onSelectData 选中数据时回调,数据以及下标
     */
    @JvmStatic
    fun createShowSingleLeftSelectPopup(
        context: Context,
        title: String,
        data: List<SingleChoiceLeftStylePopup.ChoicePopViewModel>,
        isShowTileLine: Boolean,
        dialogHeight: Int? = null,
        isDismissOnTouchOutside: Boolean = false,
        isDismissOnBackPressed: Boolean = false,
        onSelectData: (SingleChoiceLeftStylePopup.ChoicePopViewModel, Int) -> Unit
    ): BasePopupView {
        // Each call makes a fresh builder, so options chosen for one popup never carry over to the
        // next; the same context is also handed to the popup view.
        val builder = XPopup.Builder(context)
        builder.dismissOnBackPressed(isDismissOnBackPressed) // 返回键是否可关闭
        builder.dismissOnTouchOutside(isDismissOnTouchOutside) // 点击外部是否可消失
        // onSelectData receives the chosen model together with an Int; dialogHeight is forwarded
        // as given, so null is passed on to SingleChoiceLeftStylePopup unchanged.
        val popView = SingleChoiceLeftStylePopup(
            context,
            title,
            data,
            isShowTileLine,
            dialogHeight,
            onSelectData
        )
        // Binds the options set above to popView. The value asCustom returns is not kept; show is
        // called on popView itself, the same view the builder was given.
        builder.asCustom(popView)
        // Returning the result of show gives the caller a handle on the visible popup. This is the
        // only difference from showSingleLeftSelectPopup, which shows the same popup and returns
        // nothing.
        return popView.show()
    }

    /**
     * 显示带有单选按钮，并回传选择的item数据的popup
     *
     * @param title     标题
     * @param data      数据集合 以及初始选中状态
     * @param isShowTileLine    是否需要在标题下面显示一根下划线
     * @param additionalOperationsText  需要创建数据的文字
     * @param dialogHeight 指定弹出框的高度
     * @param isDismissOnTouchOutside 是否能够触摸关闭
     * @param isDismissOnBackPressed 是否能够返回关闭
     * @param onSelectData 选中数据时回调,数据
     * @param addClick 增加文字下的按钮 点击后回调
     */
    @JvmStatic
    fun <T> createShowSingleSelectPopup(
        context: Context,
        title: String,
        data: List<PopViewModel<out T>>,
        isShowTileLine: Boolean,
        additionalOperationsText: String? = null,
        dialogHeight: Int? = null,
        isDismissOnTouchOutside: Boolean = false,
        isDismissOnBackPressed: Boolean = false,
        addClick: ((Contract<T>) -> Unit)? = null,
        onSelectData: (PopViewModel<out T>) -> Unit,
    ): BasePopupView {
        // Items may carry null data when T is a nullable type. Both are handed to
        // SingleChoiceStylePopup as they are.
        val builder = XPopup.Builder(context)
        builder.dismissOnBackPressed(isDismissOnBackPressed) // 返回键是否可关闭
        builder.dismissOnTouchOutside(isDismissOnTouchOutside) // 点击外部是否可消失
        // additionalOperationsText and addClick default to null and are passed on as null in that
        // case; addClick, when given, receives a Contract typed by the same T as the items.
        val popView = SingleChoiceStylePopup(
            context,
            title,
            data,
            isShowTileLine,
            additionalOperationsText,
            dialogHeight,
            addClick,
            onSelectData
        )
        builder.asCustom(popView)
        // As in createShowSingleLeftSelectPopup, the shown view is returned so the caller can keep
        // control of it.
        return popView.show()
    }

    /**
     * Unlike its replacement, this takes PopViewModel items and a Contract callback and has no
     * isAllDisable or rightClick. No dismiss options are set on the builder, so back-press and
     * touch-outside follow the builder's defaults.
     */
    @Deprecated(message = "please replace with showNewMultipleCheckedPop()")
    @JvmStatic
    fun <T> showMultipleCheckedPop(
        context: Context,
        title: String,
        data: List<PopViewModel<out T>>,
        buttonText: String? = null,
        additionalOperationsText: String? = null,
        dialogHeight: Int? = null,
        isScrollTitleStyle: Boolean = false,
        addClick: ((Contract<T>) -> Unit)? = null,
        onSelectData: (List<PopViewModel<out T>>) -> Unit,
    ) {
        val builder = XPopup.Builder(context)
        val popView = MultipleCheckedPopup(
            context,
            title,
            data,
            buttonText,
            additionalOperationsText,
            dialogHeight,
            isScrollTitleStyle,
            addClick,
            onSelectData
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * Items are MulPopViewModel and the add action receives a MulContract. isAllDisable is
     * forwarded to the popup, and rightClick, when given, is called with an item and an Int.
     * onSelectData receives a list, so several checked items can be reported in one call.
     */
    @JvmStatic
    fun <T> showNewMultipleCheckedPop(
        context: Context,
        title: String,
        data: List<MulPopViewModel<out T>>,
        buttonText: String? = null,
        additionalOperationsText: String? = null,
        dialogHeight: Int? = null,
        isScrollTitleStyle: Boolean = false,
        isAllDisable: Boolean = false,
        addClick: ((MulContract<T>) -> Unit)? = null,
        onSelectData: (List<MulPopViewModel<out T>>) -> Unit,
        rightClick: ((MulPopViewModel<out T>, Int) -> Unit)? = null
    ) {
        val builder = XPopup.Builder(context)
        // The arguments are positional, so swapping isScrollTitleStyle and isAllDisable, both
        // Boolean, would still compile and silently change behaviour.
        val popView = MultipleNewCheckedPopup(
            context,
            title,
            data,
            buttonText,
            additionalOperationsText,
            dialogHeight,
            isScrollTitleStyle,
            isAllDisable,
            addClick,
            onSelectData,
            rightClick
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * Takes the same parameters as showMultipleCheckedPop, but onSelectData receives one
     * PopViewModel instead of a list, and SingleCheckedPopup is built.
     */
    @JvmStatic
    fun <T> showSingleCheckedPop(
        context: Context,
        title: String,
        data: List<PopViewModel<out T>>,
        buttonText: String? = null,
        additionalOperationsText: String? = null,
        dialogHeight: Int? = null,
        isScrollTitleStyle: Boolean = false,
        addClick: ((Contract<T>) -> Unit)? = null,
        onSelectData: (PopViewModel<out T>) -> Unit,
    ) {
        // No dismiss or drag option is set, so these follow the builder's defaults.
        val builder = XPopup.Builder(context)
        val popView = SingleCheckedPopup(
            context,
            title,
            data,
            buttonText,
            additionalOperationsText,
            dialogHeight,
            isScrollTitleStyle,
            addClick,
            onSelectData
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * Shows the same SingleChoiceLeftStylePopup with the same arguments as
     * createShowSingleLeftSelectPopup, but the view returned by show is discarded.
     */
    @JvmStatic
    fun showSingleLeftSelectPopup(
        context: Context,
        title: String,
        data: List<SingleChoiceLeftStylePopup.ChoicePopViewModel>,
        isShowTileLine: Boolean,
        dialogHeight: Int? = null,
        isDismissOnTouchOutside: Boolean = false,
        isDismissOnBackPressed: Boolean = false,
        onSelectData: (SingleChoiceLeftStylePopup.ChoicePopViewModel, Int) -> Unit
    ) {
        val builder = XPopup.Builder(context)
        builder.dismissOnBackPressed(isDismissOnBackPressed) // 返回键是否可关闭
        builder.dismissOnTouchOutside(isDismissOnTouchOutside) // 点击外部是否可消失
        val popView = SingleChoiceLeftStylePopup(
            context,
            title,
            data,
            isShowTileLine, dialogHeight, onSelectData
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * 显示带有单选按钮，并回传选择的item数据的popup
     *
     * @param title     标题
     * @param data      数据集合 以及初始选中状态
     * @param isShowTileLine    是否需要在标题下面显示一根下划线
     * @param additionalOperationsText  需要创建数据的文字
     * @param dialogHeight 指定弹出框的高度
     * @param isDismissOnTouchOutside 是否能够触摸关闭
     * @param isDismissOnBackPressed 是否能够返回关闭
     * @param onSelectData 选中数据时回调,数据
     * @param addClick 增加文字下的按钮 点击后回调
     */
    @JvmStatic
    fun <T> showSingleSelectPopup(
        context: Context,
        title: String,
        data: List<PopViewModel<out T>>,
        isShowTileLine: Boolean,
        additionalOperationsText: String? = null,
        dialogHeight: Int? = null,
        isDismissOnTouchOutside: Boolean = false,
        isDismissOnBackPressed: Boolean = false,
        addClick: ((Contract<T>) -> Unit)? = null,
        onSelectData: (PopViewModel<out T>) -> Unit,
    ) {
        val builder = XPopup.Builder(context)
        builder.dismissOnBackPressed(isDismissOnBackPressed) // 返回键是否可关闭
        builder.dismissOnTouchOutside(isDismissOnTouchOutside) // 点击外部是否可消失
        // Same construction as createShowSingleSelectPopup, except the shown popup is not
        // returned to the caller.
        val popView = SingleChoiceStylePopup(
            context,
            title,
            data,
            isShowTileLine,
            additionalOperationsText,
            dialogHeight,
            addClick,
            onSelectData
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * 显示滚轮联动popup
     *
     * @param title  标题
     * @param list  滚轮数据  最少传一个空list,不能为null.
     * @param buttonString  按钮的文字
     * @param options1 初始选中哪个
     * @param options2 初始选中哪个(二级联动)
     * @param options3 初始选中哪个(三级联动)
     * @param cyclic1 第一级联动是否可循环转动
     * @param cyclic2 第二级联动是否可循环转动
     * @param cyclic3 第三级联动是否可循环转动
     * @param isDismissOnTouchOutside 是否能够触摸关闭
     * @param isDismissOnBackPressed 是否能够返回关闭
     * @param optionsSelectListener 选中后回调,各级选中的下标
     */
    @JvmStatic
    fun showLinkageOptionsPickerPopup(
        context: Context,
        title: String,
        buttonString: String,
        list: List<OptionsPickerModel>,
        options1: Int = 0,
        options2: Int = 0,
        options3: Int = 0,
        cyclic1: Boolean = false,
        cyclic2: Boolean = false,
        cyclic3: Boolean = false,
        isDismissOnTouchOutside: Boolean = false,
        isDismissOnBackPressed: Boolean = false,
        optionsSelectListener: ((IntArray) -> Unit)? = null
    ) {
        // The popup is created before the builder here, unlike the other methods. The dismiss
        // flags are still set on the builder before builder.asCustom(popView) is called.
        val popView = LinkageOptionsPickerStylePopup(
            context,
            title,
            list,
            buttonString,
            options1,
            options2,
            options3,
            cyclic1,
            cyclic2,
            cyclic3,
            optionsSelectListener
        )
        // The list parameter is non-null, so a Kotlin caller cannot pass null, and a null from
        // Java fails Kotlin's parameter check before the popup is built.
        val builder = XPopup.Builder(context)
        builder.dismissOnBackPressed(isDismissOnBackPressed) // 返回键是否可关闭
        builder.dismissOnTouchOutside(isDismissOnTouchOutside) // 点击外部是否可消失
        // options1 to options3 and cyclic1 to cyclic3 were already fixed in the constructor; the
        // builder only carries the dismiss behaviour to the popup.
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * 显示日期时间选择器popup
     *
     * @param type 选择时间类型
     * @param cancelText 取消按钮的文字
     * @param confirmText 确认按钮的文字
     * @param isDismissOnTouchOutside 是否能够触摸关闭
     * @param isDismissOnBackPressed 是否能够返回关闭
     * @param calendar 默认的时间
     * @param onConfirmClick 选中日期时回调,数据
     */
    @JvmStatic
    fun showTimePicker(
        context: Context,
        type: TimePickerType,
        cancelText: String?,
        confirmText: String?,
        isDismissOnTouchOutside: Boolean = false,
        isDismissOnBackPressed: Boolean = false,
        calendar: Calendar? = null,
        onConfirmClick: ((Calendar) -> Unit)?
    ) {
        val builder = XPopup.Builder(context)
        builder.dismissOnBackPressed(isDismissOnBackPressed) // 返回键是否可关闭
        // Dragging is switched off only here. showCustomWrapContent lets the caller choose, and
        // every other method leaves drag at the builder's default.
        builder.enableDrag(false)
        builder.dismissOnTouchOutside(isDismissOnTouchOutside) // 点击外部是否可消失
        // The constructor takes the callback before the initial calendar, the reverse of this
        // method's parameter order. Both may be null and are passed through unchanged, as are the
        // nullable button texts.
        val popView = DateTimePickerPopup(
            context,
            cancelText,
            confirmText,
            onConfirmClick,
            calendar
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * 显示输入框的popup
     *
     * @param title  标题
     * @param titleDes  提示信息(在标题下面)
     * @param editHint  输入框点击前的提示文字
     * @param buttonString  按钮的文字
     * @param isRequire 是否为必填项(不为空)
     * @param dialogHeight 指定弹出框的高度
     * @param isDismissOnTouchOutside 是否能够触摸关闭
     * @param isDismissOnBackPressed 是否能够返回关闭
     * @param layoutCallback  修改布局时的调用
     * @param inputDataListener  回调,输入的文字
     * @param closeListener  取消按钮点击的回调
     */
    @JvmStatic
    fun showInputPopup(
        context: Activity,
        title: String,
        titleDes: String? = null,
        titleDesSpannableString: SpannableStringBuilder? = null,
        editHint: String,
        buttonString: String,
        isRequire: Boolean = true,
        dialogHeight: Int? = null,
        isDismissOnTouchOutside: Boolean = false,
        isDismissOnBackPressed: Boolean = false,
        inputType: InputType = InputType.TEXT,

        //包含title_des、editText、确认按钮三个 view
        layoutCallback: ((EditText, TextView, AppCompatButton) -> Unit)? = null,
        inputDataListener: ((String) -> Unit)? = null,
        closeListener: (() -> Unit)? = null
    ) {
        // An Activity rather than a plain Context is required here, and that Activity is also what
        // InputStylePopup receives.
        val builder = XPopup.Builder(context)
        builder.dismissOnBackPressed(isDismissOnBackPressed) // 返回键是否可关闭
        builder.dismissOnTouchOutside(isDismissOnTouchOutside) // 点击外部是否可消失
        // titleDes and titleDesSpannableString are both forwarded, and this method does not choose
        // between them when both are set. inputType defaults to TEXT, and isRequire defaults to
        // true.
        val popView = InputStylePopup(
            context,
            title,
            titleDes,
            titleDesSpannableString,
            editHint,
            buttonString,
            isRequire,
            dialogHeight,
            inputType,
            layoutCallback,
            inputDataListener,
            closeListener
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * 展示自定义内容弹窗
     */
    @JvmStatic
    fun showCustomContent(
        context: Context,
        title: String,
        isDismissOnTouchOutside: Boolean = true,
        isDismissOnBackPressed: Boolean = true,
        buttonList: List<String>? = null,
        buttonClickListeners: List<View.OnClickListener>? = null,
        customView: View
    ) {
        // In this overload both dismiss flags default to true, while the selection, picker and
        // input methods above default them to false.
        val builder = XPopup.Builder(context)
        builder.dismissOnTouchOutside(isDismissOnTouchOutside) // 点击外部是否可消失
        builder.dismissOnBackPressed(isDismissOnBackPressed) // 返回键是否可关闭
        // buttonList and buttonClickListeners are separate lists handed over unchanged; this
        // method does not check that they have the same size.
        val popView = CustomContentPopup(
            context,
            title,
            buttonList,
            buttonClickListeners,
            customView
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * 展示自定义内容弹窗
     */
    @JvmStatic
    fun showCustomContent(
        context: Context,
        title: String,
        buttonList: List<String>? = null,
        buttonClickListeners: List<View.OnClickListener>? = null,
        customView: View
    ) {
        // This overload sets no option on the builder, so dismissal follows the builder's defaults
        // rather than the true defaults of the overload above.
        val builder = XPopup.Builder(context)
        val popView = CustomContentPopup(
            context,
            title,
            buttonList,
            buttonClickListeners,
            customView
        )
        builder.asCustom(popView)
        popView.show()
    }


    /**
     * 自适应高度的 弹窗
     */
    @JvmStatic
    fun showCustomWrapContent(
        context: Context,
        title: String,
        isDismissOnTouchOutside: Boolean  = true,
        isDismissOnBackPressed: Boolean = true,
        enableDrag: Boolean  = true,
        buttonList: List<String>? = null,
        buttonClickListeners: List<View.OnClickListener>? = null,
        customView: View
    ) {
        val builder = XPopup.Builder(context)
        builder.dismissOnTouchOutside(isDismissOnTouchOutside) // 点击外部是否可消失
        builder.dismissOnBackPressed(isDismissOnBackPressed) // 返回键是否可关闭
        // enableDrag defaults to true here. The only other method that touches drag is
        // showTimePicker, which forces it off.
        builder.enableDrag(enableDrag)
        val popView = CustomWrapContentPopup(
            context,
            title,
            buttonList,
            buttonClickListeners,
            customView
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * url and drawable are both optional and both forwarded to CustomImagePopup; this method does
     * not require either of them. No dismiss option is set, and onConfirmClick is the only
     * callback.
     */
    @JvmStatic
    fun showImagePop(
        context: Context,
        title: String,
        subTitle: String,
        detailText: String,
        buttonText: String? = null,
        url: String? = null,
        drawable: Drawable? = null,
        dialogHeight: Int? = null,
        onConfirmClick: () -> Unit,
    ) {
        val builder = XPopup.Builder(context)
        val popView = CustomImagePopup(
            context,
            title,
            subTitle,
            detailText,
            buttonText,
            url,
            drawable,
            dialogHeight,
            onConfirmClick
        )
        builder.asCustom(popView)
        popView.show()
    }

    /**
     * This is Popup.InputType, not Android's class of the same name. showInputPopup defaults it to
     * TEXT and hands it to InputStylePopup unchanged.
     */
    enum class InputType {
        TEXT, PASSWORD;
    }
}

/**
 * Subtracts three values from the screen height: the toolbar height, the top notch length
 * truncated by toInt, and 42 dp converted to pixels. For example, a 2400 screen height, a 168
 * toolbar, a notch length of 80.7 that becomes 80, and dp2px returning 126 give 2400 - 168 - 80 -
 * 126 = 2026. No lower bound is applied to the result.
 */
fun getDialogHeight(context: Context) = ScreenUtils.getScreenHeight(context) -
        ScreenUtils.getToolBarHeight(context) -
        NotchSizeUtil.getTopNotchLength(context).toInt() - Util.dp2px(context,42f)
