/*
 * Returns the observable USSD capability request for a device and stores every response it emits
 * through UssdCapabilitiesSaver as a side effect.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.USSDCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UssdCapabilitiesApiCall(private val deviceId: String) :
	(OblatixInfoBean) -> ObservableSource<USSDCapResp> {

	override fun invoke(bean: OblatixInfoBean): ObservableSource<USSDCapResp> {

		// doOnNext saves each response before it reaches subscribers; if the request fails with an
		// error, nothing is saved.
		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUSSDCapabilities(deviceId)
			.doOnNext { UssdCapabilitiesSaver(it) }
	}

}
