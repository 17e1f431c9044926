package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.USSDResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * Nothing here caches the remainder response, unlike the capability calls in this package.
 */
internal class UssdRemainderApiCall(
	private val deviceId: String
) : (OblatixInfoBean) -> f0<USSDResp> {

	override fun invoke(bean: OblatixInfoBean): f0<USSDResp> {

		val observable = Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUSSDRemainder(deviceId)

		return observable
	}

}
