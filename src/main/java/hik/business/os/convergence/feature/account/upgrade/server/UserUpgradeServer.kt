/*
 * Exposes the cloud account-upgrade, merge and lookup endpoints as suspend functions, each taking
 * the first emission of the service's Rx response. Simple queries hand the response to
 * awaitFirstData. The upgrade and merge calls instead take the raw response map and check
 * "errorCode". A failure goes first to throwByErrorCode and then, if that returns, to an
 * APIException. On success, the map's "data" is re-parsed into a typed bean. Callers must
 * therefore handle three failure types: the two upgrade-specific exceptions and APIException.
 */
package hik.business.os.convergence.feature.account.upgrade.server

import com.google.gson.reflect.TypeToken
import ezpm.util6.GsonUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudAPIService
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.manager.error.UserUpgradeErrorException
import hik.business.os.convergence.manager.error.UserUpgradeSystemErrorException
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfoBean
import hik.business.os.convergence.model.bean.userupgrade.ContactUsParam
import hik.business.os.convergence.model.bean.userupgrade.MergeCompanyInfoBean
import hik.business.os.convergence.model.bean.userupgrade.MergeCompanyInfoParam
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfoBean
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfoParam
import hik.business.os.convergence.model.bean.userupgrade.ParalleAccountUserUpgradeParam
import hik.business.os.convergence.model.bean.userupgrade.ParallelAccountBean
import hik.business.os.convergence.model.bean.userupgrade.ParallelAccountUserUpgradeBean
import hik.business.os.convergence.model.bean.userupgrade.QueryEmployeeInfoBean
import hik.business.os.convergence.model.bean.userupgrade.SyscomUserUpgradeParam
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeBean
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeParam
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.rx.awaitFirst

object UserUpgradeServer {

    /**
     * The getter asks CloudRetrofitClient for its api on every access, so each call uses whatever
     * instance the client currently holds.
     */
    val cloudApi: CloudAPIService
        get() = CloudRetrofitClient.getInstance().api

    /**
     * The empty doOnNext lambda adds no side effect; the emitted value passes through unchanged.
     */
    suspend fun queryEmployeeInfo(): QueryEmployeeInfoBean =
            cloudApi.queryEmployeeInfo().doOnNext { }.awaitFirstData()

    suspend fun queryContactUsInfo(param: ContactUsParam): List<ContactUsInfoBean> =
            cloudApi.queryContactUsInfo(param).awaitFirstData()

    suspend fun queryParallelAccount(): ParallelAccountBean =
            cloudApi.queryUserParallel().doOnNext { }.awaitFirstData()

    /**
     * "message" falls back to an empty string when missing or not a String, but the hard cast on
     * "errorCode" throws if that key is absent or holds another type. Only the exact string "0"
     * counts as success.
     */
    suspend fun userUpgrade(param: UserUpgradeParam): UserUpgradeBean {
        val response = cloudApi.userUpgrade(param).awaitFirst()
        val message = response["message"] as? String ?: ""
        val errorCode = response["errorCode"] as String
        if (errorCode != "0") {
            // This runs before the generic APIException so that known codes surface as their
            // specific exception types; APIException is reached only for codes that
            // throwByErrorCode lets through.
            throwByErrorCode(errorCode, message, response)
            throw APIException(errorCode, message)
        }

        val data = response["data"]
        // "data" comes out of the map as a generic Gson structure, so it is written back to JSON
        // and read into the bean class to get typed fields.
        return GsonUtils.GSON.let {
            val dataStr = it.toJson(data)
            it.fromJson(dataStr, UserUpgradeBean::class.java)
        }
    }

    suspend fun mergeUserInfo(param: MergeUserInfoParam): MergeUserInfoBean {
        return cloudApi.mergeUserInfo(param).awaitFirstData()
    }

    /**
     * Only the error code is checked here; a successful response's "data" is ignored and nothing
     * is returned.
     */
    suspend fun directMerge() {
        val response = cloudApi.directMerge().awaitFirst()
        val message = response["message"] as? String ?: ""
        val errorCode = response["errorCode"] as String
        if (errorCode != "0") {
            throwByErrorCode(errorCode, message, response)
            throw APIException(errorCode, message)
        }
    }

    /**
     * Same check-then-convert sequence as userUpgrade, targeting MergeCompanyInfoBean.
     */
    suspend fun mergeCompanyInfo(param: MergeCompanyInfoParam): MergeCompanyInfoBean {
        val response = cloudApi.mergeCompanyInfo(param).awaitFirst()
        val message = response["message"] as? String ?: ""
        val errorCode = response["errorCode"] as String
        if (errorCode != "0") {
            throwByErrorCode(errorCode, message, response)
            throw APIException(errorCode, message)
        }

        val data = response["data"]
        return GsonUtils.GSON.let {
            val dataStr = it.toJson(data)
            it.fromJson(dataStr, MergeCompanyInfoBean::class.java)
        }
    }

    /**
     * Unlike the other upgrade calls, success returns the whole response map, so callers read
     * "data", "errorCode" and "message" themselves.
     */
    suspend fun syscomUserUpgrade(param: SyscomUserUpgradeParam): Map<String, Any> {
        val response = cloudApi.syscomUserUpgrade(param).awaitFirst()
        val message = response["message"] as? String ?: ""
        val errorCode = response["errorCode"] as String
        if (errorCode != "0") {
            throwByErrorCode(errorCode, message, response)
            throw APIException(errorCode, message)
        }

        val data = response["data"]
        val dataStr = GsonUtils.GSON.toJson(data)
        return response
    }

    /**
     * Same check-then-convert sequence as userUpgrade, targeting ParallelAccountUserUpgradeBean.
     */
    suspend fun parallelAccountUserUpgrade(param: ParalleAccountUserUpgradeParam): ParallelAccountUserUpgradeBean {
        val response = cloudApi.paralleAccountUserUpgrade(param).awaitFirst()
        val message = response["message"] as? String ?: ""
        val errorCode = response["errorCode"] as String
        if (errorCode != "0") {
            throwByErrorCode(errorCode, message, response)
            throw APIException(errorCode, message)
        }

        val data = response["data"]
        return GsonUtils.GSON.let {
            val dataStr = it.toJson(data)
            it.fromJson(dataStr, ParallelAccountUserUpgradeBean::class.java)
        }
    }


    // Throws an upgrade-specific exception for known error codes; other codes return normally.
    fun throwByErrorCode(errorCode: String, message: String, map: Map<String, Any?>) {
        // For example, errorCode "LAP054009" with a JSON array in "data" throws
        // UserUpgradeErrorException carrying the parsed list, and "LAP000020" throws
        // UserUpgradeSystemErrorException.
        when (errorCode) {
            "LAP002032",
            "LAP002037",
            "LAP054009",
            "LAP054016" -> {
                // If "data" is absent, Gson writes it as the JSON literal null and reads it back
                // as a null list.
                val dataStr = map["data"]
                val dataList = GsonUtils.GSON.let {
                    // Generic types are erased at runtime, so the List<ContactUsInfoBean> type is
                    // built explicitly for Gson.
                    val gson2ListType = TypeToken.getParameterized(List::class.java, ContactUsInfoBean::class.java).type
                    it.fromJson<List<ContactUsInfoBean>>(it.toJson(dataStr), gson2ListType)
                }
                throw UserUpgradeErrorException(errorCode, message, dataList)
            }

            "LAP000000",
            "LAP000020",
            "LAP000024" -> throw UserUpgradeSystemErrorException(errorCode, message)
        }
    }
}
