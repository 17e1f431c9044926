/*
 * Stores deviceId and req for a setSystemManage call and runs it against the API looked up for
 * each OblatixInfoBean passed to invoke.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetSystemManageApi(
    private val deviceId: String?,
    private val req: SystemManageInfo?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        // No id is passed; only deviceId and req go through, unchecked.
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setSystemManage(deviceId, req)
    }
}
