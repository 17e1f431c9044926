/*
 * Binds MultiSelectItemData rows for a BaseQuickAdapter list. Each row gets a checked or unchecked
 * icon, the item's name, and a bottom divider on every row but the last. Clicks on item_layout go
 * to the adapter's child-click listener.
 */
package hik.common.os.axalarmmodule.add

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R

class MultiSelectDialogAdapter(
    var context: Context,
    var list: List<MultiSelectItemData>?
) : BaseQuickAdapter<MultiSelectItemData, BaseViewHolder>(
    R.layout.item_multi_select_list_axalarmmodule,
    list
) {


    override fun convert(helper: BaseViewHolder, item: MultiSelectItemData?) {
        // A null item is drawn as unchecked and leaves the name text untouched.
        if (item?.isCheck == true) {
            helper.setImageResource(R.id.iv_card,
                    R.drawable.ax_alarm_select_icon_normal)
        } else {
            helper.setImageResource(R.id.iv_card,
                    R.drawable.ax_alarm_unselect_icon_normal)
        }
        item?.let {
            helper.setText(R.id.tv_card, it.name)
        }
        helper.addOnClickListener(R.id.item_layout)
        // the last item shows no bottom divider
        val isLast: Boolean? = list?.let {
            (it.size == list?.indexOf(item)?.plus(1))
        }
        // isLast is true when the list size equals indexOf(item) + 1. For example, with size 3 and
        // index 2 the divider is hidden. Equal items resolve to the first match, and a null list
        // gives null, which keeps the divider shown.
        if (isLast == true) {
            helper.setVisible(R.id.status_bottom_line, false)
        }else{
            helper.setVisible(R.id.status_bottom_line, true)

        }
    }
}
