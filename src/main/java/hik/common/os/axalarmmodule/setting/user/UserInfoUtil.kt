/*
 * Builds the option lists that the user-permission dialogs display, turning a device's permission
 * capabilities and a user's stored permission flags into PopViewModel or MulPopViewModel items
 * with localized labels and checked states. The capability builders add an item only when the
 * matching capability flag is true and take its checked state from the user's corresponding flag.
 * The subsystem builders read the device's subsystems from the lazily provided KMP alarm store,
 * convert them with LegacySubsystemMapper, and then either keep only the user's granted subsystems
 * (detail view) or list every subsystem with its checked state (edit view). The two extension
 * functions reduce any such list to a comma-separated summary of the checked labels.
 */
package hik.common.os.axalarmmodule.setting.user

import android.content.Context

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.commonwidget.dialog.xpop.MulPopViewModel
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

/**
 * 文件描述：用户管理，工具类
 */
object UserInfoUtil {
    /**
     * Resolved once, on the first subsystem lookup, and then shared by both subsystem builders, so
     * the provider is never called for the capability-only builders.
     */
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Returns at most two items, in a fixed order with TamperRestore first. A null permissionCap
     * gives an empty list, and a null userInfo gives items that are all unchecked.
     */
    fun getInstallerRestorePermission(
        context: Context,
        userInfo: UserInfo?,
        permissionCap: UserPermissionDTO?
    ): List<PopViewModel<UserPermissionEnum>> {
        val list = ArrayList<PopViewModel<UserPermissionEnum>>()
        // Comparing to true makes a null anywhere in the safe-call chain count as capability
        // absent, so no item is added.
        if (permissionCap?.securityCP?.installerRestore?.restoreAntiCfg == true) {
            val enum = UserPermissionEnum.TamperRestore
            list.add(
                PopViewModel(
                    enum,
                    context.getString(enum.resId),
                    userInfo?.restoreAntiCfg == true
                )
            )
        }
        // This check is independent of the previous one, so either item can appear without the
        // other.
        if (permissionCap?.securityCP?.installerRestore?.restoreAckAlarmCfg == true) {
            val enum = UserPermissionEnum.ConfirmAlarmRestore
            list.add(
                PopViewModel(
                    enum,
                    context.getString(enum.resId),
                    userInfo?.restoreAckAlarmCfg == true
                )
            )
        }
        return list
    }

    /**
     * Same pattern as the installer-restore builder, giving up to six items in declaration order,
     * each built as a MulPopViewModel with null passed as its third argument.
     */
    fun getSystemMgrDetailPermission(
        context: Context,
        userInfo: UserInfo?,
        permissionCap: UserPermissionDTO?
    ): List<MulPopViewModel<UserPermissionEnum>> {
        val list = ArrayList<MulPopViewModel<UserPermissionEnum>>()
        if (permissionCap?.securityCP?.alarmParamItem?.notificationSettingMgr == true) {
            val enum = UserPermissionEnum.NotificationMgr
            list.add(
                MulPopViewModel(
                    enum,
                    context.getString(enum.resId),
                    null,
                    userInfo?.notificationSettingMgr == true
                )
            )
        }
        if (permissionCap?.securityCP?.alarmParamItem?.panelSettingMgr == true) {
            val enum = UserPermissionEnum.PanelSettingMgr
            list.add(
                MulPopViewModel(
                    enum,
                    context.getString(enum.resId),
                    null,
                    userInfo?.panelSettingMgr == true
                )
            )
        }
        if (permissionCap?.securityCP?.alarmParamItem?.childDevSettingMgr == true) {
            val enum = UserPermissionEnum.ExtDevSettingMgr
            list.add(
                MulPopViewModel(
                    enum,
                    context.getString(enum.resId),
                    null,
                    userInfo?.childDevSettingMgr == true
                )
            )
        }
        // The capability flag talviToMgr is shown as UserPermissionEnum.SubSysSettingMgr, and its
        // checked state is read from the user's talviToMgr.
        if (permissionCap?.securityCP?.alarmParamItem?.talviToMgr == true) {
            val enum = UserPermissionEnum.SubSysSettingMgr
            list.add(
                MulPopViewModel(
                    enum,
                    context.getString(enum.resId),
                    null,
                    userInfo?.talviToMgr == true
                )
            )
        }
        if (permissionCap?.securityCP?.alarmParamItem?.privacySettingMgr == true) {
            val enum = UserPermissionEnum.PrivacySettingMgr
            list.add(
                MulPopViewModel(
                    enum,
                    context.getString(enum.resId),
                    null,
                    userInfo?.privacySettingMgr == true
                )
            )
        }
        if (permissionCap?.securityCP?.alarmParamItem?.advancedSettingMgr == true) {
            val enum = UserPermissionEnum.AdvancedSettingMgr
            list.add(
                MulPopViewModel(
                    enum,
                    context.getString(enum.resId),
                    null,
                    userInfo?.advancedSettingMgr == true
                )
            )
        }
        return list
    }

