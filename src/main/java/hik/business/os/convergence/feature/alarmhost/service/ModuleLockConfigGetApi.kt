/*
 * Requests the module lock configuration for deviceId. Unlike ModuleLockCapGetApi, it returns the
 * response with no DeviceCapStore side effect.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ModuleLockConfigGetApi(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<ModuleLockResp> {

    /**
     * The client is resolved from the bean argument on each invocation.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<ModuleLockResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it).getModuleLockConfig(deviceId)
    }

}
