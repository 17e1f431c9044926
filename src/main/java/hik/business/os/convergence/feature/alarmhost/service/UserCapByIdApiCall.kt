/*
 * Holds a device id and a numeric id, and on invoke returns the observable user capability request
 * for that id on that device.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.UserCap
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UserCapByIdApiCall(
	private val deviceId: String,
	private val id: Int
) : (OblatixInfoBean) -> ObservableSource<UserCap> {

	/**
	 * Both constructor values are passed on unchanged on every invoke.
	 */
	override fun invoke(bean: OblatixInfoBean): ObservableSource<UserCap> {

		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUserCapById(deviceId, id)
	}

}
