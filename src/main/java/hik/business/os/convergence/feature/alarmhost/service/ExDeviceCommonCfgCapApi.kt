/*
 * Fetches the ExDevice common configuration capability and saves each emitted response through
 * ExDeviceCommonCfgCapSaveCap before passing it on.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ExDeviceCommonCfgCapApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<ExDeviceCommonCapResp> {
    /**
     * A failure inside the save callback becomes the stream's error, so subscribers then see
     * onError instead of the value.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<ExDeviceCommonCapResp> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfoBean)
            .getExDeviceCommonCfgCap(deviceId)
            .doOnNext { ExDeviceCommonCfgCapSaveCap(it) }
}
