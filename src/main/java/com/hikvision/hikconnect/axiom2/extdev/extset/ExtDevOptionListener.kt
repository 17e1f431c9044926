package com.hikvision.hikconnect.axiom2.extdev.extset

import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.list.ListItem

/**
 * Item listener of an extension module setting's list dialog (ExtDevSettingListPresenter
 * .showOptionPicker): hands the picked option of the row's list to onSelect, which shows and saves
 * it.
 */
class ExtDevOptionListener(
    @JvmField val item: ListItem,
    @JvmField val options: List<NamedValue>,
    @JvmField val onSelect: (NamedValue) -> Unit
) : OnActionItemClickListener {

    override fun onActionItemClick(position: Int) {
        onSelect(options[position])
    }
}
