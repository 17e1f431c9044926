/*
 * Binds a device id to a function that, given an OblatixInfoBean, returns the device's USSD
 * remainder request as an observable.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.USSDResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UssdRemainderApiCall(
	private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<USSDResp> {

	override fun invoke(bean: OblatixInfoBean): ObservableSource<USSDResp> {

		// Unlike the capability requests, no saver is attached, so the response is not stored.
		val observable = Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUSSDRemainder(deviceId)

		return observable
	}

}
