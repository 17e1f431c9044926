/*
 * Binds PushItemInfo rows for a multi-type push-settings list, with one provider instance for each
 * itemType. Each instance pairs a layout with one of the adapter's view-type keys and binds rows
 * through the matching branch of convert: an important-items summary, an option row, a switch row,
 * or a title/tip row. Child views are registered with addOnClickListener, so taps reach the
 * adapter's child-click handling rather than this class. Option and switch rows hide their divider
 * on the last row by comparing the position with the size of itemAdapter.list.
 */
package app.push.cloud

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushMultiItemAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import ezpm.pushsetting.PushItemInfo
import app.util4.CommonUtils2

// itemType: 0 important items, 1 option, 2 switch, anything else title
class PushMultiItemProvider(
    val itemAdapter: PushMultiItemAdapter,
    val  itemType: Int
) : BaseItemProvider<PushItemInfo, BaseViewHolder>() {
    override fun layout(): Int {
        return when (itemType) {
            0 -> R.layout.item_push_important_axiom2_component
            1 -> R.layout.item_push_option_axiom2_component
            2 -> R.layout.push_item_layout_axiom2_component
            else -> R.layout.item_push_title_axiom2_component
        }
    }

    /**
     * Returns one of the adapter's own type keys, so rows that the adapter tags with that key are
     * routed to this provider.
     */
    override fun viewType(): Int {
        return when (itemType) {
            0 -> itemAdapter.typeImportant
            1 -> itemAdapter.typeOption
            2 -> itemAdapter.typeSwitch
            else -> itemAdapter.typeTitle
        }
    }

    override fun convert(helper: BaseViewHolder, data: PushItemInfo?, position: Int) {
        val item = data as PushItemInfo?

        when (itemType) {
            1 -> {
                // BaseViewHolder.setGone(id, visible) shows the view when the flag is true and
                // sets it to GONE when false, despite its name.
                helper.setGone(R.id.ly_option, true)
                helper.setGone(R.id.empty_view, false)

                // With a null item or pushType the text is not set, so a recycled view keeps
                // whatever text it had before.
                item?.pushType?.resId?.let {
                    helper.setText(R.id.tv_push_text, it)
                }

                item?.tempOption?.let {
                    helper.setText(R.id.tv_content, CommonUtils2.formatDuration(it))
                }

                // The adapter's child-click listener receives taps on ly_option; nothing here
                // handles the tap.
                helper.addOnClickListener(R.id.ly_option)

                // The divider shows on every row except the last: with 3 rows, positions 0 and 1
                // show it and position 2 hides it.
                helper.setGone(R.id.view_line, position != itemAdapter.list.size - 1)
            }

            2 -> {
                // A null item counts as unchecked.
                val isChecked = item?.isImportant ?: false

                // temp chooses between the two drawable pairs, and isImportant (isChecked) chooses
                // within the pair.
                if (item != null && item.temp) {
                    helper.setImageResource(R.id.iv_switch, if (isChecked) R.drawable.blue_check_sel else R.drawable.autologin_on)
                } else {
                    helper.setImageResource(R.id.iv_switch, if (isChecked) R.drawable.blue_check else R.drawable.autologin_off)
                }

                if (item?.pushType != null) {
                    helper.setText(R.id.tv_push_text, item.pushType!!.resId)
                } else {
                    helper.setText(R.id.tv_push_text, "")
                }

                helper.setGone(R.id.view_line, position != itemAdapter.list.size - 1)
                // Only one target is registered per bind: checked rows respond on ly_content and
                // unchecked rows on the switch icon.
                if (isChecked) {
                    helper.addOnClickListener(R.id.ly_content)
                } else {
                    helper.addOnClickListener(R.id.iv_switch)
                }

                // Shows the empty view only for a non-null item whose isShowEmptyView is true.
                helper.setGone(R.id.empty_view, (item != null && item.isShowEmptyView))
            }

            0 -> {

                val context = itemAdapter.context

                // When isShow is false, the summary, divider and tip collapse and only the empty
                // view remains.
                if (item != null && item.isShow) {
                    helper.setGone(R.id.ly_important, true)
                    helper.setGone(R.id.view_line, true)
                    helper.setGone(R.id.tv_tip, true)
                    helper.setGone(R.id.empty_view, false)


                    // A null or empty list shows the placeholder string straight away.
                    val items = item.important
                    if (items == null || items.isEmpty()) {
                        helper.setText(R.id.tv_content, R.string.ax2_choose_empty )
                    } else {
                        val selection = StringBuilder()
                        val pushItemInfos = item.important
                        if (pushItemInfos != null) {
                            for (pushItemInfo in pushItemInfos) {
                                // Only sub-items that are temp, shown and have a pushType are
                                // named. For example, two qualifying items named A and B give "A,
                                // B", and a non-qualifying item between them adds nothing.
                                if (pushItemInfo.temp && pushItemInfo.pushType != null && pushItemInfo.isShow) {
                                    if (selection.isNotEmpty()) {
                                        selection.append(", ")
                                    }
                                    selection.append(context.getString(pushItemInfo.pushType!!.resId))
                                }
                            }
                        }
                        helper.setText(R.id.tv_content, selection.toString())

                        // If no sub-item passes the filter, the placeholder replaces the empty
                        // text that was set just above.
                        if (selection.isNotEmpty()) {
                            helper.setText(R.id.tv_content, selection.toString())
                        } else {
                            helper.setText(R.id.tv_content, R.string.ax2_choose_empty )
                        }
                    }

                    // The tip string is formatted with the literal "iOS12" and the app-name string
                    // as its two arguments.
                    helper.setText(R.id.tv_tip, (context.getString(R.string.ax2_critical_alert_tip, "iOS12", context.getString(R.string.hc_app_name))))


                    helper.addOnClickListener(R.id.ly_important)
                } else {
                    helper.setGone(R.id.ly_important, false)
                    helper.setGone(R.id.view_line, false)

                    helper.setGone(R.id.tv_tip, false)
                    helper.setGone(R.id.empty_view, true)
                }
            }

            else -> {
                val context = itemAdapter.context

                val option = item?.optionDesc
                if (option != null) {
                    // optionDesc is converted to an Int and used as a string resource id. Only the
                    // critical-alert tip id gets format arguments; any other id is set as it is.
                    if (option.toInt() == R.string.ax2_critical_alert_tip) {
                        val tvTitle = helper.getView<View>(R.id.tv_title_tip) as TextView?
                        tvTitle?.text = context.getString(R.string.ax2_critical_alert_tip, "iOS12",  context.getString(R.string.hc_app_name))
                    } else {
                        helper.setText(R.id.tv_title_tip, option.toInt())
                    }

                    // The tip is made visible only when optionDesc is non-null; otherwise its
                    // visibility is left as the recycled view had it.
                    helper.setGone(R.id.tv_title_tip, true)
                }
            }
        }


    }


}
