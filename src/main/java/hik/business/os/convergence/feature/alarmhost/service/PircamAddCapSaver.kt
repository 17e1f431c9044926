/*
 * Passes each pircam add capability response to DeviceCapStore.saveCap with the PircamAddCapResp
 * class and does nothing else.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.PircamAddCapResp
import app.model.DeviceCapStore

/**
 * PircamAdd 能力缓存保存器。
 */
internal object PircamAddCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.saveCap(PircamAddCapResp::class.java, data)
    }
}
