/*
 * Fetches keypad status for the stored device id through the API that the shared client returns
 * for the passed info.
 */
package hik.business.os.convergence.feature.alarmhost.service

import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Because it implements the function type, an instance can be used directly as a mapper, for
 * example in flatMap.
 */
class KeypadStatusRequest(private val deviceId: String) : (OblatixInfoBean) -> ObservableSource<KeypadStatusResp> {

    override fun invoke(info: OblatixInfoBean): ObservableSource<KeypadStatusResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getKeypadStatus(deviceId)
    }
}
