package ezpm.extdevice

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/** One external device of the alarm host's status capability: its id and its type. */
data class ExtDevItem(val id: Int, val devType: ExtDevType)
