/*
 * Maps accidental-press protection modes to their label resources. The modes are looked up by
 * constant name, and @JvmStatic lets Java callers use both lookups as static methods.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

enum class AccidentalPressProtectionEnum (val resId: Int) {
    /**
     * The constant is named double_, so only the exact string "double_" matches it in getType and
     * getTypeDesc.
     */
    double_(R.string.ax2_tigger_double),
    delay(R.string.ax2_tigger_delay),
    off(R.string.ax2_status_off);

    companion object {

        @JvmStatic
        fun getType(name: String?): AccidentalPressProtectionEnum? {
            return values().find {
                it.name == name
            }
        }

        @JvmStatic
        fun getTypeDesc(name: String?, context: Context): String {
            return values().find {
                it.name == name
            }?.run {
                context.getString(resId)
            } ?: ""
        }
    }
}
