/*
 * Binds a device id to a function that, given an OblatixInfoBean, returns the request for the
 * device's whole user permission list as an observable.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UserPermissionListApiCall(
	private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<UserPermissionListResp> {

	/**
	 * Needs no id, unlike the single-user permission calls.
	 */
	override fun invoke(bean: OblatixInfoBean): ObservableSource<UserPermissionListResp> {
		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUserPermissionList(deviceId)
	}

}
