/*
 * Binds zone option rows in three layouts: type 1 shows a clickable value, type 2 an on/off
 * switch, and type 3 a value with an optional icon. Every row then gets the same name, bottom line
 * or description, alert text and offline mask. The mask depends on the adapter-wide online and
 * systemManagement flags. Switch changes go to OnSwitchStateListener, and row clicks go through
 * the base adapter's child click registration.
 */
package hik.common.os.axalarmmodule.config.adapter

import android.graphics.Color
import android.text.TextUtils

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.commonwidget.iosswitch.IOSSwitch

class DefendZoneConfigListAdapter(val list: MutableList<ZoneOptionItem>,
                                  val online: Boolean, val systemManagement: Boolean, val switchListener: OnSwitchStateListener)
    : BaseMultiItemQuickAdapter<ZoneOptionItem, BaseViewHolder>(list) {

    /**
     * These type numbers are the ones convert switches on, and each maps to its own layout.
     */
    init {
        addItemType(1, R.layout.item_defend_zone_setting_option_arrow_axalarmmodule)
        addItemType(2, R.layout.item_defend_zone_setting_option_switch_axalarmmodule)
        addItemType(3, R.layout.item_defend_zone_setting_option_show_axalarmmodule)
    }

    override fun convert(helper: BaseViewHolder, item: ZoneOptionItem?) {
        item?.let {
            when (it.itemType) {
                1 ->{
                    // In setGone the flag means visible, so an item whose unenabled is true has
                    // its whole row hidden. Null or false keeps the row shown.
                    if(true == item.unenabled){
                        helper.setGone(R.id.root_layout, false)
                    }else{
                        helper.setGone(R.id.root_layout, true)
                    }
                    helper.setText(R.id.valueTv, item.value).addOnClickListener(R.id.ll_defend_option_layout)
                }
                2 -> {
                    if(true == item.unenabled){
                        helper.setGone(R.id.root_layout, false)
                    }else{
                        helper.setGone(R.id.root_layout, true)
                    }
                    (helper.getView<IOSSwitch>(R.id.switchView)).apply {
                        setEnabled(true != item.unenabled)
                        this.setOn(item.switchStatus, false)
                        // The listener is replaced on every bind, so a recycled view reports for
                        // the item last bound to it. The position is the first index in list whose
                        // element equals the item.
                        setOnSwitchStateChangeListener { isOn ->
                            switchListener.onStateSwitched(isOn, list.indexOf(item))
                        }
                    }
                    helper.addOnClickListener(R.id.switchView)
                    // With no icon, the resource falls back to 0 and the icon view is hidden.
                    helper.setImageResource(R.id.actionIv, item.actionLeftIcon ?: 0)
                        .setGone(R.id.actionIv, item.actionLeftIcon != null)
                }
                3 -> {
                    helper.setText(R.id.valueTv, item.value).addOnClickListener(R.id.ll_defend_option_layout)
                    helper.setImageResource(R.id.actionIv, item.actionLeftIcon ?: 0)
                        .setGone(R.id.actionIv, item.actionLeftIcon != null)
                }
            }
            helper.setText(R.id.nameTv, mContext.getString(it.nameStringId))
                    .setGone(R.id.bottom_line, !item.bottom)
                    .setGone(R.id.bottom_divider, item.bottom)
            if (item.bottom && !TextUtils.isEmpty(item.bottomDesc)) {//底边跟描述冲突，所以height = 0
                // For example, if bottom is true and there is a description, bottom_line is hidden
                // and bottom_divider is now hidden too, so only bottom_tv shows. If bottom is
                // false, bottom_line shows and both others are hidden.
                helper.setGone(R.id.bottom_divider, false)
                        .setVisible(R.id.bottom_tv, true)
                        .setText(R.id.bottom_tv, item.bottomDesc)
            } else {
                helper.setGone(R.id.bottom_tv, false)
            }

            if (null != item.bottomAlertDesc) {
                helper.setVisible(R.id.bottom_alert_tv, true)
                        .setText(R.id.bottom_alert_tv, item.bottomAlertDesc)
            } else {
                helper.setGone(R.id.bottom_alert_tv, false)
            }
            // The offline mask shows unless both online and systemManagement are true, and it
            // never shows for items with ignore set. For example, online true, systemManagement
            // false and ignore false shows it.
            helper.addOnClickListener(R.id.offline_status_view)
                .setGone(R.id.offline_status_view,  !(true == online && true == systemManagement) && !item.ignore)


        }
    }

    /**
     * Gets switch changes from type 2 rows, together with the item's index in list.
     */
    interface OnSwitchStateListener {
        fun onStateSwitched(isOn: Boolean, position: Int)
    }

    companion object {

        val BLACK_COLOR = Color.parseColor("#4c4c4c")
        val GRAY_COLOR = Color.parseColor("#969696")
    }
}
