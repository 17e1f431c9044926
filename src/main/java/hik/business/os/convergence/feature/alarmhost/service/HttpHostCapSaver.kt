/*
 * Hands an HTTP host notification capability payload to DeviceCapStore together with the
 * HttpHostNotificationCapResp class, as the side step of HttpHostCapCall.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

object HttpHostCapSaver : (IsapiData) -> Unit {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.saveCap(HttpHostNotificationCapResp::class.java, data)
    }

}
