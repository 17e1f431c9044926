/*
 * Fixes a device id and a numeric id, then on invoke with an OblatixInfoBean returns the
 * observable permission request for that id.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UserPermissionApiCall(
	private val deviceId: String,
	private val id: Int
) : (OblatixInfoBean) -> ObservableSource<UserPermission> {

	/**
	 * The id is passed as is, with no range check here.
	 */
	override fun invoke(bean: OblatixInfoBean): ObservableSource<UserPermission> {
		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUserPermission(deviceId, id)
	}

}
