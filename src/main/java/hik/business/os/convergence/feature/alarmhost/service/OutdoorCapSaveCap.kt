/*
 * Saves any given IsapiData in DeviceCapStore, always tagged with the OutdoorCapResp class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorCapResp
import app.model.DeviceCapStore

object OutdoorCapSaveCap : (IsapiData) -> Unit {

    override fun invoke(it: IsapiData) {
        DeviceCapStore.saveCap(OutdoorCapResp::class.java, it)
    }
}
