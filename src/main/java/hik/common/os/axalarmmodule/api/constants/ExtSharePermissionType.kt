/*
 * Defines integer permission and push-type codes for shared users and maps between two numberings
 * of notification permissions. NotificationPermission gives every notification kind a single flat
 * code from 1 to 15. The Otap*PushType objects number kinds again from 1 within each category of
 * alarm, fault, operation or system. Each *PermissionMapEnum pairs a flat code (oldType) with its
 * category code (newType), and its companion lookup turns one into the enum entry that carries the
 * other. The same number means different things in different objects, so a code must always be
 * read together with the object it came from.
 */
package hik.common.os.axalarmmodule.api.constants

/**
 * Holds no state or instance members and serves only as a namespace for the nested constant
 * objects and mapping enums.
 */
class ExtSharePermissionType {

    /**
     * 通用权限
     */
    object ExtUserPermission {
        /**
         * 布防
         */
        const val arm = 1
        /**
         * 撤防
         */
        const val disarm = 2
        /**
         * 子系统管理
         */
        const val subsystemManagement = 3
        /**
         * 用户管理
         */
        const val userManagement = 4
        /**
         * 本地用户管理
         */
        const val localUserManagement = 5
        /**
         * 参数配置
         */
        const val paramConfig = 6
        /**
         * 查看日志状态
         */
        const val viewLogStatus = 7
        /**
         * 防区旁路
         */
        const val zoneBypass = 8
        /**
         * 联动控制
         */
        const val automationCtrl = 9
    }
    /**
     * Numbered on its own: viewDevice is 1, the same value as ExtUserPermission.arm, so the two
     * sets must not be mixed in one list of codes.
     */
    object ExtUserPermission2 {
        /**
         * 查看设备
         */
        const val viewDevice = 1
    }

    /**
     * 报警权限
     */
    object OtapAlarmPushType {
        /**
         * 防区报警
         */
        const val zoneAlarm = 1
        /**
         * 设备拆除事件
         */
        const val deviceTamper = 2
        /**
         * 配件拆除事件
         */
        const val extDevTamper = 3
        /**
         * 劫持报警
         */
        const val panicAlarm = 4
        /**
         * 医疗报警
         */
        const val medicalAlarm = 5
        /**
         * 火警报警
         */
        const val fireAlarm = 6
        /**
         * 智能产品报警
         */
        const val smartAlarm = 7
        /**
         * pir cam事件
         */
        const val pirCam = 8
        /**
         * 视频报警
         */
        const val video = 9
    }
    /**
     * Each value from 1 to 15 appears as oldType in exactly one of the four map enums below, so a
     * flat code alone tells which category it belongs to. The values do not follow the Otap order:
     * zoneAlarm is 9 here but 1 in OtapAlarmPushType.
     */
    object NotificationPermission {
        /**
         * 防区报警
         */
        const val zoneAlarm = 9
        /**
         * 设备拆除事件
         */
        const val panelLidOpen = 7
        /**
         * 配件拆除事件
         */
        const val extDevLidOpen = 8
        /**
         * 劫持报警
         */
        const val panicAlarm = 3
        /**
         * 医疗报警
         */
        const val medicalAlarm = 4
        /**
         * 火警报警
         */
        const val fireAlarm = 5
        /**
         * 智能产品报警
         */
        const val smartAlarm = 6
        /**
         * pir cam事件
         */
        const val pirCam = 1
        /**
         * 视频报警
         */
        const val video = 2
        /**
         * 控制操作
         */
        const val panelOperation = 10
        /**
         * 主机供电状态
         */
        const val panelPowerStatus = 11
        /**
         * 通信状态
         */
        const val panelCommunicationStatus = 12
        /**
         * 防区状态
         */
        const val zoneStatus = 13
        /**
         * 配件状态
         */
        const val extDevStatus = 14
        /**
         * 主机升级
         */
        const val panelUpgrade = 15
    }

