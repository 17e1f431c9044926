/*
 * Holds a device ID and an item ID. Invoking it with an OblatixInfoBean requests that glass-break
 * detector item's configuration, and nothing is stored.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class GlassBreakDetectorItemConfigCall(
    private val deviceId: String,
    private val id: Int
) : (OblatixInfoBean) -> ObservableSource<GlassBreakDetectorItemResp> {
    /**
     * The bean only selects which API instance serves the call, while deviceId and id go into the
     * request itself.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<GlassBreakDetectorItemResp> {
        return Axiom2RetrofitClient2.getInstance().getApi(it)
            .getGlassBreakDetectorItemConfig(deviceId, id)
    }


}
