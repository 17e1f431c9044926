/*
 * Stores each passive infrared detector capability response by calling DeviceCapStore.saveCap with
 * the PassiveInfraredDetectorCapResp class and the raw data.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCapResp
import app.model.DeviceCapStore

/**
 * 被动红外探测器能力缓存保存器。
 */
internal object PassiveInfraredDetectorCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.saveCap(PassiveInfraredDetectorCapResp::class.java, data)
    }
}
