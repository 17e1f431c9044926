/*
 * Stores a device information capability reply through DeviceCapStore.saveCap, passing
 * DeviceInfoCap's class along with the IsapiData it received.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfoCap
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

class DeviceInfoCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(capData:IsapiData) {
        DeviceCapStore.saveCap(DeviceInfoCap::class.java, capData)
    }
}
