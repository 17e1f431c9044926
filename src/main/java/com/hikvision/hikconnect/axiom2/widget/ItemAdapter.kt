/*
 * Binds each IntercomSirenInfo row: its name, a visible introduce icon whose clicks go to the
 * adapter's child-click listener, and a check mark when the row sits at the dialog's
 * selectedIndex.
 */
package com.hikvision.hikconnect.axiom2.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import ezpm.dialog9.IntercomSirenInfo
import ezpm.dialog9.IntercomSounderSelectDialog

class `IntercomSounderSelectDialog$ItemAdapter`(private val selectState: IntercomSounderSelectDialog, list: List<IntercomSirenInfo>)
    : BaseQuickAdapter<IntercomSirenInfo, BaseViewHolder>(R.layout.item_area_type_select_dialog_axiom2_component, list) {

    override fun convert(helper: BaseViewHolder, item: IntercomSirenInfo?) = with(helper) {
        if (item != null) {
            setGone(R.id.iv_introduce, false)
            setText(R.id.tv_type, item.intercomSirenName)
            // indexOf matches by equals, so of two equal items only the first can show the check.
            setVisible(R.id.iv_checked, selectState.selectedIndex == selectState.items.indexOf(item))
            addOnClickListener(R.id.iv_introduce)
        }
    }
}
