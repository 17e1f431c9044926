package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

/**
 * Returns ObservableSource<ResponseStatus> rather than ObservableSource<BaseResponseStatusResp>, so callers must expect that
 * status type. id and req pass through unchecked.
 */
class SetStreamingChannelConfigApi(
    private val deviceId: String?,
    private val id: Int,
    private val req: StreamingChannel?
) : Function1<OblatixInfoBean, ObservableSource<ResponseStatus>> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<ResponseStatus> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setStreamingChannelConfig(deviceId, id, req)
    }
}
