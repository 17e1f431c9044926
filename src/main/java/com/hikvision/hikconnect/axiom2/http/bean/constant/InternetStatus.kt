/*
 * Maps a network status string to a constant holding its display string resource, where one
 * constant may accept several spellings.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.R

/**
 * 网络状态
 *
 */
enum class InternetStatus(val resId: Int, val status: MutableList<String>) {
    NORMAL(R.string.internet_normal, arrayListOf("normal")),
    BREAK(R.string.internet_break, arrayListOf("break")),
    IPCONFLICT(R.string.hostmsg_ip_conflict, arrayListOf("ipConflict", "IPConflict"));

    companion object {

        fun getInternetStatus(value: String?): InternetStatus? {
            // Null and empty strings both return null before any list is scanned.
            if (TextUtils.isEmpty(value)) {
                return null
            }
            values().forEach {
                // Checks membership in each constant's status list, so both "ipConflict" and
                // "IPConflict" give IPCONFLICT; matching stays case-sensitive.
                if (it.status.contains(value)) {
                    return it
                }
            }
            return null
        }
    }

}
