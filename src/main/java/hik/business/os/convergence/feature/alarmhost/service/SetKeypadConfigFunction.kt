/*
 * Captures deviceId, id and a KeypadInfo, and sends them through setKeypadConfig on the API that
 * the OblatixInfoBean passed to invoke selects.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.KeypadInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetKeypadConfigFunction(
    private val deviceId: String,
    private val id: Int,
    private val req: KeypadInfo
) : (OblatixInfoBean) -> ObservableSource<*> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        // Returns the API's ObservableSource unchanged.
        return Axiom2RetrofitClient2.getInstance().getApi(it).setKeypadConfig(deviceId, id, req)
    }
}
