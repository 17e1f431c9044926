/*
 * Holds a TestEmailAsyncReq and a device ID, and on invoke returns testEmailAsync's observable
 * from the API that the client returns for that OblatixInfoBean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.TestEmailAsyncReq

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class Axiom2HttpServiceImpl_testEmailAsync_inlinedGetApi1(
    val deviceId: String,
    val req: TestEmailAsyncReq
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override operator fun invoke(it: OblatixInfoBean): ObservableSource<*> =
        Axiom2RetrofitClient2.getInstance().getApi(it).testEmailAsync(deviceId, req)
}
