/*
 * Binds a device id to a function that, given an OblatixInfoBean, returns the device's user list
 * request as an observable.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.UserList
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UserListApiCall(private val deviceId: String) :
	(OblatixInfoBean) -> ObservableSource<UserList> {

	override fun invoke(bean: OblatixInfoBean): ObservableSource<UserList> {
		// Each invoke obtains the API from the bean afresh.
		return Axiom2RetrofitClient2.getInstance().getApi(bean)
			.getUserList(deviceId)
	}

}
