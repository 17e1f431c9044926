/*
 * Hands the response from the zone-less capability request to DeviceCapStore.saveCap, using the
 * same class argument that the zone-based saver uses.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCapResp
import app.model.DeviceCapStore

/**
 * 被动红外探测器能力（无 ZoneID）缓存保存器。
 */
internal object PassiveInfraredDetectorCapNoIdSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.saveCap(PassiveInfraredDetectorCapResp::class.java, data)
    }
}
