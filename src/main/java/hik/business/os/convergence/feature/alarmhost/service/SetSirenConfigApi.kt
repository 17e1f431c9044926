/*
 * Holds deviceId, id and req for one setSirenConfig call and runs it against whichever
 * OblatixInfoBean invoke receives.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSirenItemInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetSirenConfigApi(
    private val deviceId: String?,
    private val id: Int,
    private val req: ConfigSirenItemInfo?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // Looks up the API through Axiom2RetrofitClient2.getInstance() on every invoke; a null
        // deviceId or req is forwarded unchecked.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setSirenConfig(deviceId, id, req)
    }
}
