/*
 * Groups a device time zone with an optional daylight saving setting, time and NTP server.
 */
package app.device2

import ezpm.dst.DstSetting
import com.hikvision.hikconnect.axiom2.http.bean.NTPServer
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE

class TimeZoneConfig(
    var timeZone: DEVICE_TIME_ZONE,
    var extraInfo: DstSetting?,
    val time: Time?,
    var ntpServer: NTPServer?
) {
    /**
     * Prints the zone's cst text, followed directly by the daylight saving setting's own text when
     * one is set.
     */
    override fun toString(): String {
        return if (extraInfo != null) {
            "${timeZone.cst}$extraInfo"
        } else {
            timeZone.cst
        }
    }
}
