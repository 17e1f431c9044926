package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeResp

import io.reactivex.ObservableSource

import hik.business.os.convergence.model.bean.OblatixInfoBean

/**
 * 测试模块操作码
 */
class TestModuleOperateCodeCall(
    private val deviceId: String,
    private val req: TestModuleOperateCodeReq
) : Function1<OblatixInfoBean, ObservableSource<*>> {
    override fun invoke(oblatixInfo: OblatixInfoBean): ObservableSource<TestModuleOperateCodeResp> {
        // The API is looked up per invocation, so one instance works with any OblatixInfoBean passed
        // in.
        val api = Axiom2RetrofitClient2.getInstance().getApi(oblatixInfo)
        return api.testModuleOperateCode(deviceId, req)
    }
}
