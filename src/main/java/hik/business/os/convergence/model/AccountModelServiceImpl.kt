/*
 * Exposes one shared AccountModel through IAccountService, registered under an ARouter path so it
 * can be looked up by route. The model sits in the companion object, so every service instance
 * returns the same object, and init does nothing.
 */
package hik.business.os.convergence.model

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import hik.business.os.convergence.app.retrofit.RequestUtil
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.common.os.accountmodel.AccountModel
import hik.common.os.accountmodel.IAccountService
import java.util.concurrent.ConcurrentHashMap

@Route(path = "/hcc/platform/account")
class AccountModelServiceImpl : IAccountService {

    companion object {
        /**
         * Built on first access. Kotlin's default lazy is synchronized, so concurrent first calls
         * create one instance. If cacheUrl is null at that moment, !! throws, and lazy tries again
         * on the next access.
         */
        val accountModel: AccountModel by lazy {
            AccountModel(
                "",
                RequestUtil.requestDelegate,
                ConcurrentHashMap(1),
                ConcurrentHashMap(1),
                CloudRetrofitClient.getInstance().cacheUrl!!,
                false
            )
        }
    }

    override fun init(context: Context?) {
    }

    override fun getAccountModel(): AccountModel {
        return AccountModelServiceImpl.accountModel
    }


}