    /**
     * Example: zoneAlarm maps flat 9 to alarm code 1, and pirCam maps flat 1 to alarm code 8, so
     * converting by number without this table would swap meanings.
     */
    enum class AlarmPermissionMapEnum(val oldType: Int, val newType: Int) {
        /**
         * 防区报警
         */
        zoneAlarm(
            oldType = NotificationPermission.zoneAlarm,
            newType = OtapAlarmPushType.zoneAlarm
        ),
        /**
         * 设备拆除事件
         */
        deviceTamper(
            oldType = NotificationPermission.panelLidOpen,
            newType = OtapAlarmPushType.deviceTamper
        ),
        /**
         * 配件拆除事件
         */
        extDevTamper(
            oldType = NotificationPermission.extDevLidOpen,
            newType = OtapAlarmPushType.extDevTamper
        ),
        /**
         * 劫持报警
         */
        panicAlarm(
            oldType = NotificationPermission.panicAlarm,
            newType = OtapAlarmPushType.panicAlarm
        ),
        /**
         * 医疗报警
         */
        medicalAlarm(
            oldType = NotificationPermission.medicalAlarm,
            newType = OtapAlarmPushType.medicalAlarm
        ),
        /**
         * 火警报警
         */
        fireAlarm(
            oldType = NotificationPermission.fireAlarm,
            newType = OtapAlarmPushType.fireAlarm
        ),
        /**
         * 智能产品报警
         */
        smartAlarm(
            oldType = NotificationPermission.smartAlarm,
            newType = OtapAlarmPushType.smartAlarm
        ),
        /**
         * pir cam事件
         */
        pirCam(
            oldType = NotificationPermission.pirCam,
            newType = OtapAlarmPushType.pirCam
        ),
        /**
         * 视频报警
         */
        video(
            oldType = NotificationPermission.video,
            newType = OtapAlarmPushType.video
        );
        companion object {
            /**
             * Looks up an entry by flat code or by alarm code; both are unique within the enum, so
             * at most one entry matches. oldType takes precedence: getAlarmPermission(oldType = 1)
             * gives pirCam, while getAlarmPermission(newType = 1) gives zoneAlarm. With both
             * arguments null, or with an unknown code, the result is null.
             */
            fun getAlarmPermission(oldType: Int? = null, newType: Int? = null): AlarmPermissionMapEnum? {
                if (null != oldType) {
                    // values() builds a fresh array on each call, so each lookup is a linear scan
                    // over the nine entries.
                    values().forEach { apme ->
                        if (apme.oldType == oldType) {
                            return apme
                        }
                    }
                    // Returning here means a newType passed alongside a non-null oldType is never
                    // consulted, even when oldType matches nothing.
                    return null
                }

                // Only reached when oldType is null.
                if (null != newType) {
                    values().forEach { apme ->
                        if (apme.newType == newType) {
                            return apme
                        }
                    }
                }

                // Reached when both arguments are null or newType matches no entry.
                return null
            }
        }
    }

    /**
     * 主机升级
     */
    object OtapSystemPushType {
        /**
         * 主机升级
         */
        const val panelUpgrade = 1
    }

    /**
     * Single entry: flat code 15 maps to system code 1.
     */
    enum class SystemPermissionMapEnum(val oldType: Int, val newType: Int) {
        /**
         * 主机升级
         */
        panelUpgrade(
            oldType = NotificationPermission.panelUpgrade,
            newType = OtapSystemPushType.panelUpgrade
        );
        companion object {
            /**
             * Same precedence as getAlarmPermission: oldType = 15 gives panelUpgrade, while
             * oldType = 1 gives null because 1 is a flat alarm code, not a system one, and newType
             * is then ignored.
             */
            fun getSystemPermission(oldType: Int? = null, newType: Int? = null): SystemPermissionMapEnum? {
                if (null != oldType) {
                    values().forEach { spme ->
                        if (spme.oldType == oldType) {
                            return spme
                        }
                    }
                    // As in the alarm lookup, a miss on oldType ends the search here.
                    return null
                }

                if (null != newType) {
                    values().forEach { spme ->
                        if (spme.newType == newType) {
                            return spme
                        }
                    }
                }

                return null
            }
        }
    }

