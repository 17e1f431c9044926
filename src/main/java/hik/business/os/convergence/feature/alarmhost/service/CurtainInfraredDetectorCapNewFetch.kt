package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CurtainInfraredDetectorCapNewFetch(private val deviceId:String,private val zoneId:Int) : Function1<OblatixInfoBean, f0<*>> {
    override fun invoke(info:OblatixInfoBean) : f0<*> {
        // Per-zone variant; unlike CurtainInfraredDetectorCapFetch, no saver is attached, so
        // nothing reaches DeviceCapStore.
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getCurtainInfraredDetectorCapNew(deviceId,zoneId)
        return deviceCap
    }
}
