/*
 * Maps a chime status string, either single or continuous, onto an entry that holds its label
 * resource.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class ChimeTypeEnum(val status: String, val resId: Int) {

    single("single", R.string.ax_alarm_chime_single),
    continuous("continuous", R.string.ax_alarm_chime_continuous);

    companion object {
        @JvmStatic
        fun getType(status: String?): ChimeTypeEnum? {
            return ChimeTypeEnum.entries.find {
                it.status == status
            }
        }
    }

}
