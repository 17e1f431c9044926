/*
 * Returns the observable water leak capability request for a device and passes every emitted
 * response to WaterLeakCapSaver before subscribers see it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCapResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class WaterLeakCapApiCall(private val deviceId: String) :
	(OblatixInfoBean) -> ObservableSource<WaterLeakCapResp> {

	override fun invoke(bean: OblatixInfoBean): ObservableSource<WaterLeakCapResp> {


		// The save runs in doOnNext, so it happens once per emitted item and is skipped when there
		// is an error.
		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getWaterLeakCap(deviceId)
			.doOnNext { WaterLeakCapSaver(it) }
	}

}
