package app.text

import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener

/**
 * Item listener of a zone setting's list dialog (DefendZoneSettingListPresenter.showListDialog):
 * the picked option's raw value (its subtitle) goes into the row's title, then onSelect runs; the
 * zone helper behind onSelect parses the title, replaces it with the text to show and saves.
 */
class SettingOptionListener(
    @JvmField val item: SettingItem,
    @JvmField val options: List<NamedValue>,
    @JvmField val onSelect: () -> Unit
) : OnActionItemClickListener {

    override fun onActionItemClick(position: Int) {
        item.title = options[position].subtitle
        onSelect()
    }
}
