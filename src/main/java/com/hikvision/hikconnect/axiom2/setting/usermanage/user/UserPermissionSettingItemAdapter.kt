/*
 * Binds each permission to a row with its name, a check icon and an optional info icon, and
 * registers child clicks only on parts the user may act on.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo

class UserPermissionSettingItemAdapter (private val list: ArrayList<Axiom2UserPermissionInfo>) :
    BaseQuickAdapter<Axiom2UserPermissionInfo, BaseViewHolder>(
            R.layout.item_user_permission_setting_axiom2_component,
            list
        )  {

    override fun convert(helper: BaseViewHolder, item: Axiom2UserPermissionInfo?) {
        item?.name?.let { helper.setText(R.id.tv_permission, it) }
        item?.let {
            // Disabled items are drawn at 30% opacity and get no row click listener.
            helper.setImageResource(R.id.iv_check, if (it.checked) R.drawable.blue_check_sel else R.drawable.blue_check)
            if (it.isEnable) {
                helper.setAlpha(R.id.iv_check, 1f)
                helper.addOnClickListener(R.id.permission_item_layout)
            } else {
                helper.setAlpha(R.id.iv_check, 0.3f)
            }
        }
        // The divider shows under every row except the last; with three items, positions 0 and 1
        // show it.
        helper.setGone(R.id.line, helper.adapterPosition != list.size-1)
        // The info icon is shown and clickable only when a tip exists, even for disabled items.
        if (item?.tip.isNullOrEmpty()) {
            helper.setGone(R.id.iv_introduce, false)
        } else {
            helper.setGone(R.id.iv_introduce, true)
            helper.addOnClickListener(R.id.iv_introduce)
        }
    }


}
