package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

/**
 * Binds deviceId and req when constructed. Invoke resolves the API from the given OblatixInfoBean
 * each time and passes both along unchanged.
 */
class SetSendCloudApi(
    private val deviceId: String?,
    private val req: SendCloudResp?
) : Function1<OblatixInfoBean, ObservableSource<BaseResponseStatusResp>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setSendCloud(deviceId, req)
    }
}
