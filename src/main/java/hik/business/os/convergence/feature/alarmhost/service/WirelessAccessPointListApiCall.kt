/*
 * Fixes a device id and a numeric id and, given an OblatixInfoBean, returns that device's wireless
 * access point list request for that id as an observable.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WirelessAccessPointResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class WirelessAccessPointListApiCall(
	private val deviceId: String,
	private val id: Int
) : (OblatixInfoBean) -> ObservableSource<WirelessAccessPointResp> {

	/**
	 * The API is obtained from the bean on each call.
	 */
	override fun invoke(bean: OblatixInfoBean): ObservableSource<WirelessAccessPointResp> {
		return Axiom2RetrofitClient2.getInstance().getApi(bean)
			.getWirelessAccessPointList(deviceId, id)
	}

}
