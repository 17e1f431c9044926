/*
 * Shared string constants used as keys for ID, patrol and preset parameters.
 */
package hik.common.os.videoplayer.constant

object IntentConstant {
    const val KEY_PARAM_ID = "KEY_PARAM_ID"
    /**
     * The stored string differs from the constant's name, so always refer to the constant.
     */
    const val KEY_PATROL_PRESETS = "KEY_PATROL_IDS"
    const val KEY_PATROL_MIN_COUNT = "KEY_PATROL_MIN_COUNT"
    const val KEY_PATROL_MAX_COUNT = "KEY_PATROL_MAX_COUNT"
    const val KEY_PRESET_ID_LIST = "KEY_PRESET_ID_LIST"

}
