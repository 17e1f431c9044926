/*
 * Loads one panel user's account, permission, card and remote-control data over the Axiom2 HTTP
 * API and turns it into the user detail screen. getUserList merges the needed requests into one
 * Observable handed to UserDetailDataCallback. It fetches capability objects only when
 * DeviceCapStore has none cached, and the responses are kept in the presenter's nullable *Resp
 * fields. updateView then reads those fields: findUserPermission picks this user's permission
 * entry, buildPermissionList and buildUploadPermissions fill the shared permissionItems and
 * eventPermissionList, and the rest decides which edit controls the viewer gets and writes them
 * into the activity's binding. saveUser sends edits and finishWithResult reports back to the
 * caller.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.CardTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CardListResp
import com.hikvision.hikconnect.axiom2.http.bean.CardModeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageReq
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigCardInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.GetUsersByTypeReq
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlListResp
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlModCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermission
import com.hikvision.hikconnect.axiom2.http.bean.RemotePermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserPermissionEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.Axiom2UserPermissionInfo
import ezpm.axiom2user.DisplayUserInfo
import ezpm.axiom2user.PermissionInfo
import ezpm.axiom2user.RemoteCtrlCardInfo
import ezpm.axiom2user.SysInfo
import ezpm.usermanage.UserDetailClickListener
import ezpm.usermanage.UserDetailDataCallback
import ezpm.usermanage.UserDetailSubscriber
import ezpm.service.ServiceLocator
import app.model.DeviceCapStore
import app.util4.AppLogger
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import app.axiom2.observer.ResponseObserver
import app.axiom2.setting.options.SortComparator
import app.helpers.CommonHelpers
import io.reactivex.Observable
import unnamed.CommonUtils2 as StringConcat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Presenter for one user's detail screen. userLevel picks the permission layout built for the
 * shown user. myUserLevel decides which capabilities are fetched and which list editors are
 * offered. username keys the user lookup request, and userId selects the permission entry and the
 * target of saveUser. With skipCardsAndRemoteCtrl true, the card and remote-control lists are not
 * requested.
 */
