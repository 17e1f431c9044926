/*
 * Shows a dialog that lays out every PlayControlButtonDef as a PlayControlButtonView in a
 * four-column grid inside a scrolling dark panel. show() builds the view tree, which fills
 * buttonViews. It then shows the dialog and calls refreshStates() so TOGGLE buttons read their
 * current state from the controller. A click closes the dialog first and then passes the button id
 * to onButtonClick, so the panel runs no button logic itself. refreshStates() can be called again
 * while the dialog is open to resync the toggles.
 */
package com.cydalin.debug.play

import android.content.Context
import android.view.Gravity
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import com.cydalin.common.LogHelper
import com.cydalin.stream.controller.IPlayController

/**
 * 更多控制按钮面板 Dialog
 * 使用 GridLayout 展示所有控制按钮
 *
 * 按钮点击通过 [onButtonClick] 回调通知外部，由外部处理实际业务逻辑
 * 支持 TOGGLE 类型按钮状态刷新
 */
class PlayControlMorePanelDialog(
    private val context: Context,
    private val allButtons: List<PlayControlButtonDef>,
    private val controller: IPlayController?,
    private val onButtonClick: (String) -> Unit
) {

    companion object {
        private const val TAG = "PlayerMW_Debug_MorePanel"
        private const val COLUMN_COUNT = 4
        private const val BUTTON_MARGIN_DP = 6
        private const val PANEL_PADDING_DP = 16
        private const val PANEL_BG_COLOR = 0xFF2A2A2A.toInt()
    }

    private var dialog: AlertDialog? = null
    /**
     * Filled by createContentView and read by refreshStates. It is cleared at the start of each
     * build, so calling show() again does not keep stale views from an earlier dialog.
     */
    private val buttonViews = mutableListOf<PlayControlButtonView>()
    /**
     * Multiplier that turns the dp constants into pixels; for example, at density 3.0 the 16 dp
     * padding becomes 48 px.
     */
    private val density = context.resources.displayMetrics.density

    fun show() {
        LogHelper.d(TAG, "[show] 创建更多面板, 按钮数=${allButtons.size}")

        val contentView = createContentView()

        dialog = AlertDialog.Builder(context)
            .setView(contentView)
            .create()

        // Replaces the window's default background with a transparent one, so the content's
        // PANEL_BG_COLOR is the only visible background.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog?.show()

        // Must run after createContentView has populated buttonViews; otherwise there would be
        // nothing to refresh.
        refreshStates()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    fun refreshStates() {
        // With no controller no state can be read, so toggle buttons keep whatever bind() gave
        // them.
        val ctrl = controller ?: return
        LogHelper.d(TAG, "[refreshStates] 刷新面板按钮状态")
        for (view in buttonViews) {
            val def = view.buttonDef ?: continue
            if (def.type == PlayControlButtonType.TOGGLE) {
                try {
                    // A missing getter falls back to off or empty text. An exception from either
                    // getter is caught below and the button shows off with a fixed label.
                    val isOn = def.getIsOn?.invoke(ctrl) ?: false
                    val stateText = def.getStateText?.invoke(ctrl) ?: ""
                    view.updateToggleState(isOn, stateText)
                } catch (e: Exception) {
                    LogHelper.e(TAG, "[refreshStates] 读取状态失败 id=${def.id} ${e.message}")
                    view.updateToggleState(false, "关")
                }
            }
        }
    }

    private fun createContentView(): ScrollView {
        val padding = (PANEL_PADDING_DP * density).toInt()
        val margin = (BUTTON_MARGIN_DP * density).toInt()

        buttonViews.clear()
        val grid = GridLayout(context).apply {
            columnCount = COLUMN_COUNT
            setPadding(padding, padding, padding, padding)
        }

        allButtons.forEachIndexed { index, buttonDef ->
            val buttonView = PlayControlButtonView(context).apply {
                bind(buttonDef)
                // Dismisses (which also nulls dialog) before calling the external handler, so the
                // panel is already closed when the handler runs.
                onButtonClick = {
                    LogHelper.d(TAG, "[onButtonClick] id=${buttonDef.id}")
                    dismiss()
                    this@PlayControlMorePanelDialog.onButtonClick(buttonDef.id)
                }
            }

            // Fills the grid row by row; for example, index 5 with 4 columns lands at row 1,
            // column 1.
            val row = index / COLUMN_COUNT
            val col = index % COLUMN_COUNT

            val params = GridLayout.LayoutParams().apply {
                rowSpec = GridLayout.spec(row)
                // Weight 1 together with width 0 makes the four columns share the grid width
                // equally, whatever each button's text length.
                columnSpec = GridLayout.spec(col, 1f)
                width = 0
                height = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                setMargins(margin, margin, margin, margin)
            }

            grid.addView(buttonView, params)
            buttonViews.add(buttonView)
        }

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(PANEL_BG_COLOR)
            addView(grid, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }

        return ScrollView(context).apply {
            setBackgroundColor(PANEL_BG_COLOR)
            addView(container, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }
    }
}