    /**
     * 控制权限
     */
    object OtapOperatePushType {
        /**
         * 控制操作
         */
        const val panelOperation = 1
    }

    /**
     * Single entry: flat code 10 maps to operation code 1.
     */
    enum class OperatePermissionMapEnum(val oldType: Int, val newType: Int) {
        /**
         * 控制操作
         */
        panelOperation(
            oldType = NotificationPermission.panelOperation,
            newType = OtapOperatePushType.panelOperation
        );
        companion object {
            /**
             * Follows the same oldType-first rule; newType = 1 gives panelOperation, and any other
             * newType gives null.
             */
            fun getOperatePermission(oldType: Int? = null, newType: Int? = null): OperatePermissionMapEnum? {
                if (null != oldType) {
                    values().forEach { opme ->
                        if (opme.oldType == oldType) {
                            return opme
                        }
                    }
                    return null
                }

                if (null != newType) {
                    values().forEach { opme ->
                        if (opme.newType == newType) {
                            return opme
                        }
                    }
                }

                return null
            }
        }
    }

    /**
     * 故障消息权限
     */
    object OtapFaultPushType {
        /**
         * 主机供电状态
         */
        const val panelPowerStatus = 1
        /**
         * 主机通信状态
         */
        const val panelCommunicationStatus = 2
        /**
         * 防区状态
         */
        const val zoneStatus = 3
        /**
         * 扩展设备状态
         */
        const val extDevStatus = 4
    }

    /**
     * Flat codes 11 to 14 map in order to fault codes 1 to 4; for example, zoneStatus 13 gives 3.
     */
    enum class FaultPermissionMapEnum(val oldType: Int, val newType: Int) {
        /**
         * 主机供电
         */
        panelPowerStatus(
            oldType = NotificationPermission.panelPowerStatus,
            newType = OtapFaultPushType.panelPowerStatus
        ),
        /**
         * 通信状态
         */
        panelCommunicationStatus(
            oldType = NotificationPermission.panelCommunicationStatus,
            newType = OtapFaultPushType.panelCommunicationStatus
        ),
        /**
         * 防区状态
         */
        zoneStatus(
            oldType = NotificationPermission.zoneStatus,
            newType = OtapFaultPushType.zoneStatus
        ),
        /**
         * 扩展设备状态
         */
        extDevStatus(
            oldType = NotificationPermission.extDevStatus,
            newType = OtapFaultPushType.extDevStatus
        );
        companion object {
            /**
             * Same rule again: a flat code outside 11 to 14 returns null from the oldType branch
             * without falling back to newType.
             */
            fun getFaultPermission(oldType: Int? = null, newType: Int? = null): FaultPermissionMapEnum? {
                if (null != oldType) {
                    values().forEach { fpme ->
                        if (fpme.oldType == oldType) {
                            return fpme
                        }
                    }
                    return null
                }

                if (null != newType) {
                    values().forEach { fpme ->
                        if (fpme.newType == newType) {
                            return fpme
                        }
                    }
                }

                // Both arguments null, or an unknown fault code, end here with null.
                return null
            }
        }
    }

    /**
     * 分享消息类型通用权限
     */
    object NotificationPermission2 {
        /**
         * 报警
         */
        const val alarm = 1
        /**
         * 故障
         */
        const val fault = 2
        /**
         * 操作
         */
        const val operation = 3
        /**
         * 系统事件
         */
        const val systemEvent = 4
    }

    /**
     * 分享消息类型操作类权限
     */
    object DeviceOperatePermission {
        /**
         * 继电器控制管理
         */
        const val relayControlMgr = 1
        /**
         * 设备控制
         */
        const val deviceControl = 2
        /**
         * 停用控制
         */
        const val deactivationControl = 3
    }

}
