/*
 * Stores a general device capability reply by passing DeviceCap's class and the IsapiData it
 * received to DeviceCapStore.saveCap.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceCap
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

class DeviceCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(capData:IsapiData) {
        DeviceCapStore.saveCap(DeviceCap::class.java, capData)
    }
}
