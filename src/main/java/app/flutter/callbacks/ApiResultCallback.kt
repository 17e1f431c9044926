/*
 * Turns one result or failure of an asynchronous call into a single reply on a `OnceResult`, and
 * picks the conversion by the integer `kind` fixed at construction. `invoke` casts its untyped
 * argument to the type that kind expects, so a callback built with a kind that doesn't match its
 * stream fails with a cast exception instead of replying. Success kinds call `success` with a map,
 * JSON text, boolean or string. Failure kinds call `error` with a code, a message and optional
 * details, mostly taken from `ErrorMapper`. Kinds 0 to 25 each have their own branch, and any
 * other kind is handled as a failure.
 */
package app.flutter.callbacks

import ezpm.util6.GsonUtils

import hik.business.os.convergence.ep.entry.model.DeviceChannelsModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl
import hik.business.os.convergence.feature.flutter.service.SiteServiceImpl
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.device.DeviceInfoFromOblatix
import hik.business.os.convergence.model.bean.device.OblatixStatus
import hik.business.os.convergence.model.bean.site.SiteMapInfo
import hik.common.os.ezdevicemgr.openplatform.model.EZProbeDeviceInfo
import hik.hpc.webview.model.H5Result
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper

import app.flutter.bridge.OnceResult
import app.log.Logger2

import java.util.LinkedHashMap

