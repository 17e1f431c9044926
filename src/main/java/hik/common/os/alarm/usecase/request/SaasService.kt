/*
 * Declares the suspend operations the alarm module calls on the SaaS backend for share
 * permissions, cloud users and sub-devices. Every method takes a SaasContext first, then either a
 * request DTO or a bare device serial. Methods that only change state return Unit. The query
 * methods return DTOs or lists, and most of them are nullable, so callers must handle null as well
 * as an empty list.
 */
package hik.common.os.alarm.usecase.request

import hik.common.os.alarm.usecase.dto.saas.AddCloudUserReqDto
import hik.common.os.alarm.usecase.dto.saas.B2CEditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.BatchUserConfigReqDto
import hik.common.os.alarm.usecase.dto.saas.DeleteUserReqDto
import hik.common.os.alarm.usecase.dto.saas.EditOtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.GetSharePermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.GetSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.ModifyUserConfigReqDto
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionReqDto
import hik.common.os.alarm.usecase.dto.saas.OtapPermissionResDto
import hik.common.os.alarm.usecase.dto.saas.PageDataDto
import hik.common.os.alarm.usecase.dto.saas.SearchSubsystemGroupsReqDto
import hik.common.os.alarm.usecase.dto.saas.SharePagePermissionDto
import hik.common.os.alarm.usecase.dto.saas.SortSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.SubsystemShadowGroupDto
import hik.common.os.alarm.usecase.dto.saas.UpgradeSubDeviceListReqDto

interface SaasService {

    /**
     * Request, add and edit of share permission all take the same OtapPermissionReqDto and return
     * the same nullable OtapPermissionResDto, so one request object fits whichever of the three a
     * caller needs.
     */
    suspend fun requestSharePermissionInfo(context: SaasContext, params: OtapPermissionReqDto): OtapPermissionResDto?

    suspend fun addSharePermissionInfo(context: SaasContext, params: OtapPermissionReqDto): OtapPermissionResDto?

    suspend fun editSharePermissionInfo(context: SaasContext, params: OtapPermissionReqDto): OtapPermissionResDto?

    suspend fun getSharePagePermission(context: SaasContext, params: GetSharePermissionReqDto): List<SharePagePermissionDto>?

    suspend fun editPermissionInfo(context: SaasContext, params: EditOtapPermissionReqDto)

    suspend fun modifyUserC2CAfterB2CPermission(context: SaasContext, params: B2CEditOtapPermissionReqDto)

    suspend fun batchDeleteCloudUser(context: SaasContext, params: DeleteUserReqDto)

    suspend fun batchModifyUserInfo(context: SaasContext, params: BatchUserConfigReqDto)

    suspend fun modifyUserC2CPermission(context: SaasContext, params: ModifyUserConfigReqDto)

    suspend fun addCloudUser(context: SaasContext, params: AddCloudUserReqDto)

    /**
     * Unlike the other write methods, compensationCloudUser and subdeviceImport are keyed by a
     * device serial alone, with no request DTO.
     */
    suspend fun compensationCloudUser(context: SaasContext, deviceSerial: String)

    suspend fun sortSubDevices(context: SaasContext, params: SortSubDeviceListReqDto)

    /**
     * This is the only query here with a non-null return, so an implementation must produce a
     * PageDataDto rather than signal an empty result with null.
     */
    suspend fun getSubDevices(context: SaasContext, params: GetSubDeviceListReqDto): PageDataDto

    suspend fun subdeviceImport(context: SaasContext, deviceSerial: String)

    suspend fun getSubDeviceUpgradeList(
        context: SaasContext,
        params: UpgradeSubDeviceListReqDto
    ): List<String>?

    suspend fun searchSubsystemGroups(
        context: SaasContext,
        params: SearchSubsystemGroupsReqDto
    ): List<SubsystemShadowGroupDto>?
}
