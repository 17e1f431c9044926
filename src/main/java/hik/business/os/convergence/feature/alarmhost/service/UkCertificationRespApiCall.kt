/*
 * Builds, for a fixed device id, the observable UK certification info request once an
 * OblatixInfoBean is supplied, so the bean is only needed when the function is invoked.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.UKCertificationInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UkCertificationRespApiCall(private val deviceId: String) :
	(OblatixInfoBean) -> ObservableSource<UKCertificationInfo> {

	override fun invoke(it: OblatixInfoBean): ObservableSource<UKCertificationInfo> {

		// The API object is fetched from the shared client for each call.
		return Axiom2RetrofitClient2.getInstance().getApi(it)
			.getUKCertificationResp(deviceId)
	}

}