open class UserDetailPresenter constructor(
    internal val view: UserDetailActivity,
    internal val context: Context,
    internal val userLevel: UserLevelEnum,
    internal val myUserLevel: UserLevelEnum,
    internal val username: String,
    var userId: Int?,
    private val skipCardsAndRemoteCtrl: Boolean
) : UserDetailContract.Presenter, BasePresenter(view) {
    /**
     * Read once at construction, and every request in this presenter goes to this device key, so a
     * later change of the cached current device is not seen here.
     */
    internal val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * Not assigned by any method in this class. updateView unwraps its userName and userLevel with
     * !!, so it must hold the shown user's record before that call.
     */
    var cloudUserManageResp: CloudUserManageResp? = null
    /**
     * Permission entries for all users; findUserPermission picks this user's entry by userId.
     */
    var userPermissionListResp: UserPermissionListResp? = null
    /**
     * Device-wide card list, used in updateView only to look up the name, seq and card type for
     * the card ids the user owns.
     */
    var cardListResp: CardListResp? = null
    /**
     * Device-wide remote-control list, used only to look up the name and seq for the
     * remote-control ids the user owns.
     */
    var remoteCtrlListResp: RemoteCtrlListResp? = null
    /**
     * When this is null and the shown user is an Operator, getUserList adds a request for it. When
     * it is set, getUserList copies its remotePermission, or else its remotePermissionCap, into
     * operatorPermissionCap. buildPermissionList also reads its singleKeypadCap, temporaryLocalCap
     * and localPermissionCap.
     */
    var operatorPermissionCapResp: OperatorPermissionCapResp? = null
    // 配置权限
    var operatorPermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null
    /**
     * Taken in getUserList from the cached AdminPermissionCapResp for users who are not Operators.
     * It gates the subsystem, output and alarm-upload items in both the Administrator and
     * Installer branches.
     */
    var adminPermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null


    /**
     * updateView clears and refills the remote-control, card and subsystem lists, the first two
     * only when single keypad is off. buildPermissionList clears and refills permissionItems. The
     * same list instances are handed to the view each time.
     */
    internal val remoteCtrlItems = ArrayList<RemoteCtrlCardInfo>()
    internal val cardItems = ArrayList<RemoteCtrlCardInfo>()
    internal val subsystemItems = ArrayList<SysInfo>()
    internal val permissionItems = ArrayList<Axiom2UserPermissionInfo>()
    internal val extraItems = ArrayList<Axiom2UserPermissionInfo>()


    /**
     * Set to true when getUserList sends the merged requests; nothing here resets it.
     */
    var userListRequested = false
    /**
     * Set only when the installer capability request is actually sent, that is, when either party
     * is an Installer and no cached RemotePermissionCapResp exists.
     */
    var installerPermissionRequested = false

    /**
     * Decided in updateView from the viewer's rights and then applied to every permission item
     * except NOTIFICATION.
     */
    private var permissionEditable = false
    /**
     * Upload items built by buildUploadPermissions. They are kept apart from permissionItems,
     * which receives only the summarizing NOTIFICATION item.
     */
    internal var eventPermissionList: ArrayList<Axiom2UserPermissionInfo>? = null
    /**
     * Set by findUserPermission. remotePermission feeds the checked state of most permission
     * items, and the subsystem list when the operate type is not 2.
     */
    internal var selectedUserPermission: UserPermission? = null
    internal var remotePermission: RemotePermission? = null
    /**
     * Looked up once from DeviceCapStore by class name, and getUserList requests it when absent.
     * setPasswordRange reads its keypad and duress password bounds, and updateView reads its
     * maximum temporary valid time span.
     */
    var cloudUserManageCap: CloudUserManageCapResp.CloudUserManage? =
        (DeviceCapStore.capsByClassName[CloudUserManageCapResp::class.java.name] as CloudUserManageCapResp?)?.cloudUserManage

    // 本地权限
    internal var localRemotePermission: RemotePermission? = null
    // 远程权限
    var remotePermissionCapResp: RemotePermissionCapResp? =
        DeviceCapStore.capsByClassName[RemotePermissionCapResp::class.java.name] as RemotePermissionCapResp?
    // 是否是本地设备
    private val isLocalDevice: Boolean = DeviceConfigCache.getInstance().isLocalDev

    /**
     * Cached capability lookups. A null value makes getUserList request it, but only when the
     * viewer is not an Operator. updateView offers card or remote-control editing only when the
     * matching capability has a userID field.
     */
    var remoteCtrlModeCapResp: RemoteCtrlModCapResp? =
        DeviceCapStore.capsByClassName[RemoteCtrlModCapResp::class.java.name] as RemoteCtrlModCapResp?
    var cardModeCapResp: CardModeCapResp? =
        DeviceCapStore.capsByClassName[CardModeCapResp::class.java.name] as CardModeCapResp?


    fun getUserList() {
        // Starts from the two requests every call needs; a subclass can change them by overriding
        // buildUserListRequests.
        val requests = buildUserListRequests()
        if (!skipCardsAndRemoteCtrl) {
            // The unchecked casts to Observable<Any> let responses of different types share one
            // list and one merged stream, so the consumer must tell them apart by type, not by
            // arrival order.
            requests += Axiom2HttpUtil.getAllCard(mDeviceId) as Observable<Any>
            requests += Axiom2HttpUtil.getAllRemoteCtrlConfig(mDeviceId) as Observable<Any>
        }
        // Capabilities are fetched only when the local cache has none, so a cached value is never
        // refreshed by this method.
        if (null == cloudUserManageCap) {
            requests += Axiom2HttpUtil.getCloudUserManageCap(mDeviceId) as Observable<Any>
        }

        // operatorPermissionCapResp starts null, so on a first call the Operator path sends the
        // capability request. When it is already set, the Operator cap is taken from
        // remotePermission, falling back to remotePermissionCap.
        if (userLevel == UserLevelEnum.Operator) {
            operatorPermissionCapResp.run {
                if (null == this) {
                    requests += Axiom2HttpUtil.getOperatorUserPermissionCap(mDeviceId) as Observable<Any>
                } else {
                    operatorPermissionCap = this.remotePermission ?: this.remotePermissionCap
                }
            }
        } else {
            // Same fallback for other levels, read from the cached AdminPermissionCapResp. The
            // request goes out only when neither field yields a value.
            val cap = DeviceCapStore.capsByClassName[AdminPermissionCapResp::class.java.name] as AdminPermissionCapResp?
            adminPermissionCap = cap?.remotePermission ?: cap?.remotePermissionCap
            if (null == adminPermissionCap) {
                requests += Axiom2HttpUtil.getAdminUserPermissionCap(mDeviceId) as Observable<Any>
            }
        }

        // Subsystem configuration is fetched for every user level except Administrator.
        if (userLevel != UserLevelEnum.Administrator) {
            requests += Axiom2HttpUtil.getSubsysConfig(mDeviceId) as Observable<Any>
        }

        // Card and remote-control mode caps matter only to a viewer who is not an Operator,
        // because updateView never offers those editors to an Operator viewer.
        if (myUserLevel != UserLevelEnum.Operator) {
            if (null == cardModeCapResp) {
                requests += Axiom2HttpUtil.getCardModeCap(mDeviceId) as Observable<Any>
            }
            if (null == remoteCtrlModeCapResp) {
                requests += Axiom2HttpUtil.getRemoteCtrlModCap(mDeviceId) as Observable<Any>
            }
        }
        userListRequested = true
        // The waiting dialog goes up before the requests start, and updateView dismisses it.
        view.showWaitingDialog()
        // Observable.merge emits each response as it arrives, interleaving sources in no fixed
        // order, and an error from any source ends the merged stream with that error.
        val merge = Observable.merge(requests)
        subscribeAsync(merge, UserDetailDataCallback(this, view))

        // The installer capability travels on a separate subscription with its own subscriber,
        // outside the merged stream, so it may complete before or after the rest.
        if (userLevel == UserLevelEnum.Installer || myUserLevel == UserLevelEnum.Installer) {
            if (null == remotePermissionCapResp) {
                installerPermissionRequested = true
                subscribeAsync(Axiom2HttpUtil.getInstallerPermissionCap(mDeviceId), UserDetailSubscriber(this, view))
            }
        }
    }

    /**
     * Builds a user lookup in mode "userName" for this presenter's username, then adds the
     * permission list for all users. The list is returned mutable so getUserList can append to it.
     */
    open fun buildUserListRequests(): ArrayList<Observable<Any>> {
        val requests = ArrayList<Observable<Any>>()
        val userInfoByType = GetUsersByTypeReq()
        userInfoByType.getUserInfoByType = GetUsersByTypeReq.GetUserInfoByType()
        userInfoByType.getUserInfoByType?.mode = "userName"
        userInfoByType.getUserInfoByType?.userNameMode = GetUsersByTypeReq.UserNameMode()
        userInfoByType.getUserInfoByType?.userNameMode?.userName = username
        val singleUsers = Axiom2HttpUtil.getUsersByType(mDeviceId, userInfoByType)
        requests += singleUsers as Observable<Any>
        // user permission
        requests += Axiom2HttpUtil.getUserPermissionList(mDeviceId) as Observable<Any>
        return requests
    }

    /**
     * Sends the edited record for userId, which must be non-null or the !! throws. type is passed
     * through unchanged to ResponseObserver.
     */
    fun saveUser(req: CloudUserManageReq, type: Int) {
        // When the request has no session auth info, a value is derived from the cached device
        // name and serial. Hash A is sha256Hex of name + salt + serial, lowercased. The final
        // value is sha256Hex of name + salt2 + A, lowercased. salt and salt2 come from
        // StringConcat.concat of the device name with "salt" and "salt2". A non-empty value
        // already in the request is sent unchanged.
        val userNameSessionAuthInfo = req.cloudUserManage?.userNameSessionAuthInfo
        if (userNameSessionAuthInfo.isNullOrEmpty()) {
            val salt = StringConcat.concat(DeviceConfigCache.getInstance().deviceNameOrEmpty, "salt")
            val salt2 = StringConcat.concat(DeviceConfigCache.getInstance().deviceNameOrEmpty, "salt2")
            req.cloudUserManage?.userNameSessionAuthInfo = CommonUtils2.sha256Hex(DeviceConfigCache.getInstance().deviceNameOrEmpty + salt2
                    + CommonUtils2.sha256Hex(
                DeviceConfigCache.getInstance().deviceNameOrEmpty + salt + DeviceConfigCache.getInstance().deviceSerial)!!.lowercase(Locale.getDefault()))!!.lowercase(Locale.getDefault())
        }
        val single: Observable<BaseResponseStatusResp> = Axiom2HttpUtil.setCloudUser(mDeviceId, userId!!, req)
        view.showWaitingDialog()
        subscribeAsync(single, ResponseObserver(type, this, view, 1))
    }

    /**
     * Rebuilds permissionItems from the permission entry chosen by findUserPermission and from the
     * capability objects, so findUserPermission must run first, as updateView does. Each item
     * carries a checked state from the user's current permission. Outside the Administrator
     * branch, each item also carries an enabled state for editing.
     */
    fun buildPermissionList() {
        // resultList is an alias of permissionItems, not a copy. Clearing it drops the previous
        // build, and buildUploadPermissions later appends NOTIFICATION to the same list.
        val resultList: MutableList<Axiom2UserPermissionInfo> = permissionItems
        resultList.clear()
        when (userLevel) {
            UserLevelEnum.Administrator -> {
                // Add-local-user is offered only when the admin capability lists "localOperator"
                // as a modifiable sub-user type. It is checked when the user's own record lists
                // "localOperator" among the users it may modify.
                if (adminPermissionCap?.userOfModifyUserPermissionList?.userOfModifyUserPermission?.subUserType?.opt?.contains("localOperator") == true) {
                    UserPermissionEnum.ADD_LOCAL_USER.let {
                        Axiom2UserPermissionInfo(it, context.getString(it.resId),
                            cloudUserManageResp?.cloudUserManage?.remotePermission?.userOfModifyUserPermissionList?.contains("localOperator") == true)
                    }.add(resultList)
                }
                // Administrator items use the three-argument constructor with no enabled flag;
                // updateView later sets isEnable on them from permissionEditable.
                UserPermissionEnum.LOG_STATE_CHECK.let {
                    Axiom2UserPermissionInfo(it, context.getString(it.resId), remotePermission?.logOrStateCheck == true)
                }.add(resultList)
                // 子系统管理
                adminPermissionCap?.subSystemManagement?.let {
                    // Subsystem management appears whenever the capability has a non-null
                    // subSystemManagement, whatever its value.
                    UserPermissionEnum.SUBSYS_MANAGEMENT.run {
                        Axiom2UserPermissionInfo(this, context.getString(resId), remotePermission?.subSystemManagement == true)
                    }.add(resultList)
                }
                UserPermissionEnum.ARM.let {
                    Axiom2UserPermissionInfo(it, context.getString(it.resId), remotePermission?.subSysOrZoneArm == true)
                }.add(resultList)
                UserPermissionEnum.DISARM.let {
                    Axiom2UserPermissionInfo(it, context.getString(it.resId), remotePermission?.subSysOrZoneDisarm == true)
                }.add(resultList)
                UserPermissionEnum.ZONE_BY_PASS.let {
                    Axiom2UserPermissionInfo(it, context.getString(it.resId), remotePermission?.zoneBypass == true)
                }.add(resultList)
                // PARAM_CONFIG depends on the user's own permission having the field, not on a
                // capability, so a false value still shows the item, unchecked.
                remotePermission?.parameterConfig?.let {
                    UserPermissionEnum.PARAM_CONFIG.run {
                        Axiom2UserPermissionInfo(this, context.getString(resId), remotePermission?.parameterConfig == true)
                    }.add(resultList)
                }

                // 操作输出
                if (adminPermissionCap?.operateOutput == true) {
                    // Output control appears only when the admin capability reports it as true;
                    // its checked state comes from the user's permission.
                    UserPermissionEnum.operateOutputs.run {
                        Axiom2UserPermissionInfo(this, context.getString(resId), remotePermission?.operateOutput == true)
                    }.add(resultList)
                }

                // 警号输出上传
                if (adminPermissionCap?.alarmOutOrUpload == true) {
                    UserPermissionEnum.ALARM_OUTPUT_UPLOAD.run {
                        Axiom2UserPermissionInfo(this, context.getString(resId),
                            remotePermission?.alarmOutOrUpload == true)
                    }.add(resultList)
                }

                // 上传事件
                buildUploadPermissions()
            }

            // Installer branch: the same items as Administrator, plus restore tamper and restore
            // confirmed alarm, each with an enabled flag that is false on a local device.
            // Add-local-user here is gated by the installer capability in remotePermissionCapResp,
            // while subsystem, output and alarm-upload still follow adminPermissionCap.
            UserLevelEnum.Installer -> {
                if (remotePermissionCapResp?.remotePermissionCap?.userOfModifyUserPermissionList?.opt?.contains("localOperator") == true) {
                    UserPermissionEnum.ADD_LOCAL_USER.let {
                        Axiom2UserPermissionInfo(it, context.getString(it.resId),
                            cloudUserManageResp?.cloudUserManage?.remotePermission?.userOfModifyUserPermissionList?.contains("localOperator") == true)
                    }.add(resultList)
                }
                // 日志/状态查看
                UserPermissionEnum.LOG_STATE_CHECK.let {
                    Axiom2UserPermissionInfo(it, context.getString(it.resId), remotePermission?.logOrStateCheck == true, !isLocalDevice)
                }.add(resultList)
                // 子系统管理
                adminPermissionCap?.subSystemManagement?.let {
                    UserPermissionEnum.SUBSYS_MANAGEMENT.run {
                        // Example: on a remote device with adminPermissionCap.subSystemManagement
                        // false, the item still appears because the field is non-null, but it is
                        // disabled.
                        Axiom2UserPermissionInfo(this, context.getString(resId), remotePermission?.subSystemManagement == true, !isLocalDevice && adminPermissionCap?.subSystemManagement == true)
                    }.add(resultList)
                }
                // 布防/撤防/旁路
                UserPermissionEnum.ARM.let {
                    Axiom2UserPermissionInfo(it, context.getString(it.resId), remotePermission?.subSysOrZoneArm == true, !isLocalDevice)
                }.add(resultList)
                UserPermissionEnum.DISARM.let {
                    Axiom2UserPermissionInfo(it, context.getString(it.resId), remotePermission?.subSysOrZoneDisarm == true, !isLocalDevice)
                }.add(resultList)
                UserPermissionEnum.ZONE_BY_PASS.let {
                    Axiom2UserPermissionInfo(it, context.getString(it.resId), remotePermission?.zoneBypass == true, !isLocalDevice)
                }.add(resultList)
                remotePermission?.parameterConfig?.let {
                    UserPermissionEnum.PARAM_CONFIG.run {
                        Axiom2UserPermissionInfo(this, context.getString(resId), remotePermission?.parameterConfig == true, !isLocalDevice)
                    }.add(resultList)
                }

                // 控制输出
                if (adminPermissionCap?.operateOutput == true) {
                    UserPermissionEnum.operateOutputs.run {
                        Axiom2UserPermissionInfo(this, context.getString(resId), remotePermission?.operateOutput == true, !isLocalDevice)
                    }.add(resultList)
                }
                // Restore items appear only when the user's permission carries the field, and the
                // field's value becomes the checked state.
                remotePermission?.restoreTamper?.let {
                    UserPermissionEnum.RESTORE_TAMPER.run {
                        Axiom2UserPermissionInfo(this, context.getString(resId), remotePermission?.restoreTamper == true, !isLocalDevice)
                    }.add(resultList)
                }
                remotePermission?.restoreConfirmedAlarm?.let {
                    UserPermissionEnum.RESTORE_CONFIRM_ALARM.run {
                        Axiom2UserPermissionInfo(this, context.getString(resId), remotePermission?.restoreConfirmedAlarm == true, !isLocalDevice)
                    }.add(resultList)
                }
                // 警号输出上传
                if (adminPermissionCap?.alarmOutOrUpload == true) {
                    UserPermissionEnum.ALARM_OUTPUT_UPLOAD.run {
                        Axiom2UserPermissionInfo(this, context.getString(resId),
                            remotePermission?.alarmOutOrUpload == true, !isLocalDevice)
                    }.add(resultList)
                }
                // 上传事件
                buildUploadPermissions()
            }

            // Operator branch. For operate type 2, the checked states come from
            // localRemotePermission and the allowed items from one of three operator caps. Other
            // operate types use remotePermission and operatorPermissionCap.
            UserLevelEnum.Operator -> {
                // Caps are chosen in this order: single keypad first, then an enabled temporary
                // local operator, otherwise the local permission cap. Example: single keypad true
                // and temporary enabled true picks singleKeypadCap.
                if (cloudUserManageResp?.cloudUserManage?.userOperateType == 2) {
                    var cap: AdminPermissionCapResp.RemotePermissionCap? = null
                    if (cloudUserManageResp?.cloudUserManage?.singleKeypadEnable == true) {
                        cap = operatorPermissionCapResp?.singleKeypadCap
                    } else if (cloudUserManageResp?.cloudUserManage?.temporaryLocalOperator?.enabled == true) {
                        cap = operatorPermissionCapResp?.temporaryLocalCap
                    } else {
                        cap = operatorPermissionCapResp?.localPermissionCap
                    }
                    // With no cap the list stays empty. Only arm, disarm and output items can
                    // appear here, each only when its cap flag is true, and no upload items or
                    // NOTIFICATION are added.
                    if (null != cap) {
                        if (cap.subSysOrZoneArm == true) {
                            UserPermissionEnum.ARM.let {
                                Axiom2UserPermissionInfo(it, context.getString(it.resId), localRemotePermission?.subSysOrZoneArm == true, isLocalDevice.not() && cap.subSysOrZoneArm == true)
                            }.add(resultList)
                        }
                        if (cap.subSysOrZoneDisarm == true) {
                            UserPermissionEnum.DISARM.let {
                                Axiom2UserPermissionInfo(it, context.getString(it.resId), localRemotePermission?.subSysOrZoneDisarm == true, isLocalDevice.not() && cap.subSysOrZoneDisarm == true)
                            }.add(resultList)
                        }
                        if (cap.operateOutput == true) {
                            UserPermissionEnum.operateOutputs.let {
                                Axiom2UserPermissionInfo(it, context.getString(it.resId), localRemotePermission?.operateOutput == true, isLocalDevice.not() && cap.operateOutput == true)
                            }.add(resultList)
                        }
                    }
                    // The list is sorted again at the end with SortComparator(12). sortWith is
                    // stable, so this first order survives only among items the second comparator
                    // ranks equal.
                    if (resultList.size > 1) {
                        resultList.sortWith(SortComparator(11))
                    }
                } else {
                    // 日志/状态查看
                    UserPermissionEnum.LOG_STATE_CHECK.let {
                        // Log, arm, disarm and bypass items are always added in this branch. Each
                        // is enabled only on a remote device with the matching
                        // operatorPermissionCap flag, so with operatorPermissionCap null every
                        // item is disabled.
                        val isChecked = remotePermission?.logOrStateCheck == true
                        val enabled = isLocalDevice.not() && operatorPermissionCap?.logOrStateCheck == true
                        Axiom2UserPermissionInfo(it, context.getString(it.resId), isChecked, enabled)
                    }.add(resultList)

                    // 子系统管理
                    operatorPermissionCap?.subSystemManagement?.let {
                        // Added only when the operator cap has a non-null subSystemManagement;
                        // enabled only when that value is true.
                        UserPermissionEnum.SUBSYS_MANAGEMENT.run {
                            val isChecked = remotePermission?.subSystemManagement == true
                            val enabled = isLocalDevice.not() && operatorPermissionCap?.subSystemManagement == true
                            Axiom2UserPermissionInfo(this, context.getString(resId), isChecked, enabled)
                        }.add(resultList)
                    }
                    // 布防/撤防/旁路
                    UserPermissionEnum.ARM.let {
                        val isChecked = remotePermission?.subSysOrZoneArm == true
                        val enabled = isLocalDevice.not() && operatorPermissionCap?.subSysOrZoneArm == true
                        Axiom2UserPermissionInfo(it, context.getString(it.resId), isChecked, enabled)
                    }.add(resultList)
                    UserPermissionEnum.DISARM.let {
                        val isChecked = remotePermission?.subSysOrZoneDisarm == true
                        val enabled = isLocalDevice.not() && operatorPermissionCap?.subSysOrZoneDisarm == true
                        Axiom2UserPermissionInfo(it, context.getString(it.resId), isChecked, enabled)
                    }.add(resultList)
                    UserPermissionEnum.ZONE_BY_PASS.let {
                        val isChecked = remotePermission?.zoneBypass == true
                        val enabled = isLocalDevice.not() && operatorPermissionCap?.zoneBypass == true
                        Axiom2UserPermissionInfo(it, context.getString(it.resId), isChecked, enabled)
                    }.add(resultList)

                    // 控制输出
                    if (operatorPermissionCap?.operateOutput == true) {
                        // Output and alarm-upload items appear only when the operator cap flag is
                        // true.
                        UserPermissionEnum.operateOutputs.run {
                            val isChecked = remotePermission?.operateOutput == true
                            val enabled = isLocalDevice.not() && operatorPermissionCap?.operateOutput == true
                            Axiom2UserPermissionInfo(this, context.getString(resId), isChecked, enabled)
                        }.add(resultList)
                    }
                    if (operatorPermissionCap?.alarmOutOrUpload == true) {
                        UserPermissionEnum.ALARM_OUTPUT_UPLOAD.run {
                            val isChecked = remotePermission?.alarmOutOrUpload == true
                            val enabled = isLocalDevice.not() && operatorPermissionCap?.alarmOutOrUpload == true
                            Axiom2UserPermissionInfo(this, context.getString(resId), isChecked, enabled)
                        }.add(resultList)
                    }
                    // 上传事件
                    buildUploadPermissions()
                }
            }

            else -> {

            }
        }
        // Applies to every branch and runs after buildUploadPermissions has appended NOTIFICATION,
        // so that item is sorted with the rest. Lists of zero or one item are left as they are.
        if (resultList.size > 1) {
            resultList.sortWith(SortComparator(12))
        }
    }

    /**
     * Lets an item built inside let or run be appended in a chain; the Boolean result of list.add
     * is dropped.
     */
    private fun Axiom2UserPermissionInfo.add(list: MutableList<Axiom2UserPermissionInfo>) {
        list.add(this)
    }


    /**
     * Builds eventPermissionList from the upload groups of remotePermission and appends one
     * NOTIFICATION summary item to permissionItems. It does not clear permissionItems, so a call
     * outside buildPermissionList adds a second NOTIFICATION item.
     */
    fun buildUploadPermissions() {
        // When all four upload groups are absent, it returns before touching eventPermissionList
        // or adding NOTIFICATION.
        if (remotePermission?.statusUploadPermission == null && remotePermission?.eventUploadPermission == null &&
            remotePermission?.ipcVideoAndPicture == null && remotePermission?.pircamVideoAndPicture == null) {
            return
        }

        // Editability comes from the logged-in account's permission in DeviceConfigCache. An
        // upload kind is editable when its list contains the shown user's subUserType, and a
        // missing subUserType is matched as an empty string. Status items below also use
        // supportEventUpload.
        val supportEventUpload = DeviceConfigCache.getInstance().remotePermission?.userOfModifyUploadPermissionList?.contains(
            cloudUserManageResp?.cloudUserManage?.subUserType ?: "") == true
        val supportPircamUpload =
            DeviceConfigCache.getInstance().remotePermission?.userOfModifyPircamPermissionList?.contains(
                cloudUserManageResp?.cloudUserManage?.subUserType.orEmpty()
            ) == true
        val supportIpcUpload = DeviceConfigCache.getInstance().remotePermission?.userOfModifyIPCPermissionList?.contains(
            cloudUserManageResp?.cloudUserManage?.subUserType.orEmpty()
        ) == true

        // A fresh list is created on each pass that gets this far, so items from an earlier pass
        // are dropped.
        eventPermissionList = ArrayList()

        // 事件上传权限
        remotePermission?.eventUploadPermission?.run {
            // Each item appears only when its Boolean is present in the response, and that value
            // becomes its checked state.
            zoneAlarm?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.ZONE_ALARM, context.getString(UserPermissionEnum.ZONE_ALARM.resId), it, supportEventUpload)) }
            externalDeviceTamper?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.EXT_DEV_TAMPER, context.getString(UserPermissionEnum.EXT_DEV_TAMPER.resId), it, supportEventUpload)) }
            panelTamper?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.PANEL_TAMPER, context.getString(UserPermissionEnum.PANEL_TAMPER.resId), it, supportEventUpload)) }
            panicAlarm?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.PANIC_ALARM, context.getString(UserPermissionEnum.PANIC_ALARM.resId), it, supportEventUpload)) }
            medicalAlarm?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.MEDICAL_ALARM, context.getString(UserPermissionEnum.MEDICAL_ALARM.resId), it, supportEventUpload)) }
            fireAlarm?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.FIRE_ALARM, context.getString(UserPermissionEnum.FIRE_ALARM.resId), it, supportEventUpload)) }
        }

        // 状态上传权限
        remotePermission?.statusUploadPermission?.run {
            panelPowerStatus?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.PANEL_POWER_STATUS, context.getString(UserPermissionEnum.PANEL_POWER_STATUS.resId), it, supportEventUpload)) }
            panelCommunicateStatus?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.PANEL_COMMUNICATE_STATUS, context.getString(UserPermissionEnum.PANEL_COMMUNICATE_STATUS.resId), it, supportEventUpload)) }
            zoneStatus?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.ZONE_STATUS, context.getString(UserPermissionEnum.ZONE_STATUS.resId), it, supportEventUpload)) }
            externalDeviceStatus?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.EXT_DEV_STATUS, context.getString(UserPermissionEnum.EXT_DEV_STATUS.resId), it, supportEventUpload)) }
        }

        // 智能事件上传权限
        remotePermission?.eventUploadPermission?.run {
            smartAlarm?.let {
                // The tip text depends on clientType. 1001 and 2001 share one protocol string,
                // 1002 and 2002 another, and any other value uses ax2_protocol_sdk. Each result is
                // inserted into ax2_smart_event_tip.
                val tip = when (ServiceLocator.getService(Axiom2Service::class.java).clientType) {
                    1001 -> context.getString(R.string.ax2_smart_event_tip, context.getString(R.string.ax2_protocol_hik))
                    1002 -> context.getString(
                        R.string.ax2_smart_event_tip,
                        context.getString(R.string.ax2_protocol_prama)
                    )
                    2001 -> context.getString(R.string.ax2_smart_event_tip, context.getString(R.string.ax2_protocol_hik))
                    2002 -> context.getString(R.string.ax2_smart_event_tip, context.getString(R.string.ax2_protocol_prama))
                    else -> context.getString(R.string.ax2_smart_event_tip, context.getString(R.string.ax2_protocol_sdk))
                }
                // Smart alarm and the two linked-sensor items use the six-argument constructor,
                // which also carries a tip string.
                eventPermissionList?.add(UserPermissionEnum.SMART_ALARM.let { p -> Axiom2UserPermissionInfo(p, context.getString(p.resId), it, supportEventUpload, false, tip) })
            }
            panelOperation?.let { eventPermissionList?.add(
                Axiom2UserPermissionInfo(UserPermissionEnum.PANEL_OPERATION, context.getString(UserPermissionEnum.PANEL_OPERATION.resId), it, supportEventUpload))
            }
        }
        // 联动传感器
        remotePermission?.pircamVideoAndPicture?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.PIRCAM_VIDEO, context.getString(UserPermissionEnum.PIRCAM_VIDEO.resId), it, supportPircamUpload, false, context.getString(R.string.ax2_pircam_gif_tip))) }
        // IPC video is editable by supportIpcUpload and PIR camera video by supportPircamUpload,
        // not by the event upload list.
        remotePermission?.ipcVideoAndPicture?.let { eventPermissionList?.add(Axiom2UserPermissionInfo(UserPermissionEnum.IPC_VIDEO, context.getString(UserPermissionEnum.IPC_VIDEO.resId), it, supportIpcUpload, false, context.getString(R.string.ax2_video_clips_tip))) }

        // NOTIFICATION sums up the upload items: it is checked when any of them is checked, and
        // enabled when any of the three upload kinds is editable. Example: zoneAlarm false,
        // ipcVideoAndPicture true and only supportIpcUpload true gives an item that is both
        // checked and enabled.
        val isAnyEnabled = supportEventUpload || supportIpcUpload || supportPircamUpload
        var checked: Axiom2UserPermissionInfo? = null
        // return@forEach only skips to the next element, so checked ends as the last checked item;
        // only whether it is null is used.
        eventPermissionList?.forEach { info ->
            if (info.checked) {
                checked = info
                return@forEach
            }
        }
        UserPermissionEnum.NOTIFICATION.let { permissionInfo ->
            Axiom2UserPermissionInfo(permissionInfo, context.getString(permissionInfo.resId), checked != null, isAnyEnabled)
        }.add(permissionItems)
        // Sorting is skipped for zero or one item.
        if (null != eventPermissionList) {
            if (eventPermissionList!!.size > 1) {
                eventPermissionList?.sortWith(SortComparator(10))
            }
        }
    }


    /**
     * i selects the password kind: 2 opens keypad password input, 3 opens duress password input
     * with the flag true, and any other value does nothing. Bounds come from cloudUserManageCap
     * and default to 4 and 6 when that password's cap is absent. Example: a keypadPassword with
     * min 4 and max 8 shows a 4 to 8 range, and no keypadPassword shows 4 to 6.
     */
    fun setPasswordRange(i: Int) {
        if (i == 2) {
            var min = if (null == cloudUserManageCap?.keypadPassword)
                4
            else cloudUserManageCap?.keypadPassword?.min
            var max = if (null == cloudUserManageCap?.keypadPassword)
                6
            else cloudUserManageCap?.keypadPassword?.max
            view.showPasswordInput(min!!, max!!, false)
        } else if (i == 3) {
            val min = if (null == cloudUserManageCap?.duressPassword)
                4
            else cloudUserManageCap?.duressPassword?.min
            val max = if (null == cloudUserManageCap?.duressPassword)
                6
            else cloudUserManageCap?.duressPassword?.max
            view.showPasswordInput(min!!, max!!, true)
        }
    }

    companion object {
        @JvmStatic
        fun updateView(presenter: UserDetailPresenter) {
            with(presenter) {
                val cardItems = cardItems
                val remoteCtrlItems = remoteCtrlItems
                val subsystemItems = subsystemItems
                val myUserLevel = myUserLevel
                view.dismissWaitingDialog()
                // Order matters: findUserPermission sets remotePermission and
                // localRemotePermission, which buildPermissionList reads.
                findUserPermission()
                buildPermissionList()
                // Only checked permissions go into the display model, each as its label and
                // configSort.
                val enabledList = permissionItems.filter { it.checked }
                val displayPermissionList = enabledList.map {
                    PermissionInfo(context.getString(it.permission!!.resId), it.permission!!.configSort)
                }.toMutableList()
                val userInfo = DisplayUserInfo(
                    id = userId!!,
                    username = cloudUserManageResp?.cloudUserManage?.userName!!,
                    phone = cloudUserManageResp?.cloudUserManage?.phoneNum,
                    email = cloudUserManageResp?.cloudUserManage?.emailAddress,
                    type = UserLevelEnum.getUserLevel(cloudUserManageResp?.cloudUserManage?.userLevel!!),
                    permissions = displayPermissionList,
                    userOperateType = cloudUserManageResp?.cloudUserManage?.userOperateType ?: 3,
                    keypadPwdInvalid = cloudUserManageResp?.cloudUserManage?.invalidkeypadPassword ?: false,
                    singleKeypad = cloudUserManageResp?.cloudUserManage?.singleKeypadEnable ?: false,
                    nickName = cloudUserManageResp?.cloudUserManage?.userNickName,
                    userNo = cloudUserManageResp?.cloudUserManage?.userNo,
                    duressPwdInvalid = cloudUserManageResp?.cloudUserManage?.invalidDuressPassword ?: false,
                    enabled = cloudUserManageResp?.cloudUserManage?.enabled,
                    temporaryLocalEnable = cloudUserManageResp?.cloudUserManage?.temporaryLocalOperator?.enabled ?: false,
                    temporaryLocalBeginTime = cloudUserManageResp?.cloudUserManage?.temporaryLocalOperator?.scheduledOperationList?.firstOrNull()?.beginTime,
                    temporaryLocalEndTime = cloudUserManageResp?.cloudUserManage?.temporaryLocalOperator?.scheduledOperationList?.firstOrNull()?.endTime,
                    validPeriodStatus = cloudUserManageResp?.cloudUserManage?.temporaryLocalOperator?.validPeriodStatus,
                    remainingValidTime = cloudUserManageResp?.cloudUserManage?.temporaryLocalOperator?.remainingValidTime,
                    maxValidTimeSpan = cloudUserManageCap?.temporaryLocalOperator?.maxValidTimeSpan
                )
                // Password-edit rights. The logged-in account may always change its own keypad and
                // duress passwords. For other users, a modify-keypad-password list on the current
                // account's permission sets both flags by the user's subUserType. Without that
                // list, only operate-type-2 users get them, from an Administrator viewer or from
                // an Installer viewer whose installer cap allows addUser.
                val currentPermission = DeviceConfigCache.getInstance().remotePermission
                val userOfModifyKeypadPasswordList: List<String>? = currentPermission?.userOfModifyKeypadPasswordList
                val loginUserName = ServiceLocator.getService(Axiom2Service::class.java).getHCUserInfo()?.username
                if (userInfo.username == loginUserName) {
                    userInfo.supportModifyKeypadPwd = true
                    userInfo.supportModifyDuressPwd = true
                } else {
                    if (null != userOfModifyKeypadPasswordList) {
                        userInfo.supportModifyDuressPwd = userOfModifyKeypadPasswordList.contains(cloudUserManageResp?.cloudUserManage?.subUserType)
                        userInfo.supportModifyKeypadPwd = userInfo.supportModifyDuressPwd
                    } else {
                        if (userInfo.userOperateType == 2) {
                            if (myUserLevel != UserLevelEnum.Administrator) {
                                if (remotePermissionCapResp?.remotePermissionCap?.addUser == true
                                    && myUserLevel == UserLevelEnum.Installer) {
                                    userInfo.supportModifyKeypadPwd = true
                                    userInfo.supportModifyDuressPwd = true
                                }
                            } else {
                                // Inside this else branch myUserLevel is Administrator, so this
                                // always sets true.
                                userInfo.supportModifyKeypadPwd = myUserLevel == UserLevelEnum.Administrator
                                userInfo.supportModifyDuressPwd = true
                            }
                        }
                    }
                }

                // Enabling or disabling the user is offered only to an Administrator viewer, for a
                // record that carries an enabled value and whose subUserType is "localInstaller".
                if (myUserLevel == UserLevelEnum.Administrator && userInfo.enabled != null) {
                    if (cloudUserManageResp?.cloudUserManage?.subUserType == "localInstaller") {
                        userInfo.supportEnableUser = true
                    }
                }
                // Applied after the rules above, so an Installer or single-keypad user never gets
                // the duress password row, even when viewing their own account.
                if (userInfo.type == UserLevelEnum.Installer || userInfo.singleKeypad) {
                    userInfo.supportModifyDuressPwd = false
                }
                // 权限编辑
                val userOfModifyUserPermissionList: List<String>? = DeviceConfigCache.getInstance().remotePermission?.userOfModifyUserPermissionList
                // Permission editing. With a modify-permission list on the current account, the
                // user must have a listed subUserType and must not be the logged-in account.
                // Without that list, an Administrator viewer may edit any non-Administrator, and
                // an Installer viewer with the addUser cap may edit operate-type-2 Operators.
                if (null != userOfModifyUserPermissionList) {
                    userInfo.supportModifyPermission = userOfModifyUserPermissionList.contains(cloudUserManageResp?.cloudUserManage?.subUserType)
                            && userInfo.username != loginUserName
                    permissionEditable = userInfo.supportModifyPermission
                    // For an editable local operator, the view is asked to show its subsystem name
                    // dialog.
                    if (cloudUserManageResp?.cloudUserManage?.subUserType == "localOperator" && userInfo.supportModifyPermission) {
                        view.showSubsystemNameDialog()
                    }
                } else {
                    if ((userInfo.type != UserLevelEnum.Administrator && myUserLevel == UserLevelEnum.Administrator)
                        || (remotePermissionCapResp?.remotePermissionCap?.addUser == true && myUserLevel == UserLevelEnum.Installer && userInfo.type == UserLevelEnum.Operator && userInfo.userOperateType == 2)) {
                        userInfo.supportModifyPermission = true
                        permissionEditable = true
                        if (userInfo.userOperateType == 2) {
                            view.showSubsystemNameDialog()
                        }
                    }
                }

                // Sets isEnable on every item except NOTIFICATION, which keeps the enabled state
                // from buildUploadPermissions. All other items take permissionEditable in place of
                // the enabled value given in buildPermissionList.
                permissionItems.forEach { info ->
                    if (info.permission != UserPermissionEnum.NOTIFICATION) {
                        info.isEnable = permissionEditable
                    }
                }

                view.binding.enableUserLayout.visibility = if (userInfo.supportEnableUser) View.VISIBLE else View.GONE
                view.binding.ivEnableUser.setImageResource(if (userInfo.enabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
                // Without permission editing, the edit icon still shows unless the operate type is
                // 2.
                if (userInfo.supportModifyPermission) {
                    view.binding.ivEdit.visibility = View.VISIBLE
                    view.binding.editPermissionLayout.visibility = View.VISIBLE
                } else {
                    view.binding.ivEdit.visibility = if (userInfo.userOperateType == 2) View.GONE else View.VISIBLE
                    view.binding.editPermissionLayout.visibility = View.GONE
                }
                view.binding.userInfoLayout.visibility = View.VISIBLE
                // The user number row is hidden when the record has no userNo.
                if (null == userInfo.userNo) {
                    view.binding.tvUserNo.visibility = View.GONE
                } else {
                    view.binding.tvUserNo.visibility = View.VISIBLE
                    view.binding.tvUserNo.text = userInfo.userNo.toString()
                }
                val isTemporaryLocal = userInfo.temporaryLocalEnable
                // Type label: operate type 2 shows single user, temporary user or local user, in
                // that order of precedence; other types show the label of the user level.
                if (userInfo.userOperateType == 2) {
                    when {
                        userInfo.singleKeypad -> {
                            view.binding.tvUserType.setText(R.string.ax2_single_user)
                        }
                        isTemporaryLocal -> {
                            if (null != userInfo.temporaryLocalBeginTime) {
                                // The begin time is read by Joda with UTC as its zone and
                                // formatted in UTC to hour precision as yyyy/MM/dd HH, so no local
                                // offset is added to the shown text.
                                val time = DateTime(userInfo.temporaryLocalBeginTime, DateTimeZone.UTC)
                                    .toCalendar((Locale.getDefault())).timeInMillis
                                val date = Date(time)
                                var startStr = ""
                                try {
                                    val formatter: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH")
                                    formatter.timeZone = TimeZone.getTimeZone("UTC")
                                    startStr = formatter.format(date)
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                                AppLogger.logDebug("date", "startformat:$startStr")
                                view.temporaryStartTime = startStr
                            }
                            if (null != userInfo.temporaryLocalEndTime) {
                                // The end time goes through the same UTC conversion and format as
                                // the begin time.
                                val time = DateTime(userInfo.temporaryLocalEndTime, DateTimeZone.UTC)
                                    .toCalendar((Locale.getDefault())).timeInMillis
                                val date = Date(time)
                                var endStr = ""
                                try {
                                    val formatter: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH")
                                    formatter.timeZone = TimeZone.getTimeZone("UTC")
                                    endStr = formatter.format(date)
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                                AppLogger.logDebug("date", "endformat:$endStr")
                                view.temporaryEndTime = endStr
                            }
                            // The period text is set only when both ends are non-empty, joined by
                            // a line break.
                            if (!view.temporaryStartTime.isNullOrEmpty() && !view.temporaryEndTime.isNullOrEmpty()) {
                                CommonHelpers.setConcatText(view.temporaryStartTime!!, "\n", view.temporaryEndTime, view.binding.tvValidPeriod)
                            }
                            // Passes the cap's maximum span to the view, where it is null when
                            // cloudUserManageCap is missing.
                            this.view.maxValidTimeSpan = userInfo.maxValidTimeSpan
                            view.binding.tvUserType.text = view.getString(R.string.ax2_temporary_user)
                        }
                        else -> {
                            view.binding.tvUserType.setText(R.string.ax2_localuser)
                        }
                    }
                } else {
                    view.binding.tvUserType.setText(userInfo.type.resId)
                }
                view.binding.keypadPwdLayout.visibility = if (userInfo.supportEnableUser) View.VISIBLE else View.GONE
                view.binding.keypadPwdLayout.visibility = if (userInfo.supportModifyKeypadPwd) View.VISIBLE else View.GONE
                view.binding.duressPwdLayout.visibility = if (userInfo.supportModifyDuressPwd) View.VISIBLE else View.GONE
                // The valid-period row shows only for a temporary local operator, but its click
                // listener is set in every case.
                view.binding.validPeriodLayout.visibility = if (isTemporaryLocal) View.VISIBLE else View.GONE
                view.binding.validPeriodLayout.setOnClickListener(UserDetailClickListener(view, 1))
                // An invalid keypad or duress password shows the same invalid-password text;
                // otherwise the state text is cleared.
                if (userInfo.keypadPwdInvalid) {
                    view.binding.tvKeypadPwdState.setText(R.string.ax2_invalid_keypad_pwd)
                } else {
                    view.binding.tvKeypadPwdState.text = ""
                }
                if (userInfo.duressPwdInvalid) {
                    view.binding.tvDuressPwdState.setText(R.string.ax2_invalid_keypad_pwd)
                } else {
                    view.binding.tvDuressPwdState.text = ""
                }
                // Display name. For the logged-in account in login mode 2 with an email, the
                // nickname is shown if non-null, even when empty, otherwise the email. In every
                // other case the first non-empty of nickname, phone and email is shown, falling
                // back to the username. Example: for another user with an empty nickname and a
                // phone set, the phone is shown.
                val hcUserInfo = ServiceLocator.getService(Axiom2Service::class.java).getHCUserInfo()
                val username = hcUserInfo?.username
                val name: String = userInfo.username
                val phone = userInfo.phone
                val nickName = userInfo.nickName
                val email = userInfo.email
                if (name == username) {
                    if (ServiceLocator.getService(Axiom2Service::class.java).loginMode == 2 && email != null) {
                        if (nickName != null) {
                            view.binding.tvUserName.text = nickName
                        } else {
                            view.binding.tvUserName.text = email
                        }
                    } else {
                        if (nickName.isNullOrEmpty().not()) {
                            view.binding.tvUserName.text = nickName
                        } else if (phone.isNullOrEmpty().not()) {
                            view.binding.tvUserName.text = phone
                        } else if (email.isNullOrEmpty().not()) {
                            view.binding.tvUserName.text = email
                        } else {
                            view.binding.tvUserName.text = userInfo.username
                        }
                    }
                } else {
                    if (nickName.isNullOrEmpty().not()) {
                        view.binding.tvUserName.text = nickName
                    } else if (phone.isNullOrEmpty().not()) {
                        view.binding.tvUserName.text = phone
                    } else if (email.isNullOrEmpty().not()) {
                        view.binding.tvUserName.text = email
                    } else {
                        view.binding.tvUserName.text = userInfo.username
                    }
                }

                // Card and remote-control lists are rebuilt only when single keypad is off;
                // otherwise the lists and the view keep their previous contents.
                if (cloudUserManageResp?.cloudUserManage?.singleKeypadEnable != true) {
                    remoteCtrlItems.clear()
                    // Each id the user owns is looked up in the device-wide list for its name and
                    // seq, and an id with no match keeps a null name and seq.
                    cloudUserManageResp?.cloudUserManage?.remoteCtrlList?.forEach { ctrlInfo ->
                        val item: ConfigRemoteCtrlInfo? = remoteCtrlListResp?.list?.firstOrNull { tempItem ->
                            null != ctrlInfo.remoteCtrl?.id && ctrlInfo.remoteCtrl?.id == tempItem.RemoteCtrl.id
                        }
                        remoteCtrlItems.add(RemoteCtrlCardInfo(ctrlInfo.remoteCtrl?.id!!, item?.RemoteCtrl?.name, item?.RemoteCtrl?.seq, null))
                    }

                    // Editing is offered only when the remote-control mode cap has a userID field
                    // and the viewer is not an Operator.
                    view.updateRemoteCtrlList(remoteCtrlItems, remoteCtrlModeCapResp?.remoteCtrlModeCap?.userID != null && myUserLevel != UserLevelEnum.Operator)


                    cardItems.clear()
                    // 更新磁卡列表
                    cloudUserManageResp?.cloudUserManage?.cardList?.forEach { cardInfo ->
                        val item: ConfigCardInfo? = cardListResp?.list?.firstOrNull { tempItem ->
                            null != cardInfo.card?.id && tempItem.Card.id == cardInfo.card?.id
                        }
                        // A card id missing from cardListResp leaves item null, and the name, seq
                        // and card type then stay null.
                        cardItems.add(RemoteCtrlCardInfo(cardInfo.card?.id!!, item?.Card?.name, item?.Card?.seq, item?.Card?.cardType?.let { CardTypeEnum.valueOf(it) }))
                    }
                    // Same rule for cards, using the card mode cap's userID field.
                    view.updateCardList(cardItems, cardModeCapResp?.cardMode?.userID != null && myUserLevel != UserLevelEnum.Operator)
                }

                view.updatePermissionTags(permissionItems)

                // Operate type 2 takes subsystem ids from localRemotePermission, other types from
                // remotePermission. Each name comes from the cached subsystem list and is null
                // when no entry matches.
                subsystemItems.clear()
                if (cloudUserManageResp?.cloudUserManage?.userOperateType == 2) {
                    if (localRemotePermission?.subsystemList?.subSystem != null) {
                        localRemotePermission?.subsystemList?.subSystem?.forEach { id ->
                            val item: SubsysConfigItem? = DeviceConfigCache.getInstance().subsysList?.firstOrNull { temp ->
                                temp?.subSys?.id != null && temp.subSys?.id == id
                            }
                            subsystemItems.add(SysInfo(id, item?.subSys?.name))
                        }
                    }

                } else {
                    if (remotePermission?.subsystemList?.subSystem != null) {
                        remotePermission?.subsystemList?.subSystem?.forEach { id ->
                            val item: SubsysConfigItem? = DeviceConfigCache.getInstance().subsysList?.firstOrNull { temp ->
                                temp?.subSys?.id != null && temp.subSys?.id == id
                            }
                            subsystemItems.add(SysInfo(id, item?.subSys?.name))
                        }
                    }
                }

                // Subsystem permission is shown only for Operator users. Operate type 2 uses the
                // operator local permission cap; other types use the remote permission cap,
                // falling back to remotePermission when that is null.
                if (userLevel == UserLevelEnum.Operator) {
                    if (cloudUserManageResp?.cloudUserManage?.userOperateType == 2) {
                        view.showSubsystemPermission(subsystemItems, operatorPermissionCapResp?.localPermissionCap)
                    } else {
                        var cap: AdminPermissionCapResp.RemotePermissionCap? = null
                        cap = operatorPermissionCapResp?.remotePermissionCap
                        if (null == operatorPermissionCapResp || null == cap) {
                            cap = operatorPermissionCapResp?.remotePermission
                        }
                        view.showSubsystemPermission(subsystemItems, cap)
                    }
                }
            }
        }
    }

    /**
     * Compares userID with userId using ==. A missing list or no match sets all three fields to
     * null, and every permission item built afterwards is then unchecked.
     */
    open fun findUserPermission() {
        val list = userPermissionListResp?.list
        selectedUserPermission = if (null == userPermissionListResp || null == list) null else list.find { it.userID == userId }
        remotePermission = selectedUserPermission?.remotePermission
        localRemotePermission = selectedUserPermission?.localPermission
    }

    /**
     * Empty here; being open, a subclass can supply result handling.
     */
    open fun onResult(t: Any) {

    }

    /**
     * context must be an Activity, or the cast throws. Sets RESULT_OK with the user name and the
     * delete flag, which may be null, and does not finish the activity.
     */
    fun finishWithResult(isDelete: Boolean?) {
        val intent = Intent()
        intent.putExtra("user_name_key", cloudUserManageResp?.cloudUserManage?.userName)
        intent.putExtra("is_delete_key", isDelete) // 这里设置的是 Boolean
        (context as Activity).setResult(Activity.RESULT_OK, intent)
    }
}
