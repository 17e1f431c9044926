/*
 * Captures a device id and a GetUserPermissionReq, and returns the permission-by-name request for
 * that pair once an OblatixInfoBean selects the API.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UserPermissionByNameApiCall(
	private val deviceId: String,
	private val req: GetUserPermissionReq
) : (OblatixInfoBean) -> ObservableSource<UserPermissionResp> {

	/**
	 * The same req reference is passed on every invoke, so repeated calls send whatever that
	 * object holds at the time.
	 */
	override fun invoke(bean: OblatixInfoBean): ObservableSource<UserPermissionResp> {
		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUserPermissionByName(deviceId, req)
	}

}
