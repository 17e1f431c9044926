/*
 * Handles the result of the multi-select sub-system dialog for a card reader. It collects the
 * checked ids, checks the count against the capability limit, and either reopens the dialog or
 * sends the new sub-system list to the device through the presenter with setting type 5.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import ezpm.dialog9.OnListResultListener

class CardReaderSubSystemSelector(
    val activity: CardReaderSettingActivity,
) : OnListResultListener {
    override fun onResult(list: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val result = list as ArrayList<MultiSelectDialog.ItemInfo>?
        if (result.isNullOrEmpty()) return

        val selected = ArrayList<Int>()
        // The select-all row is skipped even when checked, so only real sub-system ids are sent.
        result.forEach { item ->
            if (item.checked && !item.isSelectAll) {
                selected.add(item.id)
            }
        }

        // With no capability the limit falls back to 16; for example, 17 checked items show the
        // toast and reopen the dialog without sending.
        val max = activity.cardReaderCap?.subSystem?.max ?: 16
        if (selected.size > max) {
            activity.showToast(activity.getString(R.string.ax2_select_most_format, activity.cardReaderCap?.subSystem?.max ?: 16))
            activity.showSubSystemDialog()
            return
        }
        // Nothing is sent when the activity has no presenter or the presenter holds no card
        // reader.
        activity.presenter?.let { p ->
            if (p.cardReader == null) return
            // The subSystem of the built info is replaced by the checked ids.
            val cardReaderInfo = p.buildCardReaderInfo().also {
                it.cardReader?.subSystem = selected
            }
            // 5: sub-system setting
            p.sendCardReaderConfig(cardReaderInfo.cardReader?.id!!, cardReaderInfo, 5)
        }
    }
}
