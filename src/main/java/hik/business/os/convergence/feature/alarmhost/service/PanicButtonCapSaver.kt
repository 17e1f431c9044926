/*
 * Passes each received response to DeviceCapStore.saveCap together with the PanicButtonCapResp
 * class, with no filtering or transformation.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCapResp
import app.model.DeviceCapStore

/**
 * 紧急按钮能力缓存保存器。
 */
internal object PanicButtonCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.saveCap(PanicButtonCapResp::class.java, data)
    }
}
