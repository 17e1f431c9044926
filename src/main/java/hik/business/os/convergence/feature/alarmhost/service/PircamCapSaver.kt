/*
 * Stores each zone-based pircam capability response by calling DeviceCapStore.saveCap with the
 * PircamCapResp class and the data.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.PircamCapResp
import app.model.DeviceCapStore

/**
 * 红外相机能力（有 ZoneID）缓存保存器。
 */
internal object PircamCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.saveCap(PircamCapResp::class.java, data)
    }
}
