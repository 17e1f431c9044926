package hik.common.os.axalarmmodule.http.api.kmp.hpp

import hik.common.os.alarm.usecase.dto.otap.InstallCommandReqDto
import hik.common.os.alarm.usecase.dto.otap.IsolatorModuleResetReqDto
import hik.common.os.alarm.usecase.dto.otap.LinkageParamDto
import hik.common.os.alarm.usecase.dto.otap.SearchCardReqDto
import hik.common.os.alarm.usecase.dto.otap.SearchSubSystemArmReqDto
import hik.common.os.alarm.usecase.dto.otap.SirenAlarmTestReqDto
import hik.common.os.alarm.usecase.dto.otap.UserConfigDto
import hik.common.os.alarm.usecase.dto.otap.UserCtrlParamDto
import hik.common.os.alarm.usecase.dto.otap.UserDeleteReqDto
import hik.common.os.alarm.usecase.dto.otap.UserIdDto
import hik.common.os.alarm.usecase.dto.otap.UserPermissionDto
import hik.common.os.alarm.usecase.dto.otap.UserPushParamDto
import hik.common.os.alarm.usecase.dto.otap.WalkTestDetectionReqDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.DtoMapper
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserCtrlParamDTO
import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO
import hik.common.os.axalarmmodule.http.req.InstallCommandReq
import hik.common.os.axalarmmodule.http.req.IsolatorModuleReseReq
import hik.common.os.axalarmmodule.http.req.SearchCardReq
import hik.common.os.axalarmmodule.http.req.SearchSubSystemArmReq
import hik.common.os.axalarmmodule.http.req.SirenAlarmTestReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.WalkTestDetectionReq
import hik.common.os.axalarmmodule.http.resp.MCLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.PIRLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.RemoteLinkageParamsResp
import kotlinx.serialization.decodeFromString

/**
 * Only the four key lists are set, so every other LinkageParamDto field keeps its default. A null
 * list stays null, and an empty list maps to an empty list.
 */
fun RemoteLinkageParamsResp.toDto(): LinkageParamDto {
    return LinkageParamDto(
        singleKeys = this.singleKeys?.map { bean -> bean.toLinkageSingleKeyDto() },
        armKeys = this.armKeys?.map { bean -> bean.toLinkageSingleKeyDto() },
        disarmKeys = this.disarmKeys?.map { bean -> bean.toLinkageSingleKeyDto() },
        combKeys = this.combKeys?.map { bean -> bean.toCombKeyDto() },
    )
}

/**
 * Only heartbeat, related-resource and LED fields are set. The key lists and PIR fields keep their
 * LinkageParamDto defaults.
 */
fun MCLinkageParamsResp.toDto(): LinkageParamDto {
    return LinkageParamDto(
        heartBeatInterval = this.heartBeatInterval,
        heartbeatLoss = this.heartbeatLoss,
        relatedResourceInfo = this.relatedResourceInfo?.toRelatedResourceInfoDtoList(),
        ledEnabled = this.ledEnabled,
    )
}

/**
 * This is the MC mapping plus childDevID and pirSensitivityLevel. Values are passed through
 * without range checks.
 */
fun PIRLinkageParamsResp.toDto(): LinkageParamDto {
    return LinkageParamDto(
        childDevID = this.childDevID,
        heartBeatInterval = this.heartBeatInterval,
        heartbeatLoss = this.heartbeatLoss,
        relatedResourceInfo = this.relatedResourceInfo?.toRelatedResourceInfoDtoList(),
        pirSensitivityLevel = this.pirSensitivityLevel,
        ledEnabled = this.ledEnabled,
    )
}

/**
 * The `!!` throws NullPointerException when JsonUtils.toJson returns null. Decoding depends on the
 * JSON names written by JsonUtils matching those the IsolatorModuleResetReqDto serializer expects,
 * so renaming a field on either side breaks the mapping.
 */
fun IsolatorModuleReseReq.toDto(): IsolatorModuleResetReqDto {
    // Converted by serializing to JSON and decoding the result into the DTO
    return DtoMapper.json.decodeFromString<IsolatorModuleResetReqDto>(JsonUtils.toJson(this)!!)
}

/**
 * Each nested object is converted only when present, so a null stays null. From singleUserParam
 * only validPeriodStatus is carried over.
 */
fun UserConfigDTO.toDto(): UserConfigDto {
    return UserConfigDto(
        id = this.id,
        idCreator = this.idCreator,
        userName = this.userName,
        userNickName = this.userNickName,
        userType = this.userType,
        userScope = this.userScope,
        userDuration = this.userDuration,
        temporaryUserParam = this.temporaryUserParam?.toDto(),
        remark = this.remark,
        keypadInfo = this.keypadInfo?.toDto(),
        phoneNum = this.phoneNum,
        emailAddress = this.emailAddress,
        loginPassword = this.loginPassword,
        password = this.password,
        userActivationStatus = this.userActivationStatus,
        remoteNum = this.remoteNum,
        localPermission = this.localPermission?.toDto(),
        remotePermission = this.remotePermission?.toDto(),
        eventPushParams = this.eventPushParams?.toDto(),
        userCtrlParams = this.userCtrlParams?.toDto(),
        sessionAuthEnabled = this.sessionAuthEnabled,
        sessionAuthInfo = this.sessionAuthInfo?.toDto(),
        userID = this.userID,
        delRelatedOperatorInfoEnabled = this.delRelatedOperatorInfoEnabled,
        delRelatedInstallerInfoEnabled = this.delRelatedInstallerInfoEnabled,
        cardNum = this.cardNum,
        attribute = this.attribute?.toDto(),
        passwordValidity = this.passwordValidity,
        loginTypeList = this.loginTypeList?.map { it.toDto() },
        onlineUserLimit = this.onlineUserLimit,
        passwordMinLength = this.passwordMinLength,
        passwordStrengthLevel = this.passwordStrengthLevel,
        userLock = this.userLock?.toDto(),
        userDisabled = this.userDisabled,
        singleUserParam = this.singleUserParam?.let { UserConfigDto.SingleUserParamDto(it.validPeriodStatus) },
        planID = this.planID,
    )
}

