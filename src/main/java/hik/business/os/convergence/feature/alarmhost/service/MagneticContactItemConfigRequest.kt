/*
 * Fetches the magnetic contact item configuration for one id on a device; unlike the capability
 * request, it passes the result through without storing it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MagneticContactItemConfigRequest(private val deviceId: String, private val id: Int) :
    (OblatixInfoBean) -> ObservableSource<MagneticContactItemResp> {

    override fun invoke(info: OblatixInfoBean): ObservableSource<MagneticContactItemResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMagneticContactItemConfig(deviceId, id)
    }
}
