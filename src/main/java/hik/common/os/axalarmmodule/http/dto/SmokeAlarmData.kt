/*
 * Carries a smoke alarm's battery percentage, Wi-Fi signal, temperature, smoke value and status
 * list, all nullable.
 */
package hik.common.os.axalarmmodule.http.dto

import hik.common.os.axalarmmodule.http.resp.BasePropResp

data class SmokeAlarmData(val batteryPercentage: Int?, val statusList: List<SmokeAlarmStatus>?, val wifiSignalQuality: Int?,
                          val temperature: String?, val smoke: Int?, val maze: Int?) : BasePropResp()
