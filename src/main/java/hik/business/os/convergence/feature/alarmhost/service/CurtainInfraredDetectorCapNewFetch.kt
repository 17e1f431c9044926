/*
 * Builds the newer curtain infrared detector capability request for one device and zone, passing
 * deviceId and zoneId through unchanged and attaching no saver to the reply.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CurtainInfraredDetectorCapNewFetch(private val deviceId:String,private val zoneId:Int) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(info:OblatixInfoBean) : ObservableSource<*> {
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getCurtainInfraredDetectorCapNew(deviceId,zoneId)
        return deviceCap
    }
}
