/*
 * Fetches the capability for adding repeaters asynchronously, parsed as RepeaterModCapResp. Each
 * response is saved through RepeaterAddAsyncCapSaver before subscribers receive it.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.RepeaterModCapResp

import io.reactivex.Observable
import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 查询中继器新增能力集
 */
class RepeaterAddAsyncCapApi(
	private val deviceId: String
) : (OblatixInfoBean) -> ObservableSource<*> {
	override fun invoke(it: OblatixInfoBean): Observable<RepeaterModCapResp> {
		// If the saver throws, the stream ends with onError.
		return Axiom2RetrofitClient2.getInstance().getApi(it).getRepeaterAsyncCap(deviceId)
			.doOnNext { RepeaterAddAsyncCapSaver(it) }
	}
}
