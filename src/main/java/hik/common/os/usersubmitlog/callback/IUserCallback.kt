/*
 * Lets the host supply user identity and contact fields, its AppId and the CloudApiService to use.
 */
package hik.common.os.usersubmitlog.callback

import hik.common.os.usersubmitlog.request.api.CloudApiService
import hik.common.os.usersubmitlog.type.AppId

/**
 * 回调用户
 */
interface IUserCallback {
    fun email(): String
    fun phone(): String
    fun customID(): String
    fun country(): String
    fun deviceId(): String
    fun appId(): AppId
    fun apiService(): CloudApiService
}
