/*
 * Binds a device id and a numeric id, and on invoke with an OblatixInfoBean returns the request
 * for that water leak item's configuration.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

internal class WaterLeakItemConfigApiCall(
	private val deviceId: String,
	private val id: Int
) : (OblatixInfoBean) -> ObservableSource<WaterLeakItemResp> {

	/**
	 * Both values are forwarded unchanged, and the response is not cached.
	 */
	override fun invoke(bean: OblatixInfoBean): ObservableSource<WaterLeakItemResp> {
		return Axiom2RetrofitClient2.getInstance().getApi(bean)
			.getWaterLeakItemConfig(
				deviceId,
				id
			)
	}

}
