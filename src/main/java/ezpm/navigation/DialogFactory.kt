/*
 * Builds a PromptDialog through PromptDialog.Builder, with one of two starting builder calls
 * chosen by dialog type. Both paths then apply the same dismiss type, close listener, cancel flags
 * and null spannable content and cancel listener.
 */
package ezpm.navigation

import android.content.Context
import android.content.DialogInterface

import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

/**
 * 统一构建自定义 PromptDialog / 各种内置 Dialog 的工厂。
 *
 * - `createPromptDialog`:通过 DialogType 和事件监听,构建一个带关闭按钮的 Dialog。
 */
object DialogFactory {

    /**
     * 根据传入参数构建一个内部 Dialog
     * @param context            UI 上下文
     * @param type               DialogType（BASIC 使用基本样式，其余类型使用对应的内置样式）
     * @param title              标题
     * @param detailText         主体文案
     * @param buttonTextList     按钮文案列表
     * @param btnColor           按钮点击回调列表，与 buttonTextList 按序对应，可为null
     * @param listener           关闭按钮点击回调
     * @param outsideCancelable  点击外部区域是否可取消
     */
    fun createPromptDialog(
        context: Context,
        type: DialogType,
        title: String?,
        detailText: String,
        buttonTextList: List<String>,
        btnColor:List<DialogInterface.OnClickListener>?,
        listener: DialogInterface.OnClickListener?,
        outsideCancelable:Boolean?
    ): PromptDialog {
        // rightTop is fixed to true, so dialogDismissType is always RIGHT_TOP and the NONE branch
        // is never taken.
        val rightTop: Boolean? = true
        // cancelable is fixed to false, so the first argument to setCancelable is always false,
        // and a null outsideCancelable counts as false.
        val cancelable: Boolean? = false
        var dialog : PromptDialog
        var dialogDismissType:DialogDismissType = if (rightTop == true) DialogDismissType.RIGHT_TOP else DialogDismissType.NONE
        val builder:PromptDialog.Builder = PromptDialog.Builder(context)
        // BASIC goes through showPromptDialog with null as its second argument, and any other type
        // is passed on to showDialogWithType.
        when(type){
            DialogType.BASIC ->{
                dialog = builder.showPromptDialog(
                    title, null, detailText, buttonTextList,btnColor)
                    .setDialogDismissType(dialogDismissType)
                    .setCloseBtnClickListener(listener)
                    .setCancelable(cancelable == true, outsideCancelable == true)
                    .setSpannableContent(null)
                    .setCancelListener(null)
                    .build()
            }
            else -> {
                dialog = builder.showDialogWithType(
                    type, title, detailText, buttonTextList,btnColor)
                    .setDialogDismissType(dialogDismissType)
                    .setCloseBtnClickListener(listener)
                    .setCancelable(cancelable == true, outsideCancelable == true)
                    .setSpannableContent(null)
                    .setCancelListener(null)
                    .build()
            }
        }
        return  dialog
    }
}
