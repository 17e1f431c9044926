/*
 * Reads a frozen-account response from JSON into private fields, then decides whether the unfreeze
 * page may open and builds that Flutter page's argument map.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 账户冻结响应实体。
 */
class AccountFrozenResponse {

    @SerializedName("token")
    private var token: String? = null

    @SerializedName("email")
    private var email: String? = null

    @SerializedName("phone")
    private var phone: String? = null

    @SerializedName("companyName")
    private var companyName: String? = null

    @SerializedName("companyShortId")
    private var companyShortId: String? = null

    @SerializedName("companyStatus")
    private var companyStatus: Int? = null

    @SerializedName("appeal")
    private var appeal: Int? = null

    /**
     * 校验接口是否允许打开解冻申诉页。
     */
    fun canOpenUnfreezePage(): Boolean {
        // True only with a non-blank token and either status 2, or status 1 with appeal 0, 1 or 3;
        // for example, status 1 with appeal 2 or null gives false.
        return !token.isNullOrBlank() &&
            (companyStatus == 2 || (companyStatus == 1 && appeal in listOf(0, 1, 3)))
    }

    /**
     * 转换为 Flutter 页面参数。
     */
    @JvmOverloads
    fun toFlutterArguments(
        areaId: String? = null,
        phoneRegistrationEnabled: Boolean? = null,
    ): Map<String, Any?> {
        // Keys mirror the field names, isBeforeLogin is always true, and null values stay in the
        // map rather than being dropped.
        return mapOf(
            "token" to token,
            "email" to email,
            "phone" to phone,
            "companyName" to companyName,
            "companyShortId" to companyShortId,
            "companyStatus" to companyStatus,
            "appeal" to appeal,
            "isBeforeLogin" to true,
            "areaId" to areaId,
            "phoneRegistrationEnabled" to phoneRegistrationEnabled,
        )
    }

    companion object {
        const val ERROR_CODE = "LAP002040"
        const val FLUTTER_ROUTE = "account_unfreeze_page"

        private const val PREVIEW_PENDING_APPEAL = true
    }
}
