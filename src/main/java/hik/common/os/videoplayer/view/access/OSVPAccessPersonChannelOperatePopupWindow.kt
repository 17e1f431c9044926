/*
 * Builds a white dropdown with two stacked rows for one door action: its enter form and its OUT_
 * exit form. Each row's text is a format string filled with the action's state name. Because the
 * companion maps the incoming action to both forms, OPEN and OUT_OPEN produce the same pair of
 * rows. Tapping a row goes through dispatchItemClick, which passes that row's action to
 * onActionSelected and then closes the popup.
 */
package hik.common.os.videoplayer.view.access

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.utils.getFormatString

/**
 * 人员通道门禁操作二级框
 *
 * A person channel is operated per direction: the popup offers the button's action for the enter
 * direction and for the exit direction (its OUT_ counterpart), and hands the chosen one to
 * [onActionSelected] before closing.
 */
@SuppressLint("ViewConstructor")
class OSVPAccessPersonChannelOperatePopupWindow(
    context: Context,
    operateAction: OSVPAccessOperateAction,
    private val onActionSelected: (OSVPAccessOperateAction) -> Unit,
) : PopupWindow(context, null) {

    init {
        // Padding used on all four sides of each row.
        val padding = AppUtils2.dp(16f)
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        // The label comes from the enter form because labelOf only knows the four enter actions.
        // For example, OUT_KEEP_OPEN maps to KEEP_OPEN, so both rows read hc_remain_unlocked_name.
        // Passed directly, OUT_KEEP_OPEN would fall through to the unknown text.
        val enterAction = enterActionOf(operateAction)
        val exitAction = exitActionOf(operateAction)
        val actionLabel = context.getString(labelOf(enterAction))
        // Enter row first, exit row below it.
        listOf(
            enterAction to R.string.osvp_access_person_channel_enter_name,
            exitAction to R.string.osvp_access_person_channel_exit_name,
        ).forEach { (action, nameRes) ->
            list.addView(TextView(context).apply {
                text = context.getFormatString(nameRes, actionLabel)
                setTextColor(Color.BLACK)
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                // Each row's listener captures that row's action.
                setOnClickListener { dispatchItemClick(this@OSVPAccessPersonChannelOperatePopupWindow, action, it) }
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable with outside touch enabled, so a tap outside the popup dismisses it.
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Elevation is in raw pixels, not dp.
        elevation = 8f
    }

    /**
     * 以按钮为锚点弹出
     */
    fun show(anchor: View) {
        // A second call while the popup is showing does nothing.
        if (!isShowing) {
            // Opens below the anchor, aligned to its start edge, with no offset.
            showAsDropDown(anchor, 0, 0, Gravity.START)
        }
    }

    companion object {

        /**
         * An item was chosen: report its action, then close.
         */
        @JvmStatic
        fun dispatchItemClick(
            popupWindow: OSVPAccessPersonChannelOperatePopupWindow,
            action: OSVPAccessOperateAction,
            view: View?,
        ) {
            // The callback runs while the popup is still showing; dismissal follows it.
            popupWindow.onActionSelected(action)
            popupWindow.dismiss()
        }

        /**
         * Maps each OUT_ action back to its enter form; any other action is returned unchanged.
         */
        private fun enterActionOf(action: OSVPAccessOperateAction): OSVPAccessOperateAction = when (action) {
            OSVPAccessOperateAction.OUT_OPEN -> OSVPAccessOperateAction.OPEN
            OSVPAccessOperateAction.OUT_CLOSE -> OSVPAccessOperateAction.CLOSE
            OSVPAccessOperateAction.OUT_KEEP_OPEN -> OSVPAccessOperateAction.KEEP_OPEN
            OSVPAccessOperateAction.OUT_KEEP_CLOSE -> OSVPAccessOperateAction.KEEP_CLOSE
            else -> action
        }

        /**
         * The inverse of enterActionOf: each enter action maps to its OUT_ form, and any other
         * action is returned unchanged.
         */
        private fun exitActionOf(action: OSVPAccessOperateAction): OSVPAccessOperateAction = when (action) {
            OSVPAccessOperateAction.OPEN -> OSVPAccessOperateAction.OUT_OPEN
            OSVPAccessOperateAction.CLOSE -> OSVPAccessOperateAction.OUT_CLOSE
            OSVPAccessOperateAction.KEEP_OPEN -> OSVPAccessOperateAction.OUT_KEEP_OPEN
            OSVPAccessOperateAction.KEEP_CLOSE -> OSVPAccessOperateAction.OUT_KEEP_CLOSE
            else -> action
        }

        /**
         * The same state names as the person-channel labels of [OSVPAccessDoorStateLabelResolver].
         */
        private fun labelOf(action: OSVPAccessOperateAction): Int = when (action) {
            // Any action outside these four, including every OUT_ form, gets kOSCVGUnknown.
            OSVPAccessOperateAction.OPEN -> R.string.hc_passage_state_open_name
            OSVPAccessOperateAction.CLOSE -> R.string.hc_passage_state_close_name
            OSVPAccessOperateAction.KEEP_OPEN -> R.string.hc_remain_unlocked_name
            OSVPAccessOperateAction.KEEP_CLOSE -> R.string.hc_remain_locked_name
            else -> R.string.kOSCVGUnknown
        }
    }
}
