package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * The same req instance is reused by every invocation; build a new call object for a different
 * request.
 */
internal class UsersByTypeApiCall(
	private val deviceId: String,
	private val req: GetUsersByTypeReq
) : (OblatixInfoBean) -> f0<CloudUserManageListResp> {

	override fun invoke(bean: OblatixInfoBean): f0<CloudUserManageListResp> {
		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUsersByType(deviceId, req)
	}

}
