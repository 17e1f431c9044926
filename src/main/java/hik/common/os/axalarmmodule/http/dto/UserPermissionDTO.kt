/*
 * Models a user's permissions as one nested tree that Gson reads and that can be handed between
 * Android components as a Parcelable. Every nested type is also @Parcelize, so the whole tree can
 * be written to a Parcel. Parcelize writes only primary-constructor properties, so a property
 * declared in a class body here would not be parcelled. All values are nullable: a flag missing
 * from the JSON stays null, which is distinct from false.
 */
package hik.common.os.axalarmmodule.http.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import hik.common.os.axalarmmodule.http.resp.BasePropResp
import kotlinx.parcelize.Parcelize

/**
 * 用户权限(本地或远程)：安防控制权限 securityCP 与用户管理权限 userMgrItem
 * Parcelable: AddBasicInfoFragment.getInstance puts it into the fragment's arguments.
 */
@Parcelize
class UserPermissionDTO(
    @field:SerializedName("ID")
    var id: Int? = null,
    var userType: String? = null,
    var userName: String? = null,
    var modifyMode: String? = null,
    var userMgr: Boolean? = null,
    var securityCP: SecurityCPDTO? = null,
    var userMgrItem: UserMgrItemDTO? = null,
) : BasePropResp(), Parcelable {

    /**
     * Holds the security-control permissions. The general, arm and disarm subsystem permissions
     * each pair a Boolean flag with the same SubSystemItemDTO shape.
     */
    @Parcelize
    class SecurityCPDTO(
        var alarmParamMgr: Boolean? = null,
        var subSystemMgr: Boolean? = null,
        var relayControlMgr: Boolean? = null,
        var subSystemItem: SubSystemItemDTO? = null,
        var nightModeMgr: Boolean? = null,
        var viewDevice: Boolean? = null,
        var alarmParamItem: AlarmParamItemDTO? = null,
        var deviceControl: Boolean? = null,
        var deviceControlItem: DeviceControlItemDTO? = null,
        var installerRestore: InstallerRestoreItemDTO? = null,
        var subSystemArmMgr: Boolean? = null,
        var subSystemArmItem: SubSystemItemDTO? = null,
        var subSystemDisarmMgr: Boolean? = null,
        var subSystemDisarmItem: SubSystemItemDTO? = null,
        var deactivationControl: Boolean? = null,
    ) : Parcelable {

        /**
         * Holds a subsystem mode string and the IDs of the subsystems it covers.
         */
        @Parcelize
        class SubSystemItemDTO(
            var subSystemMode: String? = null,
            var subSystemList: MutableList<Int>? = null,
        ) : Parcelable {

            /** 置为新的空列表，之后只添加本次选中的子系统 */
            fun resetSubSystemList() {
                // Assigns a fresh list rather than clearing the old one, so any other holder of
                // the previous list keeps its items; afterwards the list is non-null and empty.
                subSystemList = ArrayList()
            }
        }

        /**
         * Holds per-area flags for alarm-parameter settings.
         */
        @Parcelize
        class AlarmParamItemDTO(
            var notificationSettingMgr: Boolean? = null,
            var panelSettingMgr: Boolean? = null,
            var childDevSettingMgr: Boolean? = null,
            var talviToMgr: Boolean? = null,
            var privacySettingMgr: Boolean? = null,
            var advancedSettingMgr: Boolean? = null,
        ) : Parcelable

        /**
         * Holds a device-control mode plus the scene IDs it applies to.
         */
        @Parcelize
        class DeviceControlItemDTO(
            var deviceControlMode: String? = null,
            var sceneIDList: MutableList<Int>? = null,
        ) : Parcelable

        /**
         * Holds the flags for the installer restore options.
         */
        @Parcelize
        class InstallerRestoreItemDTO(
            var restoreAntiCfg: Boolean? = null,
            var restoreAckAlarmCfg: Boolean? = null,
        ) : Parcelable
    }

    /**
     * Holds the flags for managing local users, remote users and keypad codes.
     */
    @Parcelize
    class UserMgrItemDTO(
        var localUserMgr: Boolean? = null,
        var remoteUserMgr: Boolean? = null,
        var keypadCodeMgr: Boolean? = null,
    ) : Parcelable
}
