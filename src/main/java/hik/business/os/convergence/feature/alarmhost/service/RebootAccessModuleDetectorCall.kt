/*
 * Sends rebootAccessModuleDetector for one device; the request body is bound now, and invoking
 * with a bean looks up that bean's API and returns the call's observable.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class RebootAccessModuleDetectorCall(
    private val deviceId: String,
    private val req: RebootAccessModuleDetectorReq
) : (OblatixInfoBean) -> ObservableSource<*> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .rebootAccessModuleDetector(deviceId, req)
}
