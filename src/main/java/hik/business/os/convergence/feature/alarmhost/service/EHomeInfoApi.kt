package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class EHomeInfoApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<EHomeInfo> {
    /**
     * The device id is fixed when the object is built; only the OblatixInfoBean changes between
     * calls.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<EHomeInfo> = Axiom2RetrofitClient2
            .getInstance()
            .getApi(oblatixInfoBean)
            .getEHomeInfo(deviceId)
}
