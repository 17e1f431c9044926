package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ExDeviceCommonCfgApi(private val deviceId: String) : (OblatixInfoBean) -> f0<ExDeviceCommonResp> {
    /**
     * Fetches the configuration only; its capability comes from ExDeviceCommonCfgCapApi, which
     * also stores it.
     */
    override fun invoke(oblatixInfoBean: OblatixInfoBean): f0<ExDeviceCommonResp> = Axiom2RetrofitClient2.getInstance()
            .getApi(oblatixInfoBean)
            .getExDeviceCommonCfg(deviceId)
}
