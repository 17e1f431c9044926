/*
 * Binds a device, an item id and an EHomeInfo body, and sends them through the client once invoked
 * with a bean.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

class SetEHomeInfoByIdApi(
        private val deviceId: String,
        private val id: Int,
        private val req: EHomeInfo
) : (OblatixInfoBean) -> ObservableSource<*> {
    /**
     * The id is passed as the second argument, between deviceId and req.
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<*> {
        return Axiom2RetrofitClient2.getInstance()
                .getApi(it)
                .setEHomeInfoById(deviceId, id, req)
    }
}
