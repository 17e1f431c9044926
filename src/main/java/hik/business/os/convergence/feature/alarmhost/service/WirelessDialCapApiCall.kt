/*
 * Returns the observable wireless dial capability request for a device's SIM id and saves every
 * emitted response through WirelessDialCapSaver before passing it on.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class WirelessDialCapApiCall(private val deviceId: String, private val simId: Int) :
	(OblatixInfoBean) -> ObservableSource<WirelessDialCap> {

	override fun invoke(bean: OblatixInfoBean): ObservableSource<WirelessDialCap> {

		// The save runs in doOnNext, so it happens once per item and not at all if the request
		// fails.
		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getWirelessDialCap(deviceId, simId)
			.doOnNext { WirelessDialCapSaver(it) }
	}

}
