/*
 * Wraps a ModuleLockResp for deviceId so that, given an OblatixInfoBean, it calls
 * setModuleLockConfig on that bean's API; no id is taken or sent.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetModuleLockConfigFunction(
    private val deviceId: String,
    private val req: ModuleLockResp
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).setModuleLockConfig(deviceId, req)
    }
}
