/*
 * Fetches the output configuration of one device; the bean given to invoke only selects the API
 * client, and the device id is fixed when the instance is built.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.GetOutputResp
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutputConfigApi (private val deviceId: String) :
    (OblatixInfoBean) -> ObservableSource<GetOutputResp> {

    /**
     * 获取报警主机配置输出信息
     */
    override fun invoke(it: OblatixInfoBean): ObservableSource<GetOutputResp> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutputConfig(deviceId)
    }

}
