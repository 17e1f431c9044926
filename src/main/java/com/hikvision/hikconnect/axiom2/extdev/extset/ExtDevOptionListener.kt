package com.hikvision.hikconnect.axiom2.extdev.extset

import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.list.ListItem

/**
 * Item listener of an extension module setting's list dialog (ExtDevSettingListPresenter
 * .showOptionPicker): puts the picked option's value (its subtitle) into the row's title and hands
 * the row to onSelect, which stores that value, shows its label and saves it (the
 * OutputModulePresenterHandleOptionPress handlers read the raw value from the title).
 */
class ExtDevOptionListener(
    @JvmField val item: ListItem,
    @JvmField val options: List<NamedValue>,
    @JvmField val onSelect: (ListItem) -> Unit
) : OnActionItemClickListener {

    override fun onActionItemClick(position: Int) {
        item.title = options[position].subtitle
        onSelect(item)
    }
}
