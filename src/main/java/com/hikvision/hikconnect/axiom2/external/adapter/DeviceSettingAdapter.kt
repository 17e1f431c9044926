/*
 * Binds a settings list with two row kinds: view type 2 rows are SettingInfo parents and type 1
 * rows are SettingSubInfo children. Each kind is drawn with the layout registered for it through
 * addItemType. A parent picks its arrow and its click handling from whether it has sub-items. A
 * child shows a name, an optional notice and a status label.
 */
package com.hikvision.hikconnect.axiom2.external.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import ezpm.onehikid.ViewClickDispatcher
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.channel2.SettingInfo
import app.channel2.SettingSubInfo

class DeviceSettingAdapter(layoutResId: Int, list: List<MultiItemEntity>?)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(layoutResId, list) {

    /** Public here: the settings screen registers the two row layouts on the adapter it builds. */
    public override fun addItemType(type: Int, layoutResId: Int) {
        super.addItemType(type, layoutResId)
    }

    /**
     * Rows of any other view type are left untouched. A null item, or an item of the wrong class
     * for its type, makes the casts below throw.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            2 -> {
                item as SettingInfo
                helper.setText(R.id.tv_card, item.nameResId)
                helper.setImageResource(R.id.iv_card, item.iconResId)
                // The notice shows only while expanded is true and is removed from the layout
                // otherwise.
                helper.setGone(R.id.version_notice, item.expanded)
                if (item.title != null){
                    helper.setGone(R.id.tv_second_title, true)
                    helper.setText(R.id.tv_second_title, item.title)
                }else{
                    helper.setGone(R.id.tv_second_title, false)
                }
                // Row views are recycled, so each branch resets the listener and clickable flag
                // that a previous row may have left on setting_parent_rl.
                if (item.subItems != null && item.subItems!!.size > 0) {
                    helper.setImageResource(R.id.iv_arrow, if (item.enabled) R.drawable.angle_down else R.drawable.angle_right)
                    helper.getView<LinearLayout>(R.id.setting_parent_rl).setOnClickListener(null)
                    helper.getView<LinearLayout>(R.id.setting_parent_rl).isClickable = false

                } else {
                    helper.setImageResource(R.id.iv_arrow, R.drawable.angle_right)
                    // Leaf parents report taps through the adapter's child-click listener instead.
                    helper.addOnClickListener(R.id.setting_parent_rl)
                    helper.getView<LinearLayout>(R.id.setting_parent_rl).isClickable = true

                }
                helper.itemView.setOnClickListener(ViewClickDispatcher(helper, 20, item, this))
            }
            1 -> {
                item as SettingSubInfo
                helper.setText(R.id.tv_card, item.nameResId)
                helper.setGone(R.id.version_notice, item.flag)
                helper.setText(R.id.tv_status, item.label)
                // Unlike setGone, setVisible keeps the hidden status's space in the layout.
                helper.setVisible(R.id.tv_status, item.enabled)
            }
        }
    }
}
