package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.Time

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

class SetTimeApi(
    private val deviceId: String?,
    private val time: Time?
) : Function1<OblatixInfoBean, ObservableSource<ResponseStatus>> {

    /**
     * Returns ObservableSource<ResponseStatus>. The Time value is forwarded as it is, so a null time is not
     * rejected here.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<ResponseStatus> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setTime(deviceId, time)
    }
}
