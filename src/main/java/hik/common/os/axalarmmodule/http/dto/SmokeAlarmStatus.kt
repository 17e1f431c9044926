/*
 * One entry in SmokeAlarmData.statusList, pairing an FPStatusType code with its status value.
 */
package hik.common.os.axalarmmodule.http.dto

data class SmokeAlarmStatus(val FPStatusType: Int, val status: Int)
