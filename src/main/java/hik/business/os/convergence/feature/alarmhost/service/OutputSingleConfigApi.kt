/*
 * Fetches the configuration of a single output, chosen by id, on one device; both values are fixed
 * per instance, and the bean only selects the API client.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import io.reactivex.ObservableSource
import hik.business.os.convergence.model.bean.OblatixInfoBean

class OutputSingleConfigApi(private val deviceId: String, private val id: Int) :
    (OblatixInfoBean) -> ObservableSource<ConfigOutputInfo> {

    override fun invoke(it: OblatixInfoBean): ObservableSource<ConfigOutputInfo> {
        return Axiom2RetrofitClient2
            .getInstance()
            .getApi(it)
            .getOutputSingleConfig(deviceId, id)
    }

}
