package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Only deviceId and req are captured. The API comes from the bean given at invoke time.
 */
class RebootAccessModuleDetectorCall(
    private val deviceId: String,
    private val req: RebootAccessModuleDetectorReq
) : (OblatixInfoBean) -> f0<*> {
    override fun invoke(it: OblatixInfoBean): f0<*> = Axiom2RetrofitClient2.getInstance().getApi(it)
        .rebootAccessModuleDetector(deviceId, req)
}
