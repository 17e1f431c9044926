/*
 * Captures a device id and a GetUsersByTypeReq and, given an OblatixInfoBean, returns the request
 * for the cloud user list matching that request.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UsersByTypeApiCall(
	private val deviceId: String,
	private val req: GetUsersByTypeReq
) : (OblatixInfoBean) -> ObservableSource<CloudUserManageListResp> {

	/**
	 * The stored req reference is sent on each invoke; the request's contents are not checked
	 * here.
	 */
	override fun invoke(bean: OblatixInfoBean): ObservableSource<CloudUserManageListResp> {
		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUsersByType(deviceId, req)
	}

}
