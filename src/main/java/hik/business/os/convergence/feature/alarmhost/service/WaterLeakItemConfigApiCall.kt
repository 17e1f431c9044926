package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItemResp
import io.reactivex.ObservableSource as f0
import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * id is passed along with deviceId; unlike WaterLeakCapApiCall, nothing here caches the result.
 */
internal class WaterLeakItemConfigApiCall(
	private val deviceId: String,
	private val id: Int
) : (OblatixInfoBean) -> f0<WaterLeakItemResp> {

	override fun invoke(bean: OblatixInfoBean): f0<WaterLeakItemResp> {
		return Axiom2RetrofitClient2.getInstance().getApi(bean)
			.getWaterLeakItemConfig(
				deviceId,
				id
			)
	}

}
