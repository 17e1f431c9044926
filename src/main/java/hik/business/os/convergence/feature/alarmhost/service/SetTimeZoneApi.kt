/*
 * Forwards a prepared okhttp3 RequestBody with deviceId to setTimeZone on the API resolved per
 * OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

import kotlin.jvm.functions.Function1

import okhttp3.RequestBody

class SetTimeZoneApi(
    private val deviceId: String?,
    private val requestBody: RequestBody?
) : Function1<OblatixInfoBean, ObservableSource<ResponseStatus>> {

    /**
     * Emits ResponseStatus rather than BaseResponseStatusResp; the body is passed unchanged, null
     * included.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<ResponseStatus> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .setTimeZone(deviceId, requestBody)
    }
}