    /**
     * Reads from userMgrItem rather than securityCP and returns a mutable list of up to three
     * items, in the order local, cloud, keypad code.
     */
    fun getUserMgrDetailPermission(
        context: Context,
        userInfo: UserInfo?,
        permissionCap: UserPermissionDTO?
    ): MutableList<PopViewModel<UserPermissionEnum>> {
        val list = ArrayList<PopViewModel<UserPermissionEnum>>()
        if (permissionCap?.userMgrItem?.localUserMgr == true) {
            val enum = UserPermissionEnum.LocalUserMgr
            list.add(
                PopViewModel(
                    enum,
                    context.getString(enum.resId),
                    userInfo?.localUserMgr == true
                )
            )
        }
        if (permissionCap?.userMgrItem?.remoteUserMgr == true) {
            val enum = UserPermissionEnum.CloudUserMgr
            list.add(
                PopViewModel(
                    enum,
                    context.getString(enum.resId),
                    userInfo?.remoteUserMgr == true
                )
            )
        }
        if (permissionCap?.userMgrItem?.keypadCodeMgr == true) {
            val enum = UserPermissionEnum.KeypadCodeMgr
            list.add(
                PopViewModel(
                    enum,
                    context.getString(enum.resId),
                    userInfo?.keypadCodeMgr == true
                )
            )
        }
        return list
    }

