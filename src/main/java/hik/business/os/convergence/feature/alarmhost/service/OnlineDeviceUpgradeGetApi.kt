/*
 * Requests the online upgrade list for deviceId using the paging request supplied at construction.
 * The response is returned directly.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CommonSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * The same req object is passed on every invocation. Nothing here copies or alters it, so later
 * changes to it show up in later requests.
 */
class OnlineDeviceUpgradeGetApi(private val deviceId: String, private val req: CommonSearchByPageReq) :
    (OblatixInfoBean) -> ObservableSource<OnlineUpgradeDeviceResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<OnlineUpgradeDeviceResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getOnlineDeviceUpgrade(deviceId, req)
    }

}
