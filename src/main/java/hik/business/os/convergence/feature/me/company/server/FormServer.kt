/*
 * Fetches the company form list from the cloud Retrofit API for the given parameters, suspending
 * until the call yields its first value and returning that bean.
 */
package hik.business.os.convergence.feature.me.company.server

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.pm.business.hppfoundation.rx.awaitFirst
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.form.CompanyFormBean
import hik.business.os.convergence.model.bean.param.FetchCompanyFormParam

object FormServer {
    suspend fun fetchCompanyFormList(param: FetchCompanyFormParam): BaseObjectBean<CompanyFormBean> {
        return CloudRetrofitClient
            .getInstance()
            .api
            .fetchCompanyFormList(param)
            .awaitFirst()
    }
}
