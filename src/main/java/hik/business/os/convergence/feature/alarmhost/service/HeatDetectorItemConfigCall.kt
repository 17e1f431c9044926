/*
 * Holds a device ID and an item ID. When invoked with an OblatixInfoBean, it requests that heat
 * detector item's configuration from the bean's API, and the reply is not saved.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class HeatDetectorItemConfigCall(
    private val deviceId: String, private val id: Int
) : (OblatixInfoBean) -> ObservableSource<HeatDetectorItemResp> {
    override fun invoke(it: OblatixInfoBean): ObservableSource<HeatDetectorItemResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getHeatDetectorItemConfig(deviceId, id)
    }


}
