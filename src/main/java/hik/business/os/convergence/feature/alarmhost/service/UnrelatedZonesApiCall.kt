/*
 * Fixes a device id and, when invoked with an OblatixInfoBean, returns that device's unrelated
 * zones request as an ObservableSource of NotRelatedZoneResp.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.NotRelatedZoneResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class UnrelatedZonesApiCall(
	private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<NotRelatedZoneResp> {

	/**
	 * The API is picked from the bean on every invoke, so one instance can serve different beans.
	 */
	override fun invoke(bean: OblatixInfoBean): ObservableSource<NotRelatedZoneResp> {

		return Axiom2RetrofitClient2.getInstance()
			.getApi(bean)
			.getUnrelatedZones(deviceId)
	}

}
