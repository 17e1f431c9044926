/*
 * Saves a capability payload into DeviceCapStore tagged with CertificationStandardCapResp's class;
 * CertiStandardCapApi calls it for every response it emits.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CertificationStandardCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

object CertiStandardCapSaveCap : Function1<IsapiData, Unit> {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.database
        DeviceCapStore.saveCap(CertificationStandardCapResp::class.java, data)
    }
}