/**
 * This uses the same JSON round trip as IsolatorModuleReseReq.toDto, so a null from
 * JsonUtils.toJson throws here too. Decoding errors from DtoMapper.json reach the caller uncaught.
 */
fun UserIdDTO.toDto(): UserIdDto {
    return DtoMapper.json.decodeFromString<UserIdDto>(JsonUtils.toJson(this)!!)
}

fun UserPermissionDTO.toDto(): UserPermissionDto {
    return UserPermissionDto(
        id = this.id,
        userType = this.userType,
        userName = this.userName,
        modifyMode = this.modifyMode,
        userMgr = this.userMgr,
        securityCP = this.securityCP?.toDto(),
        userMgrItem = this.userMgrItem?.toDto(),
    )
}

fun UserPushParamDTO.toDto(): UserPushParamDto {
    return UserPushParamDto(
        id = this.id,
        cloudPush = this.cloudPush,
        phoneNumList = this.phoneNumList,
        phonePush = this.phonePush,
        filteringIntervalTime = this.filteringIntervalTime,
        messagePush = this.messagePush,
        cloudPushItem = this.cloudPushItem?.toDto(),
        phonePushItem = this.phonePushItem?.toDto(),
        messagePushItem = this.messagePushItem?.toDto(),
    )
}

/**
 * Each list entry keeps only its one or two named fields. A null list stays null rather than
 * becoming empty.
 */
fun UserDeleteReq.toDto(): UserDeleteReqDto {
    return UserDeleteReqDto(
        deleteMode = this.deleteMode,
        userNameList = this.userNameList?.map { UserDeleteReqDto.UserNameListDto(userName = it.userName) },
        userTypeList = this.userTypeList?.map {
            UserDeleteReqDto.UserTypeListDto(
                userType = it.userType,
                userScope = it.userScope,
            )
        },
        phoneNumList = this.phoneNumList?.map { UserDeleteReqDto.PhoneNumListDto(phoneNum = it.phoneNum) },
        emailAddressList = this.emailAddressList?.map { UserDeleteReqDto.EmailAddressDto(emailAddress = it.emailAddress) },
        loginPassword = this.loginPassword,
    )
}

/**
 * This is a JSON round trip, so SirenAlarmTestReq and SirenAlarmTestReqDto must keep matching
 * property names. A null from JsonUtils.toJson throws at the `!!`.
 */
fun SirenAlarmTestReq.toDto(): SirenAlarmTestReqDto {
    return DtoMapper.json.decodeFromString<SirenAlarmTestReqDto>(JsonUtils.toJson(this)!!)
}

/**
 * This is a JSON round trip, so WalkTestDetectionReq and its DTO must keep matching property
 * names. A null from JsonUtils.toJson throws at the `!!`.
 */
fun WalkTestDetectionReq.toDto(): WalkTestDetectionReqDto {
    return DtoMapper.json.decodeFromString<WalkTestDetectionReqDto>(JsonUtils.toJson(this)!!)
}

/**
 * This is a JSON round trip, so SearchSubSystemArmReq and its DTO must keep matching property
 * names. A null from JsonUtils.toJson throws at the `!!`.
 */
fun SearchSubSystemArmReq.toDto(): SearchSubSystemArmReqDto {
    return DtoMapper.json.decodeFromString<SearchSubSystemArmReqDto>(JsonUtils.toJson(this)!!)
}

/**
 * From messageCtrlParam only subSystemArm and subSystemDisarm are carried over.
 */
fun UserCtrlParamDTO.toDto(): UserCtrlParamDto {
    return UserCtrlParamDto(
        id = this.id,
        messageCtrlParam = this.messageCtrlParam?.let { UserCtrlParamDto.MessageCtrlParamDto(it.subSystemArm, it.subSystemDisarm) },
    )
}

/**
 * searchResultPosition and maxResults are passed through unchanged, with no paging bounds applied
 * here.
 */
fun SearchCardReq.toDto(): SearchCardReqDto {
    return SearchCardReqDto(
        searchID = this.searchID,
        searchResultPosition = this.searchResultPosition,
        maxResults = this.maxResults,
        searchByCardIDs = this.searchByCardIDs,
    )
}

/**
 * This is a JSON round trip, so InstallCommandReq and InstallCommandReqDto must keep matching
 * property names. A null from JsonUtils.toJson throws at the `!!`.
 */
fun InstallCommandReq.toDto(): InstallCommandReqDto {
    return DtoMapper.json.decodeFromString<InstallCommandReqDto>(JsonUtils.toJson(this)!!)
}