    /**
     * The items carry the subsystem id as data. For example, with subsystems 1, 2 and 3, arm
     * management enabled, mode "assigned" and an arm list of [2, 3], the detail view (isModify
     * false) yields only 2 and 3, both checked, while the edit view yields 1 unchecked and 2 and 3
     * checked. An unknown kmpDeviceId becomes an empty subsystem list, which in turn gives an
     * empty result.
     */
    fun getSubSystemArmPermission(
        context: Context,
        userInfo: UserInfo?,
        isModify: Boolean,
        kmpDeviceId: String,
    ): List<PopViewModel<Int>> {
        val list = ArrayList<PopViewModel<Int>>()
        val subSystemList = LegacySubsystemMapper.toSubsysInfoList(
            kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems.orEmpty()
        )
        // 用户详情，过滤已权限内的子系统，并回显
        if (!isModify) {
            // If the management flag is not true, or the device has no subsystems, control falls
            // through to the else branch below, which still shows whatever ids are in
            // subSystemArmList.
            if (userInfo?.subSystemArmMgr == true && subSystemList.isNotEmpty()){
                // The modes "all" and "allEnabled" are treated the same and include every
                // subsystem. Any mode other than these and "assigned" adds nothing.
                if (userInfo.subSystemArmMode == "all" || userInfo.subSystemArmMode == "allEnabled") {
                    subSystemList.forEach {
                        // A subsystem with no name gets a label formatted from the subsystem-name
                        // resource and its id.
                        list.add(
                            PopViewModel(
                                it.id,
                                it.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                                    it.id
                                ),
                                true
                            )
                        )
                    }
                } else if (userInfo.subSystemArmMode == "assigned") {
                    subSystemList.forEach {
                        if (userInfo.subSystemArmList?.contains(it.id) == true) {
                            list.add(
                                PopViewModel(
                                    it.id,
                                    it.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                                        it.id
                                    ),
                                    true
                                )
                            )
                        }
                    }
                }
            } else {
                // This branch ignores subSystemArmMode and matches only on list membership.
                // Membership is false when userInfo or its list is null, and in that case nothing
                // is added.
                subSystemList.forEach {
                    if (userInfo?.subSystemArmList?.contains(it.id) == true) {
                        list.add(
                            PopViewModel(
                                it.id,
                                it.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                                    it.id
                                ),
                                true
                            )
                        )
                    }
                }
            }
        } else {
            // 穿梭框、编辑用户，不过滤子系统权限，但需要根据编辑角色 回显检查状态
            subSystemList.forEach {
                // Every subsystem is checked when arm management is on with mode "all" or
                // "allEnabled". In all other cases this starts as false for each subsystem.
                var isCheck = userInfo?.subSystemArmMgr == true &&
                        (userInfo.subSystemArmMode == "all" || userInfo.subSystemArmMode == "allEnabled")
                // In "assigned" mode, only ids found in the user's arm list are switched to
                // checked.
                if (userInfo?.subSystemArmMgr == true && userInfo.subSystemArmMode == "assigned") {
                    if (userInfo.subSystemArmList?.contains(it.id) == true) {
                        isCheck = true
                    }
                }
                list.add(
                    PopViewModel(
                        it.id,
                        it.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                            it.id
                        ),
                        isCheck
                    )
                )
            }
        }
        // Sorts ascending by subsystem id, so the order does not depend on the store's order.
        // Lists with zero or one item are left as they are.
        if (list.size > 1)
            list.sortBy { it.data }
        return list
    }

    /**
     * Mirrors getSubSystemArmPermission step for step, but reads the disarm flag, mode and list
     * instead, with the same filtering, checked-state rules and id sort.
     */
    fun getSubSystemDisarmPermission(
        context: Context,
        userInfo: UserInfo?,
        isModify: Boolean,
        kmpDeviceId: String
    ): List<PopViewModel<Int>> {
        val list = ArrayList<PopViewModel<Int>>()

        val subSystemList = LegacySubsystemMapper.toSubsysInfoList(
            kmpDependencies.alarmStore.getDevice(kmpDeviceId)?.subsystems.orEmpty()
        )

        // 用户详情，过滤已权限内的子系统，并回显
        if (!isModify) {
            // When disarm management is off or there are no subsystems, the fallback below still
            // shows the ids in subSystemDisarmList.
            if (userInfo?.subSystemDisarmMgr == true && subSystemList.isNotEmpty()){
                // The modes "all" and "allEnabled" list every subsystem as checked. An
                // unrecognized mode leaves this branch empty.
                if (userInfo.subSystemDisarmMode == "all" || userInfo.subSystemDisarmMode == "allEnabled") {
                    subSystemList.forEach {
                        list.add(
                            PopViewModel(
                                it.id,
                                it.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                                    it.id
                                ),
                                true
                            )
                        )
                    }
                } else if (userInfo.subSystemDisarmMode == "assigned") {
                    subSystemList.forEach {
                        if (userInfo.subSystemDisarmList?.contains(it.id) == true) {
                            list.add(
                                PopViewModel(
                                    it.id,
                                    it.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                                        it.id
                                    ),
                                    true
                                )
                            )
                        }
                    }
                }
            } else {
                // The mode is not consulted here. A null userInfo or a null disarm list adds
                // nothing.
                subSystemList.forEach {
                    if (userInfo?.subSystemDisarmList?.contains(it.id) == true) {
                        list.add(
                            PopViewModel(
                                it.id,
                                it.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                                    it.id
                                ),
                                true
                            )
                        )
                    }
                }
            }
        } else {
            // 穿梭框、编辑用户，不过滤子系统权限，但需要根据编辑角色 回显检查状态
            subSystemList.forEach {
                // Recomputed for each subsystem. It is true for every subsystem only in "all" or
                // "allEnabled" mode with disarm management on.
                var isCheck = userInfo?.subSystemDisarmMgr == true &&
                        (userInfo.subSystemDisarmMode == "all" || userInfo.subSystemDisarmMode == "allEnabled")
                // In "assigned" mode, the checked state depends on whether the id is in the user's
                // disarm list.
                if (userInfo?.subSystemDisarmMgr == true && userInfo.subSystemDisarmMode == "assigned") {
                    if (userInfo.subSystemDisarmList?.contains(it.id) == true) {
                        isCheck = true
                    }
                }
                list.add(
                    PopViewModel(
                        it.id,
                        it.name ?: context.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format,
                            it.id
                        ),
                        isCheck
                    )
                )
            }
        }
        // Ascending id order, matching the arm builder so that the two lists line up.
        if (list.size > 1)
            list.sortBy { it.data }
        return list
    }

    /**
     * Keeps the checked items in their current order and joins their text with ", ". For example,
     * A checked, B unchecked and C checked gives "A, C". An empty list, or one with nothing
     * checked, gives an empty string.
     */
    fun <T> List<PopViewModel<out T>>.getCheckedString(): String {
        return this.filter {
            it.isChecked
        }.joinToString(separator = ", ") { it.text }
    }

    /**
     * Same summary as getCheckedString, but for MulPopViewModel lists such as the one returned by
     * getSystemMgrDetailPermission.
     */
    fun <T> List<MulPopViewModel<out T>>.getMulCheckedString(): String {
        return this.filter {
            it.isChecked
        }.joinToString(separator = ", ") { it.text }
    }
}