class ApiResultCallback(
    val callback: OnceResult,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Builds the token-lookup variant, kind 11, which replies with server URL, token, token
     * validity and session id; the service argument only selects this constructor and is not
     * stored.
     */
    constructor(callback: OnceResult, impl: SiteServiceImpl) : this(callback, 11)

    override fun invoke(value: Any?) {
        // Empty-string fallback shared by two branches: kind 1 uses it when the throwable message
        // is null, and kind 10 uses it when the H5 result is missing.
        var input = ""
        when (kind) {
            0 -> {
                // The map is forwarded unchanged, and because the cast is nullable, a null map
                // reaches the caller as null.
                this.callback.success(value as Map<*, *>?)
            }

            1 -> {
                val throwable = value as Throwable
                // An `APIException` is reported with its error code string and message, and no
                // details. Any other throwable is reported with its message, or with the empty
                // string if the message is null.
                if (throwable is APIException) {
                    this.callback.error(throwable.errorCodeString, throwable.message, null)
                } else {
                    this.callback.error(throwable.message ?: input, null, null)
                }
            }

            2 -> {
                value as Map<*, *>
                CommonServiceImpl.ioScheduler
                callback.success(value)
            }

            3 -> {
                value as Map<*, *>
                CommonServiceImpl.ioScheduler
                callback.success(value)
            }

            4 -> {
                value as Pair<*, *>
                CommonServiceImpl.ioScheduler
                // Only the second element of the pair reaches the caller; the first element is
                // dropped.
                callback.success(value.second)
            }

            5 -> {
                val throwable = value as Throwable
                CommonServiceImpl.ioScheduler
                // The failure is absorbed: the caller receives success with 0, and the throwable
                // goes only to the log.
                callback.success(0)
                Logger2.error("ignoreException", throwable)
            }

            6 -> {
                val throwable = value as Throwable
                CommonServiceImpl.ioScheduler
                if (throwable is APIException) {
                    val error = throwable
                    callback.error(
                        error.errorCodeString,
                        error.message.toString(),
                        error.message.toString()
                    )
                } else {
                    // For throwables that are not `APIException`, the code slot carries the
                    // cause's message. Calling `toString` on a missing cause or a null message
                    // yields the text "null" rather than an empty string.
                    callback.error(
                        throwable.cause?.message.toString(),
                        throwable.message.toString(),
                        throwable.message.toString()
                    )
                }
            }

            // Replies exactly as kind 6 does, under its own kind number.
            7 -> {
                val throwable = value as Throwable
                CommonServiceImpl.ioScheduler
                if (throwable is APIException) {
                    val error = throwable
                    callback.error(
                        error.errorCodeString,
                        error.message.toString(),
                        error.message.toString()
                    )
                } else {
                    callback.error(
                        throwable.cause?.message.toString(),
                        throwable.message.toString(),
                        throwable.message.toString()
                    )
                }
            }

            8 -> {
                callback.success(value as Boolean?)
            }

            9 -> {
                // The throwable is discarded, so any failure on this path reaches the caller as
                // success(false).
                value as Throwable?
                callback.success(false)
            }

            10 -> {
                // The JSON text in `result` is parsed into `SiteMapInfo` and sent back as a map;
                // when the H5 result or its `result` is null, the empty string is parsed instead.
                val list = (value as H5Result?)?.result
                if (list != null) {
                    input = list
                }
                callback.success(GsonUtils.toMap(GsonUtils.GSON.fromJson(input, SiteMapInfo::class.java)))
            }

            11 -> {
                val serverInfoBean = value as OblatixInfoBean?
                if (serverInfoBean == null) {
                    Logger2.debug(
                        "SiteServiceImpl", "获取萤石token有问题,deviceaccess/v1/hcb/token/get接口没权限报错了"
                    )
                }

                var areaDomain = serverInfoBean?.areaDomain
                // Both a null bean and an empty domain fall back to the fixed default domain, so
                // `serverUrl` is never null or empty in the reply.
                if (areaDomain.isNullOrEmpty()) {
                    areaDomain = "https://open-api.example"
                }

                // A null bean or a null decoded token gives an empty token, which makes
                // `tokenValid` "false".
                val accessToken = serverInfoBean?.getDecodeAccessToken() ?: ""
                val sessionId = LoginServer.getInstance().getSessionId()

                // A blank token or the known invalid token is reported as not valid
                val result = mapOf(
                    "serverUrl" to areaDomain,
                    "accessToken" to accessToken,
                    "tokenValid" to (accessToken.isNotBlank() && !accessToken.equals("PLACEHOLDER_INVALID_ACCESS_TOKEN")).toString(),
                    "sessionId" to sessionId
                )

                // `tokenValid` is sent as text, not as a boolean: token "abc" gives "true", while
                // a token of only spaces gives "false".
                callback.success(result)
            }

            12 -> {
                val throwable = value as Throwable
                // Kinds 12 and 14 send the mapped message both as message and as details. The code
                // is asserted non-null with `!!`, so a mapping without a code throws here instead
                // of replying.
                val errorInfo = ErrorMapper.toErrorInfo(throwable)
                callback.error(
                    errorInfo.errorCodeString!!,
                    errorInfo.errorMessage,
                    errorInfo.errorMessage
                )
            }

            13 -> {
                val result = value as DeviceInfoFromOblatix
                val deviceChannelsModelList = mutableListOf<DeviceChannelsModel>()
                // A null camera list leaves the list empty, so the reply is the JSON text "[]".
                result.cameraInfoList?.forEach {
                    deviceChannelsModelList.add(
                        DeviceChannelsModel(
                            it.deviceSerial,
                            it.cameraName,
                            it.cameraNo
                        )
                    )
                }
                callback.success(GsonUtils.GSON.toJson(deviceChannelsModelList))
            }

            14 -> {
                val throwable = value as Throwable
                val apiError = ErrorMapper.toErrorInfo(throwable)
                callback.error(
                    apiError.errorCodeString!!,
                    apiError.errorMessage,
                    apiError.errorMessage
                )
            }

            15 -> {
                // Wrapped as a one-entry map under "result"; a null boolean is kept as a null
                // entry, not dropped.
                value as Boolean?
                callback.success(mapOf("result" to value))
            }

            16 -> {
                val throwable = value as Throwable
                val errorInfo = ErrorMapper.toErrorInfo(throwable)
                // Kinds 16, 18, 21 and 23 reply the same way, with the mapped code and message and
                // an empty string as details.
                callback.error(
                    errorInfo.errorCodeString!!,
                    errorInfo.errorMessage,
                    ""
                )
            }

            17 -> {
                value as Boolean?
                callback.success(value)
            }

            18 -> {
                val throwable = value as Throwable
                val errorInfo = ErrorMapper.toErrorInfo(throwable)
                callback.error(
                    errorInfo.errorCodeString!!,
                    errorInfo.errorMessage,
                    ""
                )
            }

            19 -> {
                value as Boolean?
                callback.success(value)
            }

            20 -> {
                value as String?
                callback.success(value)
            }

            21 -> {
                val throwable = value as Throwable
                val errorInfo = ErrorMapper.toErrorInfo(throwable)
                callback.error(
                    errorInfo.errorCodeString!!,
                    errorInfo.errorMessage,
                    ""
                )
            }

            22 -> {
                // The three status fields are copied into a map under the same key names.
                val status = value as OblatixStatus
                callback.success(
                    mapOf(
                        "deviceStatus" to status.deviceStatus,
                        "enable" to status.enable,
                        "verifyCode" to status.verifyCode
                    )
                )
            }

            23 -> {
                val throwable = value as Throwable
                val errorInfo = ErrorMapper.toErrorInfo(throwable)
                callback.error(
                    errorInfo.errorCodeString!!,
                    errorInfo.errorMessage,
                    ""
                )
            }

            24 -> {
                val throwable = value as Throwable
                val errorInfo = ErrorMapper.toErrorInfo(throwable)

                // Details come from the message two causes down; if either cause level is missing,
                // or that message is null, empty details are sent.
                var exMessage = throwable.cause?.cause?.message

                callback.error(
                    errorInfo.errorCodeString!!,
                    errorInfo.errorMessage,
                    exMessage ?: ""
                )
            }

            25 -> {
                // Any probe result, null included, is reported as success(true); the probe info
                // itself is not passed on.
                val checkResult = value as EZProbeDeviceInfo?
                callback.success(true)
            }

            else -> {
                val throwable = value as Throwable
                val errorInfo = ErrorMapper.toErrorInfo(throwable)
                // Details stay null unless the throwable is an `APIException` whose extended
                // message holds at least one allowed key.
                var details: Any? = null
                // Only these keys of the extended message are passed on as error details
                (throwable as? APIException)?.exMessage?.let { exMessage ->
                    val filtered = LinkedHashMap<Any?, Any?>()
                    // The extended message is iterated as map entries, in its own order, and
                    // `LinkedHashMap` keeps that order in the filtered copy.
                    for ((key, entryValue) in exMessage) {
                        if (key == "model" || key == "category" || key == "status" || key == "supportExt") {
                            filtered[key] = entryValue
                        }
                    }
                    // Worked case: {model=A, code=5} keeps only {model=A}, while {code=5} keeps
                    // nothing, so details remain null rather than becoming an empty map.
                    if (filtered.isNotEmpty()) {
                        details = filtered
                    }
                }
                callback.error(
                    errorInfo.errorCodeString!!,
                    errorInfo.errorMessage,
                    details
                )
            }
        }
    }
}
