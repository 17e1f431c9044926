/*
 * Requests a device's magnetic contact capability and hands each response to DeviceCapStore under
 * its class before passing it downstream.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCapResp
import app.model.DeviceCapStore
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class MagneticContactCapRequest(private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<MagneticContactCapResp> {

    override fun invoke(info: OblatixInfoBean): ObservableSource<MagneticContactCapResp> {
        return Axiom2RetrofitClient2.getInstance()
            .getApi(info)
            .getMagneticContactCap(deviceId)
            .doOnNext { data -> DeviceCapStore.saveCap(MagneticContactCapResp::class.java, data) }
    }
}
