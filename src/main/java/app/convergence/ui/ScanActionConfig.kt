/*
 * Builds a scan configuration that ignores the entry type. Each stored int maps to the ActionType
 * with that ordinal, and ints that match no ordinal are dropped.
 */
package app.convergence.ui

import hik.common.os.scanqrcode.ScanConfig
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType

/**
 * The passed set must really be a LinkedHashSet, or the cast throws.
 */
class ScanActionConfig(arg: Set<EntryType>, val supportedActions: ArrayList<Int>) : ScanConfig(arg as LinkedHashSet<EntryType>) {
    override fun getSupportActions(entryType: EntryType): Set<ActionType> {
        val set = LinkedHashSet<ActionType>()
        for (action in supportedActions) {
            val actionType = ActionType.values().firstOrNull { action.toInt() == it.ordinal }
            if (actionType != null) set.add(actionType)
        }
        return set
    }
}
