/*
 * Requests the EHome list for the device id given at construction, through the API chosen by each
 * OblatixInfoBean; the response is passed through unchanged and not stored.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class EHomeListApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<EHomeListResp> {
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<EHomeListResp> = Axiom2RetrofitClient2
            .getInstance()
            .getApi(oblatixInfoBean)
            .getEHomeList(deviceId)
}
