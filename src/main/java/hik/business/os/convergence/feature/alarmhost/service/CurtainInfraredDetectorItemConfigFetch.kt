package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CurtainInfraredDetectorItemConfigFetch(private val deviceId:String,private val id:Int) : Function1<OblatixInfoBean, f0<*>> {
    override fun invoke(info:OblatixInfoBean) : f0<*> {
        // id goes straight to the API; no saver runs, so this config is never stored.
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getCurtainInfraredDetectorItemConfig(deviceId,id)
        return deviceCap
    }
}
