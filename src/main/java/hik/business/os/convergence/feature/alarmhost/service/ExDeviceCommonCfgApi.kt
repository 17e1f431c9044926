/*
 * Reads the ExDevice common configuration of the device whose id was fixed at construction,
 * through the API picked by the passed OblatixInfoBean, and returns the response stream unchanged.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ExDeviceCommonCfgApi(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<ExDeviceCommonResp> {
    override fun invoke(oblatixInfoBean: OblatixInfoBean): ObservableSource<ExDeviceCommonResp> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfoBean)
            .getExDeviceCommonCfg(deviceId)
}
