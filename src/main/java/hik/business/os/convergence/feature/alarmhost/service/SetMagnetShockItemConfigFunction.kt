/*
 * Holds deviceId, id and a MagnetShockItemResp; invoke uses the given OblatixInfoBean to get the
 * API and calls setMagnetShockItemConfig with those three values.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetMagnetShockItemConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val req: MagnetShockItemResp
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        // id and req are passed without checks.
        return Axiom2RetrofitClient2.getInstance().getApi(it).setMagnetShockItemConfig(deviceId, id, req)
    }
}
