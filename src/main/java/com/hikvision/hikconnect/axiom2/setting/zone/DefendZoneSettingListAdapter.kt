/*
 * Binds zone setting rows by first picking one of three row layouts from the item type, then
 * applying name, divider, description, hint and offline state shared by all types. Clicks on the
 * option layout, the switch image and the offline view are registered as child clicks, so the
 * screen that owns the adapter handles them. The online flag is fixed at construction and applies
 * to every row. Each bind explicitly sets both the shown and hidden state of every optional view,
 * because recycled holders keep whatever state the previous item left.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import android.graphics.Color
import android.text.TextUtils

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R

import app.text.SettingItem

import java.util.ArrayList

class DefendZoneSettingListAdapter(list: ArrayList<SettingItem>, val online: Boolean) : BaseMultiItemQuickAdapter<SettingItem, BaseViewHolder>(list) {

    /**
     * Name text colors: light gray for checked (disabled) rows, dark gray otherwise.
     */
    companion object {
        val LIGHT_GRAY_COLOR = Color.parseColor("#969696")
        val DARK_GRAY_COLOR = Color.parseColor("#4c4c4c")
    }

    /**
     * Item types map to layouts: 1 arrow, 2 switch, 3 show; any other type gets no type-specific
     * binding.
     */
    init {
        addItemType(1, R.layout.item_defend_zone_setting_option_arrow_axiom2_component)
        addItemType(2, R.layout.item_defend_zone_setting_option_switch_axiom2_component)
        addItemType(3, R.layout.item_defend_zone_setting_option_show_axiom2_component)
    }


    override fun convert(helper: BaseViewHolder, item: SettingItem?) {
        if (item != null) {
            when (item.itemType) {
                // position is the action icon resource; when it is null, the row is disabled, the
                // icon is set to 0 and then hidden.
                3 -> {
                    helper.setText(R.id.valueTv, item.value)
                    helper.addOnClickListener(R.id.ll_defend_option_layout).setEnabled(R.id.ll_defend_option_layout, item.position != null)
                            .setImageResource(R.id.actionIv, item.position ?: 0)
                            .setGone(R.id.actionIv, item.position != null)
                }
                // The switch image mirrors isOn and takes the click itself, rather than the whole
                // row.
                2 -> {
                    helper.setImageResource(R.id.valueIv, if (item.isOn) R.drawable.autologin_on else R.drawable.autologin_off)
                            .addOnClickListener(R.id.valueIv)
                            .setImageResource(R.id.actionIv, item.position ?: 0)
                            .setGone(R.id.actionIv, item.position != null)
                }
                1 -> {
                    helper.setText(R.id.valueTv, item.value)
                            .addOnClickListener(R.id.ll_defend_option_layout)
                    // checked is nullable, so null counts as unchecked and gives a dark, enabled
                    // row.
                    if (item.checked == true) {
                        helper.setTextColor(R.id.nameTv, LIGHT_GRAY_COLOR)
                                .setEnabled(R.id.ll_defend_option_layout, false)
                    } else {
                        helper.setTextColor(R.id.nameTv, DARK_GRAY_COLOR)
                                .setEnabled(R.id.ll_defend_option_layout, true)
                    }
                    // The arrow is shown only for enabled items and is otherwise removed from the
                    // layout.
                    if(item.enabled){
                        helper.setVisible(R.id.arrow_iv, true)
                    }else{
                        helper.setGone(R.id.arrow_iv,false)
                    }
                }
            }
            // code is a string resource id; selected rows show bottom_line and hide
            // bottom_divider, and unselected rows do the reverse.
            helper.setText(R.id.nameTv, mContext.getString(item.code))
                    .setGone(R.id.bottom_line, !item.selected)
                    .setGone(R.id.bottom_divider, item.selected)

            // A description appears only on a selected row whose bottomDesc is non-empty;
            // otherwise it is hidden.
            if (item.selected && !TextUtils.isEmpty(item.bottomDesc)) {
                helper.setGone(R.id.bottom_divider, false)
                        .setVisible(R.id.bottom_tv, true)
                        .setText(R.id.bottom_tv, item.bottomDesc)
            } else {
                helper.setGone(R.id.bottom_tv, false)
            }


            // Any non-null hint, even an empty one, makes the alert text visible.
            if (item.hint != null) {
                helper.setVisible(R.id.bottom_alert_tv, true)
                        .setText(R.id.bottom_alert_tv, item.hint)
            } else {
                helper.setGone(R.id.bottom_alert_tv, false)
            }
            // The offline view shows only when the device is offline, but its click is registered
            // in both cases.
            helper.addOnClickListener(R.id.offline_status_view)
                    .setGone(R.id.offline_status_view, !this.online)
        }
    }
}
