/*
 * Turns two cloud requests into suspend calls. Each takes the request from the shared
 * CloudRetrofitClient api and suspends in awaitFirst until the first result arrives, so callers
 * must run inside a coroutine.
 */
package hik.business.os.convergence.feature.account.login.server

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.rx.awaitFirst
import hik.business.os.convergence.feature.account.login.model.CompanyElearningSign
import hik.business.os.convergence.model.bean.BaseObjectBean

object CompanyServer {

    /**
     * 获取Elearning签名
     */
    suspend fun requestSign(): BaseObjectBean<CompanyElearningSign> {
        val singleCompanyElearningSign = CloudRetrofitClient.getInstance().api.eLearningSign()
        return singleCompanyElearningSign.awaitFirst()
    }

    /**
     * 查询ARC公司状态
     */
    suspend fun queryArcCompanyStatus(): BaseObjectBean<Int> {
        val statusObservable = CloudRetrofitClient.getInstance().api.arcCompanyStatus()
        return statusObservable.awaitFirst()
    }
}
