/*
 * Binds extension-device setting rows to views in a multi-type list, choosing one of five row
 * layouts by each ListItem's itemType. For every row, convert first fills the widget that fits the
 * row type, then the shared name, the bottom line or divider, an optional bottom description and
 * the offline overlay. Taps are not handled here: child views are registered with
 * addOnClickListener, so the owning screen's child-click listener receives them.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.adapter

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import ezpm.list.ListItem

/**
 * isOnline is fixed for the adapter's lifetime and only decides whether each row's offline overlay
 * is shown.
 */
class ExtDevSettingListAdapter(list: ArrayList<ListItem>, val isOnline: Boolean) :
    BaseMultiItemQuickAdapter<ListItem, BaseViewHolder>(list) {

    companion object {
        val grayTextColor = Color.parseColor("#969696")
        val darkTextColor = Color.parseColor("#4c4c4c")
    }

    init {
        // Types 1 and 4 are arrow rows, 2 is a switch row, and 3 and 5 show a value; 4 and 5 use
        // the half-length layouts.
        addItemType(1, R.layout.item_ext_dev_setting_option_arrow_axiom2_component)
        addItemType(2, R.layout.item_ext_dev_setting_option_switch_axiom2_component)
        addItemType(3, R.layout.item_ext_dev_setting_option_show_axiom2_component)
        addItemType(4, R.layout.item_ext_dev_setting_option_arrow_half_length_axiom2_component)
        addItemType(5, R.layout.item_ext_dev_setting_option_show_half_length_axiom2_component)
    }

    override fun convert(helper: BaseViewHolder, item: ListItem?) {

        item?.let { listItem ->
            var selected: Boolean
            val bottomDesc = listItem.bottomDesc

            when (listItem.itemType) {
                2 -> {
                    // 开关
                    helper.run {
                        // A switch is on only when text equals exactly "on"; any other text,
                        // including null, shows the off image.
                        selected = listItem.text == "on"
                        setImageResource(R.id.valueIv, if (selected) R.drawable.autologin_on else R.drawable.autologin_off)
                        addOnClickListener(R.id.valueIv)
                        // maxValue is reused as a drawable resource id for the action icon, which
                        // is visible only when maxValue is non-null.
                        setImageResource(R.id.actionIv, listItem.maxValue ?: 0)
                        setGone(R.id.actionIv, listItem.maxValue != null)
                    }
                }
                1, 4 -> {
                    // 带向右箭头的项
                    helper.apply {
                        selected = true
                        setText(R.id.valueTv, listItem.text)
                        addOnClickListener(R.id.ll_defend_option_layout)
                        if (selected) {
                            setTextColor(R.id.nameTv, darkTextColor)
                            setEnabled(R.id.ll_defend_option_layout, true)
                        } else {
                            setTextColor(R.id.nameTv, grayTextColor)
                            setEnabled(R.id.ll_defend_option_layout, false)
                        }
                    }
                }
                3, 5 -> {
                    // 显示值的项
                    helper.apply {
                        setText(R.id.valueTv, listItem.text)
                        addOnClickListener(R.id.ll_defend_option_layout)
                        setImageResource(R.id.actionIv, listItem.maxValue ?: 0)
                        setGone(R.id.actionIv, listItem.maxValue != null)
                    }
                }
            }
            // The name comes from group, read as a string resource id, and is set for every row
            // type after the type branch.
            helper.setText(R.id.nameTv, mContext.getString(listItem.group))

            // Rows whose selected flag is set show the divider instead of the thin bottom line;
            // other rows show the line and hide the divider.
            helper.setGone(R.id.bottom_line, !listItem.selected)
            helper.setGone(R.id.bottom_divider, listItem.selected)

            // The description appears only for selected rows with non-empty text, and then hides
            // the divider shown just above; in every other case bottom_tv is hidden.
            if (listItem.selected && !TextUtils.isEmpty(bottomDesc)) {
                helper.apply {
                    setGone(R.id.bottom_divider, false)
                    setVisible(R.id.bottom_tv, true)
                    setText(R.id.bottom_tv, bottomDesc)
                }
            } else {
                helper.setGone(R.id.bottom_tv, false)
            }

            helper.setGone(R.id.offline_status_view, !isOnline)
            helper.addOnClickListener(R.id.offline_status_view)
        }
    }
}
