package hik.common.os.axalarmmodule.share.repository

import android.content.Context
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter

import com.google.gson.reflect.TypeToken

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.api.service.Axiom2SharePermissionService
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.B2CShareDeviceInfo
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.ShareDeviceInfo
import hik.common.os.axalarmmodule.http.resp.hcsaas.isSuccess
import hik.common.os.axalarmmodule.share.data.OldAX2ShareInfo
import hik.common.os.axalarmmodule.share.data.PermissionBrowseAndEditData
import hik.common.os.axalarmmodule.share.data.PermissionResult
import hik.common.os.axalarmmodule.share.helper.PermissionDataConverter
import hik.common.os.errorcode.management.ErrorEnum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 分享权限仓库层
 * 统一封装所有与分享权限相关的数据源访问 (API 调用、路由调用等)
 *
 * 职责:
 * - 封装 OtapHelper 的权限相关 API 调用
 * - 封装 Axiom2SharePermissionService 的路由调用
 * - 处理异常并转换为统一错误码 (handleError)
 * - 数据获取方法通过 withContext(Dispatchers.IO) 在 IO 线程执行
 */
class SharePermissionRepository(private val context: Context) {

    /**
     * 解析 OTAP 异常码
     *
     * @param code 异常码
     * @return 异常码
     */
    private fun parseOTAPException(code: String): String? {
        // An "0x" code that lacks the OTAP prefix gets it prepended. A code that already contains
        // the prefix falls through to the checks below and is returned unchanged.
        return if (code.startsWith("0x") && !code.contains(ErrorEnum.OTAP.codePrefix)) {
            ErrorEnum.OTAP.codePrefix + code
        } else {
            if (TextUtils.isDigitsOnly(code)) {
                // Digit-only codes up to 699 are treated as HTTP codes, and larger ones as
                // OblatixOpenSaaS codes. For example, "404" joins the HTTP prefix and "1001" joins
                // the OblatixOpenSaaS prefix. A digit string too long for Int parses as 0, so it
                // lands in the HTTP branch with code 0.
                if ((code.toIntOrNull() ?: 0) <= 699) {
                    ErrorEnum.HTTP.joinPrefixToCode(code.toIntOrNull() ?: 0)
                } else {
                    ErrorEnum.OblatixOpenSaaS.joinPrefixToCode(code.toIntOrNull() ?: 0)
                }
            } else {
                code
            }
        }
    }

    /**
     * 通过路由设置用户权限
     *
     * 通过 RouterFacade 获取 Axiom2SharePermissionService，设置指定用户的分享权限。
     *
     * @param deviceId 设备序列号
     * @param email 电子邮箱
     * @param phone 手机号
     * @param sharePermission 权限字符串
     * @return 设置是否成功
     */
    internal suspend fun setUserPermission(
        deviceId: String,
        email: String?,
        phone: String?,
        sharePermission: String
    ): Boolean = suspendCancellableCoroutine {
        // If no Axiom2SharePermissionService provider is registered, the call fails immediately
        // with IllegalStateException.
        ARouter.getInstance().navigation(Axiom2SharePermissionService::class.java)?.setUserPermission(deviceId, email, phone, sharePermission) { result ->
            if (it.isActive) {
                try {
                    val response = JsonUtils.formJson(result, OldAX2ShareInfo::class.java)
                    // A missing or null success flag counts as false rather than as a failure. A
                    // parse error fails the call instead.
                    it.resumeWith(Result.success(response.success == true))
                } catch (error: Exception) {
                    it.resumeWith(Result.failure(error))
                }
            }
        } ?: it.resumeWith(Result.failure(IllegalStateException("Service not found")))
    }

    /**
     * 将编辑权限请求转换为 B2C 格式
     *
     * @param editReq 编辑权限请求
     * @return B2C 格式的编辑权限请求
     */
    fun convertEditToB2C(editReq: EditOtapPermissionReq): B2CEditOtapPermissionReq {
        return B2CEditOtapPermissionReq(
            email = editReq.email,
            phone = editReq.phone,
            devices = editReq.shareDeviceInfos.map { info ->
                B2CShareDeviceInfo(
                    deviceSerial = info.subSerial,
                    newAx2PermissionDetails = info.newExtPermission
                )
            }
        )
    }

