/*
 * Saves given IsapiData in DeviceCapStore under the OperatorPermissionCapResp class.
 * OperatorUserPermissionCapGetApi calls it once per emitted response.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import app.model.DeviceCapStore

object OperatorUserPermissionCapSaveCap : (IsapiData) -> Unit {

    override fun invoke(it: IsapiData) {
        DeviceCapStore.saveCap(OperatorPermissionCapResp::class.java, it)
    }
}
