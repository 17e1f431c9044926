/*
 * Stores a capability payload in DeviceCapStore tagged with CloudUserManageCapResp's class;
 * CloudUserManageCapApi runs it on every response it emits.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.model.DeviceCapStore

object CloudUserManageCapSaveCap : Function1<IsapiData, Unit> {
    override fun invoke(data: IsapiData) {
        DeviceCapStore.database
        DeviceCapStore.saveCap(CloudUserManageCapResp::class.java, data)
    }
}
