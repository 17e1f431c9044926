/*
 * Implements the ReportExporter operations using only the status list: config data is accepted but
 * ignored, so every enabled status entry becomes a display entry even with no matching config.
 * Entries are appended to the caller's display list, with the old checked flag restored by id and
 * the current check mode applied. Renames write into the status objects themselves, so later
 * formatReport lookups return the new name.
 */
package ezpm.report2

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo

/**
 * Subsystem source backed by the status list (List<SubSysStatusResp>).
 * Entries are built directly from enabled status items; the checked state is
 * carried over from the old entry with the same id.
 * Name lookup and renaming work on the status list.
 */
class StatusSubsysSource : ReportExporter {

    override fun formatReport(
        configList: ArrayList<*>,
        statusList: ArrayList<*>,
        ids: List<*>?
    ): String? {
        @Suppress("UNCHECKED_CAST")
        val statuses = statusList as ArrayList<SubSysStatusResp>
        // The first status in list order whose id is contained in ids wins; null ids or no match
        // returns null.
        return statuses
            .firstOrNull { resp ->
                ids != null && ids.any { it == resp.id }
            }
            ?.name
    }

    override fun exportEntries(
        configList: ArrayList<*>,
        statusList: ArrayList<*>,
        displayList: ArrayList<*>,
        oldList: ArrayList<*>,
        checkMode: Boolean,
        deviceSerial: String?
    ) {
        @Suppress("UNCHECKED_CAST")
        val statuses = statusList as ArrayList<SubSysStatusResp>
        @Suppress("UNCHECKED_CAST")
        val targetList = displayList as ArrayList<SubsysInfo>
        @Suppress("UNCHECKED_CAST")
        val oldItems = oldList as ArrayList<SubsysInfo>

        for (statusItem in statuses) {
            // enabled must be exactly true, so null counts as disabled; no config entry is needed.
            if (statusItem.enabled != true) continue
            val oldItem = oldItems.firstOrNull { it.id == statusItem.id }
            val newItem = SubsysInfo(
                statusItem.id,
                SubStatusEnum.findByStatus(statusItem.arming),
                statusItem.name,
                statusItem.alarm ?: false,
                deviceSerial
            )
            // The previous selection survives a rebuild, while subsystems new to the list keep the
            // constructor's default.
            oldItem?.let { newItem.isChecked = it.isChecked }
            newItem.checkMode = checkMode
            targetList.add(newItem)
        }
    }

    override fun reportProgress(
        configList: List<*>,
        statusList: List<*>,
        newName: String,
        id: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        val statuses = statusList as List<SubSysStatusResp>
        // Stops after the first id match, so with duplicate ids only the earliest entry is
        // renamed.
        for (item in statuses) {
            if (item.id == id) {
                item.name = newName
                return
            }
        }
    }
}
