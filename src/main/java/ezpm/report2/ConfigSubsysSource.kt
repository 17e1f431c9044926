/*
 * Implements the ReportExporter operations where the config list decides which subsystems exist
 * and the status list supplies live arming and alarm state. exportEntries appends to the caller's
 * display list rather than clearing it, and it restores each entry's checked flag from the
 * previous list by id. The untyped list parameters are cast unchecked, so lists of other element
 * types fail only when an element is read.
 */
package ezpm.report2

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo

/**
 * Subsystem source backed by the config list (List<SubsysConfigInfo>).
 * Entries are built from enabled config items that have a status item with the same id.
 * Name lookup and renaming work on the config list.
 */
class ConfigSubsysSource : ReportExporter {

    override fun formatReport(
        configList: ArrayList<*>,
        statusList: ArrayList<*>,
        ids: List<*>?
    ): String? {
        @Suppress("UNCHECKED_CAST")
        val configs = configList as ArrayList<SubsysConfigItem.SubsysConfigInfo>
        // Returns the name of the first config, in list order, whose id appears anywhere in ids;
        // null ids or no match returns null.
        return configs
            .firstOrNull { info ->
                ids != null && ids.any { it == info.id }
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
        val configs = configList as ArrayList<SubsysConfigItem.SubsysConfigInfo>
        @Suppress("UNCHECKED_CAST")
        val statuses = statusList as ArrayList<SubSysStatusResp>
        @Suppress("UNCHECKED_CAST")
        val targetList = displayList as ArrayList<SubsysInfo>
        @Suppress("UNCHECKED_CAST")
        val oldItems = oldList as ArrayList<SubsysInfo>

        for (configItem in configs) {
            if (configItem.enabled != true) continue
            // A config without a status entry of the same id is skipped, so a subsystem appears
            // only with both an enabled config and a status.
            val statusResp = statuses.firstOrNull { it.id == configItem.id } ?: continue
            // Old entries are matched by the status id; with no previous entry, isChecked stays as
            // the SubsysInfo constructor leaves it.
            val oldItem = oldItems.firstOrNull { it.id == statusResp.id }
            // The name comes from the config while arming and alarm come from the status; a
            // missing alarm flag is shown as false.
            val newItem = SubsysInfo(
                configItem.id!!,
                SubStatusEnum.findByStatus(statusResp.arming),
                configItem.name,
                statusResp.alarm ?: false,
                deviceSerial
            )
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
        val configs = configList as List<SubsysConfigItem.SubsysConfigInfo>
        // Renames only the first config with the given id and then stops; an id not in the list
        // leaves everything unchanged, and status names are never touched.
        for (info in configs) {
            if (info.id == id) {
                info.name = newName
                return
            }
        }
    }
}
