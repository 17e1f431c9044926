package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class EHomeListApi(private val deviceId: String) : (OblatixInfoBean) -> f0<EHomeListResp> {
    /**
     * The list is returned as fetched and, unlike the capability calls, is not stored here.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): f0<EHomeListResp> = Axiom2RetrofitClient2
            .getInstance()
            .getApi(oblatixInfoBean)
            .getEHomeList(deviceId)
}
