/*
 * Builds the request for one curtain infrared detector item configuration, chosen by deviceId and
 * id, and returns the observable unchanged with nothing saved here.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CurtainInfraredDetectorItemConfigFetch(private val deviceId:String,private val id:Int) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(info:OblatixInfoBean) : ObservableSource<*> {
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getCurtainInfraredDetectorItemConfig(deviceId,id)
        return deviceCap
    }
}
