/*
 * Receives the result of a multi-select dialog on the siren settings screen and saves it through
 * the activity's presenter. Only checked items that are not the select-all entry count. Mode 0
 * collects their type strings as linked alarm events, and the other mode collects their ids as
 * linked subsystems. Each path fills a fresh siren info object from createSirenItemInfo and passes
 * it to saveSirenConfig.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import ezpm.dialog9.OnListResultListener

// mode 0 saves the linked alarm events, any other mode saves the linked subsystems
class SirenLinkageListener(val activity: SirenSettingActivity, val mode: Int) : OnListResultListener {
    override fun onResult(list: java.util.ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        val result = list as java.util.ArrayList<MultiSelectDialog.ItemInfo>?
        when (mode) {
            0 -> {
                // A null list gives null names, and that null is still stored and saved below,
                // provided the presenter and siren exist.
                val names = if(result != null) {
                    val new: ArrayList<MultiSelectDialog.ItemInfo> = ArrayList()
                    result.forEach {
                        // Example: if select-all and A are checked and B is not, only A is kept.
                        if (it.checked && !it.isSelectAll)
                            new.add(it)
                    }
                    val eventTypes: ArrayList<String> = ArrayList()
                    new.forEach {
                        // An item with a null type throws here.
                        eventTypes.add(it.type!!)
                    }
                    eventTypes
                } else null

                val presenter = activity.presenter
                val siren = presenter?.siren
                // A missing presenter or siren ends the call silently and saves nothing.
                if (presenter == null || siren == null) return

                val sirenItemInfo = presenter.createSirenItemInfo()
                sirenItemInfo.Siren.alarmLinkedEventCfg = names
                presenter.saveSirenConfig(presenter.siren?.id!!, sirenItemInfo, 18)
            }
            else -> {
                // A null or empty list returns with no toast, unlike a list where nothing is
                // checked, which reaches the toast below.
                if (result == null || result.isEmpty()) return
                val new = ArrayList<Int>()
                result.forEach {
                    if (it.checked && !it.isSelectAll)
                        new.add(it.id)
                }

                // Any list, even one holding only the select-all entry, gives an empty id list
                // here, so the user is asked to pick a subsystem.
                if (new.isEmpty()) {
                    activity.showToast(R.string.axiom_ChooseLinkageSubSys)
                    return
                }

                val presenter = activity.presenter
                val siren = presenter?.siren
                if (siren == null || presenter == null || new.isEmpty()) return
                val sirenItemInfo = presenter.createSirenItemInfo()
                val sirenSettingInfo = sirenItemInfo.Siren
                sirenSettingInfo.subSystem = new
                // The id comes from the newly created info, while the events path uses
                // presenter.siren's id.
                presenter.saveSirenConfig(sirenSettingInfo.id, sirenItemInfo, 14)
            }
        }
    }
}
