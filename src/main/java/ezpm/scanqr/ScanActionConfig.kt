/*
 * Gives the scanner the action types allowed for each entry type, read from a map whose keys are
 * entry ordinals written as strings.
 */
package ezpm.scanqr

import hik.common.os.scanqrcode.ScanConfig
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType

class ScanActionConfig(
    @JvmField val actionMap: Map<*, *>, plugin: ScanQrCodePlugin, entryTypeSet: LinkedHashSet<EntryType>
) :
    ScanConfig(entryTypeSet) {
    public override fun getSupportActions(entryType: EntryType): MutableSet<ActionType> {
        val actionTypeSet: MutableSet<ActionType> = LinkedHashSet<ActionType>()
        // For example, entry ordinal 2 looks up key "2"; a missing key yields an empty set.
        val actionTypeIndexArray =
            actionMap[entryType.ordinal.toString()] as List<Number?>?
        if (actionTypeIndexArray != null) {
            for (number in actionTypeIndexArray) {
                val actionTypeIndex = number!!.toInt()
                val actionType = ScanQrCodePlugin.findEnumByOrdinal<ActionType>(
                    ActionType.values(),
                    actionTypeIndex
                )
                // Indices with no matching ActionType ordinal are skipped; the LinkedHashSet drops
                // duplicates and keeps first-seen order.
                if (actionType != null) {
                    actionTypeSet.add(actionType)
                }
            }
        }
        return actionTypeSet
    }
}
