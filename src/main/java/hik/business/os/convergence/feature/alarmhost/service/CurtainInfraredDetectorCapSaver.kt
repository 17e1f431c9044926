/*
 * Stores a curtain infrared detector capability reply by handing it to DeviceCapStore.saveCap,
 * with CurtainInfraredDetectorCapResp's class as the first argument.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

class CurtainInfraredDetectorCapSaver : Function1<IsapiData, Unit> {

    override fun invoke(capData:IsapiData) {
        DeviceCapStore.saveCap(CurtainInfraredDetectorCapResp::class.java, capData)
    }
}
