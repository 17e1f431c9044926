/*
 * Fetches a page of cloud users for deviceId using the condition object req given at construction;
 * the same req is sent on every invoke, and the OblatixInfoBean passed in picks the API instance
 * that carries the request.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCondReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CloudUserByPageApi(private val deviceId: String, private val req: CloudUserManageCondReq) : Function1<OblatixInfoBean, ObservableSource<CloudUserManageListCondResp>> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<CloudUserManageListCondResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(it).getCloudUserByPage(deviceId, req)
        return api
    }
}
