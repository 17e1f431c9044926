/*
 * Requests the operator user permission capability for deviceId and passes each response
 * downstream unchanged.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OperatorUserPermissionCapGetApi(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<OperatorPermissionCapResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<OperatorPermissionCapResp> {
        // Before passing each response downstream, OperatorUserPermissionCapSaveCap stores it in
        // DeviceCapStore; errors skip that step.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getOperatorUserPermissionCap(deviceId).doOnNext { OperatorUserPermissionCapSaveCap(it) }
    }

}
