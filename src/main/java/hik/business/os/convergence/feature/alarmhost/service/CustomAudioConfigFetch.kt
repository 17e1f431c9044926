/*
 * Builds the custom audio configuration request for deviceId and returns the observable as is, so
 * no reply is stored by this class.
 */
package hik.business.os.convergence.feature.alarmhost.service

import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class CustomAudioConfigFetch(private val deviceId:String) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(info:OblatixInfoBean) : ObservableSource<*> {
        val deviceCap = Axiom2RetrofitClient2.getInstance().getApi(info).getCustomAudioConfig(deviceId)
        return deviceCap
    }
}