    /**
     * 获取权限信息
     *
     * 根据 shareFrom 类型调用不同的 API (添加分享/编辑分享)，
     * 将返回的权限数据转换为权限数据列表。
     *
     * @param shareFrom 分享来源 ("AddShare"/"EditShare"/其他)
     * @param req 权限请求
     * @param shareDeviceInfo 分享设备信息 JSON 字符串 (可选)
     * @return PermissionResult 包含原始响应数据和转换后的权限列表
     */
    suspend fun getPermissionInfo(
        shareFrom: String,
        req: OtapPermissionReq,
        shareDeviceInfo: String?
    ): PermissionResult = withContext(Dispatchers.IO) {
        // Any shareFrom other than "EditShare" uses the add-share API, including unknown values.
        val response = when (shareFrom) {
            "AddShare" -> OtapHelper.addSharePermissionInfo(req)
            "EditShare" -> OtapHelper.editSharePermissionInfo(req)
            else -> OtapHelper.addSharePermissionInfo(req)
        }
        if (response.isSuccess) {
            // The ext permission override is only read when shareDeviceInfo is non-empty. A parse
            // error there propagates out of this method.
            val extPermission = if (!shareDeviceInfo.isNullOrEmpty()) {
                JsonUtils.fromJson<ShareDeviceInfo>(
                    shareDeviceInfo,
                    object :
                        TypeToken<ShareDeviceInfo>() {}.type
                ).newExtPermission
            } else {
                null
            }

            PermissionResult(data = response.data, permissions = PermissionDataConverter.getInstance().convert(context, shareFrom, response.data, extPermission))
        } else {
            // A failed response becomes an AlarmException carrying the server error code, which
            // handleError later returns as is.
            throw AlarmException(response.errorCode!!)
        }
    }

