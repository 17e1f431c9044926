/*
 * Picks the supported scan actions from a variant number that is fixed at construction. Most
 * variants share SUPPORT, ALBUM, MANUAL_INPUT and HELP. Variant 0 leaves out MANUAL_INPUT. Variant
 * 4 adds FEEDBACK, keeps MANUAL_INPUT only for ADD_DEVICE, and also clears the blocked actions
 * that the parent ScanConfig would report.
 */
package ezpm.databinding

import app.core.AppUtils2
import hik.common.os.scanqrcode.ScanConfig
import hik.common.os.scanqrcode.type.ActionType
import hik.common.os.scanqrcode.type.EntryType

/**
 * Different support action configs for different activities
 */
class ScanActionConfig(set: LinkedHashSet<EntryType>, val variant: Int) : ScanConfig(set) {
    /**
     * The entry type matters only for variant 4.
     */
    public override fun getSupportActions(type: EntryType): Set<ActionType> {
        when (variant) {
            // For variant 4, ADD_DEVICE gets five actions, and any other entry type gets four,
            // without MANUAL_INPUT.
            4 -> return if (type == EntryType.ADD_DEVICE) AppUtils2.asSet(
                arrayOf(
                    ActionType.SUPPORT,
                    ActionType.ALBUM,
                    ActionType.MANUAL_INPUT,
                    ActionType.HELP,
                    ActionType.FEEDBACK
                )
            ) else AppUtils2.asSet(
                arrayOf(
                    ActionType.SUPPORT,
                    ActionType.ALBUM,
                    ActionType.HELP,
                    ActionType.FEEDBACK
                )
            )
            // Variants 5 to 7 and the else branch use hashSetOf, which does not keep the listed
            // order; setOf in variants 0 to 3 does keep it.
            5 -> return hashSetOf(
                ActionType.SUPPORT,
                ActionType.ALBUM,
                ActionType.MANUAL_INPUT,
                ActionType.HELP
            )
            6 -> return hashSetOf(
                ActionType.SUPPORT,
                ActionType.ALBUM,
                ActionType.MANUAL_INPUT,
                ActionType.HELP
            )
            7 -> return hashSetOf(
                ActionType.SUPPORT,
                ActionType.ALBUM,
                ActionType.MANUAL_INPUT,
                ActionType.HELP
            )
            0 -> return setOf(
                ActionType.SUPPORT,
                ActionType.HELP,
                ActionType.ALBUM
            )
            1 -> return setOf(
                ActionType.SUPPORT,
                ActionType.ALBUM,
                ActionType.MANUAL_INPUT,
                ActionType.HELP
            )
            2 -> return setOf(
                ActionType.SUPPORT,
                ActionType.ALBUM,
                ActionType.MANUAL_INPUT,
                ActionType.HELP
            )
            3 -> return setOf(
                ActionType.SUPPORT,
                ActionType.ALBUM,
                ActionType.MANUAL_INPUT,
                ActionType.HELP
            )
            else -> return hashSetOf(
                ActionType.SUPPORT,
                ActionType.ALBUM,
                ActionType.MANUAL_INPUT,
                ActionType.HELP
            )
        }
    }

    public override fun getBlockedActions(): Set<ActionType>? {
        when (variant) {
            // Variant 4 reports no blocked actions, and every other variant defers to ScanConfig.
            4 -> return emptySet()
            else -> return super.getBlockedActions()
        }
    }
}
