/*
 * Holds an employee's registration fields in one Parcelable object, so it can travel between
 * Android components.
 */
package hik.business.os.convergence.model.bean.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code; loginClient defaults to 0, every other field to null.
 */
@Parcelize
data class AzureEmployeeRegisterParam(
    var account: String? = null,
    var token: String? = null,
    var companyId: String? = null,//公司
    var phone: String? = null,//电话
    var jobTitle: String? = null, //职位
    var loginClient: Int? = 0, //登录客户端
    var mode: Int? = null, //注册模式
) : Parcelable