    /**
     * 获取设备的分享信息
     *
     * 通过路由调用 Axiom2SharePermissionService，获取设备的完整分享权限树。
     *
     * @param deviceId 设备序列号
     * @param shareDeviceInfo 分享设备信息 JSON 字符串 (可选)
     * @return 分享权限列表
     */
    suspend fun getShareInfo(deviceId: String, shareDeviceInfo: String?): List<PermissionBrowseAndEditData> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                ARouter.getInstance().navigation(Axiom2SharePermissionService::class.java)?.getShareInfo(deviceId) { result ->
                    if (continuation.isActive) {
                        try {
                            val axProPermissionData = JsonUtils.formJson(result, OldAX2ShareInfo::class.java)
                            // An unsuccessful service reply yields an empty list, not an error.
                            // Callers cannot tell it apart from a user with no permissions.
                            if (axProPermissionData.success == true) {
                                val data = if (!shareDeviceInfo.isNullOrEmpty()) {
                                    // axSharePermissonDic is itself a JSON string inside the
                                    // shareDeviceInfo JSON, so it is parsed a second time.
                                    val axSharePermissonDic = JsonUtils.formJson(
                                        JsonUtils.fromJson<ShareDeviceInfo>(
                                            shareDeviceInfo,
                                            object : TypeToken<ShareDeviceInfo>() {}.type
                                        ).axSharePermissonDic,
                                        OldAX2ShareInfo.AX2Permission::class.java
                                    )
                                    // Only axSharePermissonDic is set on this override object. It
                                    // is passed alongside the service reply to the UI model
                                    // conversion.
                                    OldAX2ShareInfo().apply {
                                        this.axSharePermissonDic = axSharePermissonDic
                                    }
                                } else {
                                    null
                                }

                                val changeAxProPermissionDataToUIModel = PermissionDataConverter.getInstance()
                                    .changeAxProPermissionDataToUIModel(
                                        context,
                                        axProPermissionData,
                                        data
                                    )

                                continuation.resumeWith(Result.success(PermissionDataConverter.getInstance().buildTree(changeAxProPermissionDataToUIModel)))
                            } else {
                                continuation.resumeWith(Result.success(arrayListOf()))
                            }
                        } catch (error: Exception) {
                            continuation.resumeWith(Result.failure(error))
                        }
                    }
                } ?: continuation.resumeWith(Result.failure(IllegalStateException("Axiom2SharePermissionService not found")))
            }
        }

    /**
     * 获取用户的分享权限
     *
     * 根据邮箱或手机号获取指定用户的分享权限列表。
     *
     * @param deviceId 设备序列号
     * @param email 电子邮箱
     * @param phone 手机号
     * @return 分享权限列表
     */
    suspend fun getUserPermission(deviceId: String, email: String?, phone: String?): List<PermissionBrowseAndEditData> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                ARouter.getInstance().navigation(Axiom2SharePermissionService::class.java)?.getUserPermission(deviceId, email, phone) { result ->
                    if (continuation.isActive) {
                        try {
                            val axProPermissionData = JsonUtils.formJson(result, OldAX2ShareInfo::class.java)
                            // Same rule as getShareInfo: a reply without success == true gives an
                            // empty list.
                            if (axProPermissionData.success == true) {
                                val changeAxProPermissionDataToUIModel = PermissionDataConverter.getInstance()
                                    .changeAxProPermissionDataToUIModel(
                                        context,
                                        axProPermissionData
                                    )

                                continuation.resumeWith(Result.success(PermissionDataConverter.getInstance().buildTree(changeAxProPermissionDataToUIModel)))
                            } else {
                                continuation.resumeWith(Result.success(arrayListOf()))
                            }
                        } catch (error: Exception) {
                            continuation.resumeWith(Result.failure(error))
                        }
                    }
                } ?: continuation.resumeWith(Result.failure(IllegalStateException("Axiom2SharePermissionService not found")))
            }
        }

    /**
     * 统一错误处理
     *
     * 将异常转换为统一的错误码字符串，非 AlarmException 返回 "-1"。
     *
     * @param e 异常对象
     * @return 错误码字符串
     */
    fun handleError(e: Throwable): String {
        // Every non-AlarmException, including a missing router service or a JSON parse error,
        // collapses to "-1".
        return when (e) {
            is AlarmException -> e.errorCode
            else -> "-1"
        }
    }

    /**
     * 修改权限信息
     *
     * 统一处理 B2C 和 C2C 两种权限修改场景:
     * - 非 B2C: 先调用服务端 API (editPermissionInfo)
     * - 非 APIDevice 且非 B2C: 更新 C2C 用户权限 (modifyUserC2CPermission)
     * - 非 APIDevice 且 B2C: 修改 B2C 下 C2C 用户权限 (modifyUserC2CAfterB2CPermission)
     * - APIDevice: 通过路由调用 (setUserPermission)
     *
     * @param req 编辑权限请求
     * @param isAPIDevice 是否为 APIDevice (通过路由处理)
     * @param deviceId 设备序列号
     * @param phoneNum 手机号 (C2C 场景)
     * @param emailAddress 邮箱地址 (C2C 场景)
     * @param userName 用户名 (B2C 场景)
     * @param sharePermission 分享权限字符串 (APIDevice 场景)
     * @param isB2C 是否为 B2C 场景
     * @return 成功返回 true/false，失败抛出异常
     */
    suspend fun modifyPermissionInfo(
        req: EditOtapPermissionReq,
        isAPIDevice: Boolean,
        deviceId: String,
        phoneNum: String?,
        emailAddress: String?,
        userName: String?,
        sharePermission: String?,
        isB2C: Boolean
    ): Boolean = withContext(Dispatchers.IO) {
        // Order matters here: when not B2C, the server edit runs first. If it throws, the C2C or
        // router update below is never attempted. Its return value is ignored, so only an
        // exception stops the flow.
        if (!isB2C) { // B2B 场景时，需要先更新服务端权限
            OtapHelper.editPermissionInfo(deviceId, req)
        }
        if (!isAPIDevice) { // 只有非APIDevice 才需要更新 C2C 权限
            if (isB2C) {
                // The B2C request carries only email, phone and each device's subSerial and
                // newExtPermission. The user name is added separately here.
                convertEditToB2C(req).apply {
                    name = userName
                }.let {
                    // blockingFirst blocks the current thread until the stream emits. That is why
                    // the whole method runs on Dispatchers.IO. Its value becomes this method's
                    // result.
                    OtapHelper.modifyUserC2CAfterB2CPermission(deviceId, it).blockingFirst()
                }
            } else {
                OtapHelper.modifyUserC2CPermission(deviceId, phoneNum, emailAddress).blockingFirst()
            }
        } else { // 调用APIDevice 的路由
            // A null sharePermission is forwarded as an empty string rather than skipping the
            // router call.
            setUserPermission(deviceId, emailAddress, phoneNum, sharePermission ?: "")
        }
    }
}
