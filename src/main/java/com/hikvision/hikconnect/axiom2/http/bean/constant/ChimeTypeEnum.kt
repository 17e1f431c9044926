/*
 * Maps a chime type name to a constant carrying its display string resource; getType returns the
 * constant whose name matches exactly, or null for null or unknown names.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import com.hikvision.hikconnect.axiom2.R

/**
 * 门铃类型
 *
 */
enum class ChimeTypeEnum(val resId: Int) {
    single(R.string.axiom_chime_single),
    continuous(R.string.axiom_chime_continuous);

    companion object {

        @JvmStatic
        fun getType(name: String?): ChimeTypeEnum? {
            values().forEach {
                if (it.name == name) {
                    return it
                }
            }
            return null
        }
    }
}
