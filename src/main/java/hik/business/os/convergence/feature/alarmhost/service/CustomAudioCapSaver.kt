/*
 * Stores a custom audio capability reply through DeviceCapStore.saveCap, passing
 * CustomAudioCapResp's class along with the IsapiData it received.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

class CustomAudioCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(capData:IsapiData) {
        DeviceCapStore.saveCap(CustomAudioCapResp::class.java, capData)
    }
}
