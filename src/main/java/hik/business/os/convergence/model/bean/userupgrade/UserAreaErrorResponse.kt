/*
 * Parcelable holder of two nullable strings; @Parcelize generates the parcel writing and reading
 * code from its constructor properties.
 */
package hik.business.os.convergence.model.bean.userupgrade

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class UserAreaErrorResponse(
    val area: String?,//用户归属地区
    val domain: String?//域名地址串
) : Parcelable
