/*
 * Fetches the magnet shock item configuration for one id on a device through the API the shared
 * client returns for the passed info, and does not cache the result.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MagnetShockItemConfigRequest(private val deviceId: String, private val id: Int) :
    (OblatixInfoBean) -> ObservableSource<MagnetShockItemResp> {

    override fun invoke(info: OblatixInfoBean): ObservableSource<MagnetShockItemResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMagnetShockItemConfig(deviceId, id)
    }
}
