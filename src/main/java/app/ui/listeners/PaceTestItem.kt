package app.ui.listeners

import com.hikvision.hikconnect.axiom2.http.bean.ZoneList
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo

/**
 * One row of the walk test result list: the device that sits on a zone and the zone's test result
 * (PaceTestResultActivity pairs them by zone id; ResultListAdapter draws the row).
 */
class PaceTestItem {
    lateinit var deviceInfo: DeviceInfo
    lateinit var zone: ZoneList.Zone
}
