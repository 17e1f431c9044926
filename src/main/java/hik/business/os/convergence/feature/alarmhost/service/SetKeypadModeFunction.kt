/*
 * Turns a KeypadModReq for deviceId into a function of OblatixInfoBean whose call forwards both to
 * setKeypadMode and returns its ObservableSource.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.KeypadModReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetKeypadModeFunction(
    private val deviceId: String,
    private val req: KeypadModReq
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setKeypadMode(deviceId, req)
    }
}
