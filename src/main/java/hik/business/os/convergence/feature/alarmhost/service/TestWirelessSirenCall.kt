package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.TestSirenCtrlReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 测试无线警笛
 */
class TestWirelessSirenCall(
    private val deviceId: String,
    private val id: Int,
    private val req: TestSirenCtrlReq
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    /**
     * The narrowed return type exposes BaseResponseStatusResp, and the API is fetched from oblatixInfo on
     * every call.
     */
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<BaseResponseStatusResp> {
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        // id is an Int here, unlike the String id taken by TestHttpHostCall.
        return api.testWirelessSiren(deviceId, id, req)
    }
}
