/*
 * Drives the top-right image button of the scan screen, showing help and feedback actions for the
 * current entry type. getActions builds the candidate list and removes any actions the scanner
 * config blocks. show then hides the button when nothing is left, binds it straight to the action
 * when one is left, or opens a popup menu when several are left. Every chosen action is sent to
 * ScanCallbackDispatcher with the entry type the ScanEntryController holds at click time.
 */
package hik.common.os.scanqrcode.view.control

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import hik.common.os.commonwidget.newMenu.ListPopMenu
import hik.common.os.commonwidget.newMenu.MenuItem
import hik.common.os.commonwidget.newMenu.MenuItemType
import hik.common.os.scanqrcode.IBarScanner
import hik.common.os.scanqrcode.R
import hik.common.os.scanqrcode.dispatch.ScanCallbackDispatcher
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType
import java.util.ArrayList

/**
 * 右上角帮助、反馈等功能
 */
class HelpController(
    private val activity: FragmentActivity,
    private val topRightView: AppCompatImageView,
    private val scanEntryController: ScanEntryController,
    private val barScanner: IBarScanner
) {

    /**
     * ADD_DEVICE in 1D mode offers only FEEDBACK; every other case offers HELP then FEEDBACK. For
     * example, ADD_DEVICE with isSupportTwoD false and FEEDBACK blocked yields an empty list,
     * which hides the button.
     */
    private fun getActions(entryType: EntryType, isSupportTwoD: Boolean = true): List<ActionType> {
        val actions = if (entryType == EntryType.ADD_DEVICE) {
            if (isSupportTwoD) {
                arrayListOf(ActionType.HELP, ActionType.FEEDBACK)
            } else {
                arrayListOf(ActionType.FEEDBACK)
            }
        } else {
            arrayListOf(ActionType.HELP, ActionType.FEEDBACK)
        }
        //:: 去除配置action
        barScanner.getConfig()?.getBlockedActions()?.let {
            actions.removeAll(it)
        }
        barScanner.getConfig()?.getRightTopBlockActions()?.let {
            actions.removeAll(it)
        }
        return actions
    }

    /**
     * 获取按钮背景图
     */
    private fun getWhiteDrawable(context: Context, actionType: ActionType?): Drawable? {
        val resId = when (actionType) {
            ActionType.HELP -> R.drawable.sr_ic_common_help_w
            ActionType.FEEDBACK -> R.drawable.sr_ic_common_feedback_w
            else -> R.drawable.sr_ic_common_more_nor_w
        }
        return AppCompatResources.getDrawable(context, resId)
    }

    /**
     * The menu item id is the action's ordinal, which the popup callback maps back with
     * getByOrdinal; other action types yield null and are left out of the menu.
     */
    private fun makeItem(actionType: ActionType): MenuItem? {
        return when (actionType) {
            ActionType.HELP -> {
                MenuItem(
                    R.string.kOSCVGHelp, 0, actionType.ordinal, R.drawable.sr_ic_common_help
                )
            }

            ActionType.FEEDBACK -> {
                MenuItem(
                    R.string.kOSCVGFeedBack, 0, actionType.ordinal, R.drawable.sr_ic_common_feedback
                )
            }

            else -> {
                null
            }
        }
    }

    /**
     * 点击事件
     */
    private fun onAction(actionType: ActionType) {
        // The entry type is read when the click happens, not taken from the show call that bound
        // the listener.
        ScanCallbackDispatcher.onAction(activity, scanEntryController.getCurrEntryType(), actionType)
    }

    /**
     * 显示右上角操作按钮
     */
    private fun show(types: List<ActionType>) {
        // Each call replaces the icon and the click listener, so the last call decides what a tap
        // does.
        if (types.isEmpty()) {
            topRightView.visibility = View.GONE
            return
        }
        topRightView.visibility = View.VISIBLE

        //:: 只显示一个
        if (types.size == 1) {
            topRightView.apply {
                setImageDrawable(getWhiteDrawable(context, types.first()))
                setOnClickListener(singleActionOnClicker(types))
            }
            return
        }
        //:: 需要显示多个
        topRightView.apply {
            setImageDrawable(getWhiteDrawable(context, null))
            val items = arrayListOf<MenuItem>().also { items ->
                types.forEach { type ->
                    makeItem(type)?.let {
                        items.add(it)
                    }
                }
            }
            setOnClickListener(moreMenuOnClicker(items))
        }
    }

    //:: 只有1个
    private fun singleActionOnClicker(types: List<ActionType>): View.OnClickListener {
        return View.OnClickListener {
            onAction(types.first())
        }
    }

    //:: 多个
    private fun moreMenuOnClicker(items: ArrayList<MenuItem>): View.OnClickListener {
        return View.OnClickListener {
            val anchor = topRightView
            // The popup is anchored to the button and shows both the icon and the text of each
            // item.
            ListPopMenu(anchor.context, items, MenuItemType.IMAGEANDTEXT) { item ->
                ActionType.getByOrdinal(item.id)?.let {
                    onAction(it)
                }
            }.show(anchor)
        }
    }

    /**
     * Called when the scan dimension changes, so HELP can appear or disappear for ADD_DEVICE.
     */
    fun onScanBarTypeChanged(entryType: EntryType, isTwoD: Boolean) {
        show(getActions(entryType, isTwoD))
    }

    /**
     * Uses the default 2D support, so HELP is included unless the config blocks it.
     */
    fun setEntryType(entryType: EntryType) {
        show(getActions(entryType))
    }
}
