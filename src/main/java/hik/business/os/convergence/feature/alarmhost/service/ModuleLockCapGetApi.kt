/*
 * Fetches the module lock capability for deviceId and passes it on unchanged.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class ModuleLockCapGetApi(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<ModuleLockCapResp> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<ModuleLockCapResp> {
        // Inside doOnNext, it is the emitted response, not the bean. ModuleLockCapSaveCap stores
        // that response in DeviceCapStore before subscribers downstream receive it.
        return Axiom2RetrofitClient2.getInstance().getApi(it).getModuleLockCap(deviceId).doOnNext { ModuleLockCapSaveCap(it) }
    }

}
