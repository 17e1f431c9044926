/*
 * Handles clicks on the user permission settings screen in one of two modes fixed at construction.
 * Mode 0 opens the notification permission detail screen with the screen's current notification
 * list. Any other mode reads every permission row and notification row from the activity and turns
 * their checked states into a RemotePermission. It wraps that in a UserPermission, sends it
 * through Axiom2HttpUtil.updateUserPermission and passes the result to a PresenterObserver. The
 * add-local-user permission also draws on the remote permission capability held in
 * DeviceConfigCache, which must be loaded for its sub-user lists to be filled.
 */
package ezpm.usermanage

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.NotificationPermissionDetailActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserPermissionSettingActivity
import app.util4.DeviceConfigCache
import app.listeners.PresenterObserver
import io.reactivex.Observable

/**
 * mode 0 selects the notification detail screen; every other value selects the save path.
 */
internal class UserPermissionClickListener(
    val activity: UserPermissionSettingActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val notificationPermissionList = activity.notificationPermissionList!!
                val intentFor = Intent(activity, NotificationPermissionDetailActivity::class.java)
                // The list travels as a parcelable extra, and 2001 is the request code the
                // activity receives back in its activity result callback.
                intentFor.putParcelableArrayListExtra(
                    "notification_permission_list_key",
                    notificationPermissionList
                )
                activity.startActivityForResult(intentFor, 2001)
            }

            else -> {
                // Select-all rows are dropped so only real permission rows reach the mapping
                // below; every item must be an Axiom2UserPermissionInfo or the cast throws.
                val filter = activity.permissionItems!!.map { it as Axiom2UserPermissionInfo }
                    .filter { !it.isSelectAll }
                val userPermission = UserPermission()
                val remotePermission = RemotePermission()
                userPermission.id = activity.permissionId
                // For an Operator the user type comes from the permission capability and may be
                // null; for other levels it is taken from the activity.
                if (activity.userLevel == UserLevelEnum.Operator) {
                    userPermission.userType = activity.permissionCap?.userType?.value
                } else {
                    userPermission.userType = activity.userType
                }
                userPermission.userID = activity.userId
                val iterator: Iterator<Axiom2UserPermissionInfo> = filter.iterator()
                // The loop drains the permission rows first; once the iterator is empty, the else
                // branch builds the request, sends it once and returns, which is the only way out
                // of the loop.
                while (true) {
                    if (iterator.hasNext()) {
                        var item = iterator.next()
                        // Each known permission copies its checked state to one setter; unlisted
                        // permissions are skipped, and if the same permission appeared twice the
                        // later row would win.
                        when (item.permission) {
                            UserPermissionEnum.LOG_STATE_CHECK -> {
                                remotePermission.setLogOrStateCheck(item.checked)
                            }

                            UserPermissionEnum.DISARM -> {
                                remotePermission.setSubSysOrZoneDisarm(item.checked)
                            }

                            UserPermissionEnum.ARM -> {
                                remotePermission.setSubSysOrZoneArm(item.checked)
                            }

                            UserPermissionEnum.PARAM_CONFIG -> {
                                remotePermission.setParameterConfig(item.checked)
                            }

                            UserPermissionEnum.ZONE_BY_PASS -> {
                                remotePermission.setZoneBypass(item.checked)
                            }

                            UserPermissionEnum.ALARM_OUTPUT_UPLOAD -> {
                                remotePermission.setAlarmOutOrUpload(item.checked)
                            }

                            UserPermissionEnum.RESTART_SHUTDOWN -> {
                                remotePermission.setRestartOrShutdown(item.checked)
                            }

                            UserPermissionEnum.ZONE_BY_PASS_RESET -> {
                                remotePermission.setZoneBypassRecover(item.checked)
                            }

                            UserPermissionEnum.operateOutputs -> {
                                remotePermission.setOperateOutput(item.checked)

                            }

                            UserPermissionEnum.RESTORE_TAMPER -> {
                                remotePermission.setRestoreTamper(item.checked)
                            }

                            UserPermissionEnum.RESTORE_CONFIRM_ALARM -> {
                                remotePermission.setRestoreConfirmedAlarm(item.checked)
                            }

                            UserPermissionEnum.SUBSYS_MANAGEMENT -> {
                                remotePermission.setSubSystemManagement(item.checked)
                            }

                            // ADD_LOCAL_USER fills two sub-user lists from the cached capability:
                            // the users this user may modify and the users whose keypad password
                            // it may modify.
                            UserPermissionEnum.ADD_LOCAL_USER -> {
                                val modifyUserPermissionList =
                                    RemotePermission.ModifyUserPermissionList()
                                modifyUserPermissionList.permissionList = ArrayList()
                                val userPermissionCache =
                                    DeviceConfigCache.getInstance().remotePermission
                                // Every cached sub-user type is copied except localOperator, which
                                // is kept only while the row is checked. For example, a cache of
                                // localAdmin and localOperator gives just localAdmin when
                                // unchecked and both when checked. A null cache leaves the list
                                // empty.
                                userPermissionCache?.userOfModifyUserPermissionList?.let {
                                    for (subUserType in it) {
                                        // localOperator is only kept while this permission is checked
                                        if (subUserType != "localOperator") {
                                            val userPermissionItem =
                                                RemotePermission.UserPermissionItem()
                                            userPermissionItem.subUserType = subUserType
                                            modifyUserPermissionList.permissionList?.add(
                                                userPermissionItem
                                            )
                                        } else {
                                            if (item.checked) {
                                                val userPermissionItem =
                                                    RemotePermission.UserPermissionItem()
                                                userPermissionItem.subUserType = subUserType
                                                modifyUserPermissionList.permissionList?.add(
                                                    userPermissionItem
                                                )
                                            }
                                        }
                                    }
                                }
                                // When checked, localOperator is appended if the cache did not
                                // supply it; the firstOrNull check stops a second copy.
                                if (item.checked) {
                                    modifyUserPermissionList.permissionList?.firstOrNull { it.subUserType == "localOperator" }
                                        ?: run {
                                            val userPermissionItem =
                                                RemotePermission.UserPermissionItem()
                                            userPermissionItem.subUserType = "localOperator"
                                            modifyUserPermissionList.permissionList?.add(
                                                userPermissionItem
                                            )
                                        }
                                }
                                // The list is set even when empty, so an unchecked row with no
                                // cache sends an empty modify-user list.
                                remotePermission.setUserOfModifyUserPermissionList(
                                    modifyUserPermissionList
                                )
                                val modifyKeypadPasswordList =
                                    RemotePermission.KeypadUserPermissionList()
                                modifyKeypadPasswordList.permissionList = ArrayList()
                                val permissionCache =
                                    DeviceConfigCache.getInstance().remotePermission
                                // localOperator, localInstaller and localAdmin are copied only
                                // while the row is checked; any other cached type is always
                                // copied.
                                permissionCache?.userOfModifyKeypadPasswordList?.let { array ->
                                    for (subUserType in array) {
                                        if (subUserType == "localOperator" || subUserType == "localInstaller" || subUserType == "localAdmin") {
                                            if (item.checked) {
                                                val keypadUserPermissionItem =
                                                    RemotePermission.UserPermissionItem()
                                                keypadUserPermissionItem.subUserType = subUserType
                                                modifyKeypadPasswordList.permissionList?.add(
                                                    keypadUserPermissionItem
                                                )
                                            }
                                        } else {
                                            val keypadUserPermissionItem =
                                                RemotePermission.UserPermissionItem()
                                            keypadUserPermissionItem.subUserType = subUserType
                                            modifyKeypadPasswordList.permissionList?.add(
                                                keypadUserPermissionItem
                                            )
                                        }
                                    }
                                }
                                // As above, localOperator is appended for a checked row only when
                                // the cache did not provide it.
                                if (item.checked) {
                                    modifyKeypadPasswordList.permissionList?.firstOrNull { it.subUserType == "localOperator" }
                                        ?: run {
                                            val keypadUserPermissionItem =
                                                RemotePermission.UserPermissionItem()
                                            keypadUserPermissionItem.subUserType = "localOperator"
                                            modifyKeypadPasswordList.permissionList?.add(
                                                keypadUserPermissionItem
                                            )
                                        }
                                }
                                // localAdmin is appended only if it is missing and the screen's
                                // original permissions hold an ADD_LOCAL_USER row that was
                                // unchecked. That makes this a permission switched on during this
                                // edit. With no such original row, nothing is added.
                                if (item.checked) {
                                    modifyKeypadPasswordList.permissionList?.firstOrNull { it.subUserType == "localAdmin" }
                                        ?: run {
                                            val isDenyLocalCreatedUser =
                                                activity.originalPermissions.firstOrNull { (it as Axiom2UserPermissionInfo).permission == UserPermissionEnum.ADD_LOCAL_USER }
                                            isDenyLocalCreatedUser?.let {
                                                if (!it.checked) {
                                                    val keypadUserPermissionItem =
                                                        RemotePermission.UserPermissionItem()
                                                    keypadUserPermissionItem.subUserType =
                                                        "localAdmin"
                                                    modifyKeypadPasswordList.permissionList?.add(
                                                        keypadUserPermissionItem
                                                    )
                                                }
                                            }

                                        }
                                }
                                remotePermission.setUserOfModifyKeypadPasswordList(
                                    modifyKeypadPasswordList
                                )
                            }

                            else -> {}
                        }
                    } else {
                        // notificationInfo is only tested for null here. When it is null, no event
                        // or status upload objects are attached.
                        activity.notificationInfo?.let {
                            // Both upload objects are created before the notification rows are
                            // read, so they are set on remotePermission even when
                            // notificationPermissionList is null.
                            val statusUPInfo = RemotePermission.StatusUploadPermissionXML()
                            val eventUPInfo = RemotePermission.EventUploadPermissionXML()
                            activity.notificationPermissionList?.let { list ->
                                val iterator: Iterator<Axiom2UserPermissionInfo> =
                                    list.iterator()
                                // Same drain pattern as the outer loop, but it breaks out instead
                                // of returning so the upload objects can be attached afterwards.
                                while (true) {
                                    if (iterator.hasNext()) {
                                        var item = iterator.next()
                                        // Alarm and tamper style rows go to the event upload
                                        // object and status rows go to the status upload object.
                                        // Unlisted permissions are ignored.
                                        when (item.permission) {
                                            UserPermissionEnum.ZONE_ALARM -> {
                                                eventUPInfo.setZoneAlarm(item.checked)
                                            }

                                            UserPermissionEnum.EXT_DEV_TAMPER -> {
                                                eventUPInfo.setExternalDeviceTamper(item.checked)
                                            }

                                            UserPermissionEnum.PANEL_TAMPER -> {
                                                eventUPInfo.setPanelTamper(item.checked)
                                            }

                                            UserPermissionEnum.PANIC_ALARM -> {
                                                eventUPInfo.setPanicAlarm(item.checked)
                                            }

                                            UserPermissionEnum.MEDICAL_ALARM -> {
                                                eventUPInfo.setMedicalAlarm(item.checked)
                                            }

                                            UserPermissionEnum.FIRE_ALARM -> {
                                                eventUPInfo.setFireAlarm(item.checked)
                                            }

                                            UserPermissionEnum.PANEL_POWER_STATUS -> {
                                                statusUPInfo.setPanelPowerStatus(item.checked)
                                            }

                                            UserPermissionEnum.PANEL_COMMUNICATE_STATUS -> {
                                                statusUPInfo.setPanelCommunicateStatus(item.checked)
                                            }

                                            UserPermissionEnum.ZONE_STATUS -> {
                                                statusUPInfo.setZoneStatus(item.checked)
                                            }

                                            UserPermissionEnum.EXT_DEV_STATUS -> {
                                                statusUPInfo.setExternalDeviceStatus(item.checked)
                                            }

                                            UserPermissionEnum.SMART_ALARM -> {
                                                eventUPInfo.setSmartAlarm(item.checked)
                                            }

                                            UserPermissionEnum.PANEL_OPERATION -> {
                                                eventUPInfo.setPanelOperation(item.checked)
                                            }

                                            // The two video permissions are set directly on
                                            // remotePermission rather than on either upload
                                            // object.
                                            UserPermissionEnum.PIRCAM_VIDEO -> {
                                                remotePermission.setPircamVideoAndPicture(item.checked)
                                            }

                                            UserPermissionEnum.IPC_VIDEO -> {
                                                remotePermission.setIPCVideoAndPicture(item.checked)
                                            }

                                            else -> {}
                                        }
                                    } else {
                                        break
                                    }
                                }
                            }
                            remotePermission.setEventUploadPermission(eventUPInfo)
                            remotePermission.setStatusUploadPermission(statusUPInfo)
                        }
                        // The same RemotePermission is stored as the local permission when the
                        // operate type is 2 and as the remote permission otherwise; the other
                        // field stays unset.
                        if (activity.operateType != 2) {
                            userPermission.remotePermission = remotePermission
                        } else {
                            userPermission.localPermission = remotePermission
                        }
                        // The request is addressed by the activity's operatorId and by the
                        // permission id, which is converted to an Int.
                        val updateUserPermission: Observable<ResponseStatus> =
                            Axiom2HttpUtil.updateUserPermission(
                                activity.operatorId,
                                userPermission.id!!.toInt(),
                                userPermission
                            )
                        // The waiting dialog is shown before subscribing, so it is visible while
                        // the request runs.
                        activity.showWaitingDialog()
                        // The request runs on the io scheduler and its result is delivered on the
                        // main thread to a PresenterObserver created with the activity and 14.
                        updateUserPermission.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe(PresenterObserver(activity, 14))
                        // Leaves the endless loop after the single request has been started.
                        return
                    }
                }
            }
        }
    }
}
