/*
 * Flattens an alarm host user's configuration, permissions and push settings into one mutable,
 * parcelable object that the user pages pass around and query. Each of the three DTO copy
 * overloads fills one slice of fields in place and returns this, so they can be chained on one
 * instance. The no-argument copy makes an independent duplicate with fresh lists. Permission
 * queries let the separate arm and disarm flags override the joint arm/disarm flag. The all modes
 * are expanded through the subsystem resolver, using the deviceId recorded by the permission copy.
 * The parcel constructor and writeToParcel must keep one shared field order.
 */
package hik.common.os.axalarmmodule.setting.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import hik.common.os.alarm.entiies.model.PlatformUserInfo;
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO;
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO;
import hik.common.os.axalarmmodule.http.dto.UserPushParamDTO;
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider;
import hik.common.os.axalarmmodule.setting.user.UserManager;

/**
 * 报警主机用户：用户配置(UserConfigDTO)、权限(UserPermissionDTO)与推送参数(UserPushParamDTO)展开后的一份视图，
 * 供用户列表、详情与权限判断使用
 */
public class UserInfo implements Parcelable {
    private String username;
    /**
     * Compared against fixed strings in isAdmin, isInstaller and isOperator; any other value, null
     * included, matches none of them.
     */
    private String userType;
    /**
     * Drives isLocal, isCloudScope and canChangeUser. getDisplayName honours only the plain
     * "cloud" value, not "localAndCloud".
     */
    private String userScope;
    private String userDuration;
    private String userNickName;
    private String email;
    private String phone;
    private String userActivationStatus;
    private String keypadPwdStatus;
    private String duressPwdStatus;
    /**
     * startTime and endTime come from the first scheduled operation of a temporary user only.
     */
    private String startTime;
    private String endTime;
    private String validPeriodStatus;
    private String userNo;
    private String showTitleText;
    /**
     * The DTO copy overloads never fill password, operatePwd or duressPwd. They change only
     * through setters, the parcel constructor and the plain copy.
     */
    private String password;
    private String operatePwd;
    private String duressPwd;
    private String duressMode;
    /**
     * Only the first number of the push phone list is kept here.
     */
    private String pushPhone;
    /**
     * Mode strings for the joint, arm-only and disarm-only permissions. "all" and "allEnabled"
     * mean every subsystem of the device; any other mode uses the matching list.
     */
    private String subSystemArmDisarmMode;
    private String subSystemArmMode;
    private String subSystemDisarmMode;
    private Integer userId;
    private Integer planID;
    private Integer cardCount;
    private Integer remoteCount;
    /**
     * Taken only from the phone channel's alarm section; it is null when that section is missing.
     */
    private Integer phoneAlarmPushFilterTime;
    private Boolean isOn;
    private Boolean isOnEnable;
    /**
     * Gate for canChangeUser, which then picks localUserMgr or remoteUserMgr according to the
     * target's scope.
     */
    private Boolean userMgr;
    private Boolean localUserMgr;
    private Boolean remoteUserMgr;
    private Boolean keypadCodeMgr;
    /**
     * Filled from the security section's alarm parameter flag, which has a different name in the
     * DTO.
     */
    private Boolean systemManagement;
    private Boolean notificationSettingMgr;
    private Boolean panelSettingMgr;
    private Boolean childDevSettingMgr;
    private Boolean talviToMgr;
    private Boolean privacySettingMgr;
    private Boolean advancedSettingMgr;
    private Boolean viewDevices;
    /**
     * The joint arm/disarm flag. It is consulted only when the separate arm or disarm flag is
     * null.
     */
    private Boolean subSystemArmDisarmManage;
    private Boolean subSystemArmMgr;
    private Boolean subSystemDisarmMgr;
    private Boolean relayControlMgr;
    private Boolean deviceControl;
    private Boolean deactivationControl;
    private Boolean restoreAntiCfg;
    private Boolean restoreAckAlarmCfg;
    /** 平台下发的 PIR 摄像机(抓图)权限，UserManager 按平台权限写入 */
    private Boolean supportPirCam;
    private List<Integer> subSystemArmDisarmList;
    private List<Integer> subSystemArmList;
    private List<Integer> subSystemDisarmList;
    /**
     * Channel-level push lists, each replaced by a new list whenever a push DTO is copied in, null
     * included.
     */
    private List<Integer> cloudPush;
    private List<Integer> phonePush;
    private List<Integer> messagePush;
    /**
     * Detail lists for each channel (cloud, phone, message) and event class (alarm, fault,
     * operation, system). Inside a present channel item, a missing event section sets its list to
     * null rather than keeping the old one.
     */
    private List<Integer> cloudAlarmPushDetail;
    private List<Integer> cloudFaultPushDetail;
    private List<Integer> cloudOperatePushDetail;
    private List<Integer> cloudSystemPushDetail;
    private List<Integer> phoneAlarmPushDetail;
    private List<Integer> phoneFaultPushDetail;
    private List<Integer> phoneOperatePushDetail;
    private List<Integer> phoneSystemPushDetail;
    private List<Integer> messageAlarmPushDetail;
    private List<Integer> messageFaultPushDetail;
    private List<Integer> messageOperatePushDetail;
    private List<Integer> messageSystemPushDetail;

    /** 所属设备：copy(权限) 时记下，用于求 hasPermissionSubsysList 的全部子系统 */
    private String deviceId;

    /**
     * Starts with every field null; the copy overloads or setters fill it.
     */
    public UserInfo() {
    }

    /** 用户信息经 Intent 在用户列表、详情、卡片、通知设置页之间传递：按字段声明顺序逐一写入、读出 */
    @SuppressWarnings("unchecked")
    protected UserInfo(Parcel in) {
        // readValue returns each field as written, null included. The reads below must match
        // writeToParcel one to one, or values land in the wrong fields and the casts throw.
        ClassLoader cl = UserInfo.class.getClassLoader();
        username = (String) in.readValue(cl);
        userType = (String) in.readValue(cl);
        userScope = (String) in.readValue(cl);
        userDuration = (String) in.readValue(cl);
        userNickName = (String) in.readValue(cl);
        email = (String) in.readValue(cl);
        phone = (String) in.readValue(cl);
        userActivationStatus = (String) in.readValue(cl);
        keypadPwdStatus = (String) in.readValue(cl);
        duressPwdStatus = (String) in.readValue(cl);
        startTime = (String) in.readValue(cl);
        endTime = (String) in.readValue(cl);
        validPeriodStatus = (String) in.readValue(cl);
        userNo = (String) in.readValue(cl);
        showTitleText = (String) in.readValue(cl);
        password = (String) in.readValue(cl);
        operatePwd = (String) in.readValue(cl);
        duressPwd = (String) in.readValue(cl);
        duressMode = (String) in.readValue(cl);
        pushPhone = (String) in.readValue(cl);
        subSystemArmDisarmMode = (String) in.readValue(cl);
        subSystemArmMode = (String) in.readValue(cl);
        subSystemDisarmMode = (String) in.readValue(cl);
        userId = (Integer) in.readValue(cl);
        planID = (Integer) in.readValue(cl);
        cardCount = (Integer) in.readValue(cl);
        remoteCount = (Integer) in.readValue(cl);
        phoneAlarmPushFilterTime = (Integer) in.readValue(cl);
        isOn = (Boolean) in.readValue(cl);
        isOnEnable = (Boolean) in.readValue(cl);
        userMgr = (Boolean) in.readValue(cl);
        localUserMgr = (Boolean) in.readValue(cl);
        remoteUserMgr = (Boolean) in.readValue(cl);
        keypadCodeMgr = (Boolean) in.readValue(cl);
        systemManagement = (Boolean) in.readValue(cl);
        notificationSettingMgr = (Boolean) in.readValue(cl);
        panelSettingMgr = (Boolean) in.readValue(cl);
        childDevSettingMgr = (Boolean) in.readValue(cl);
        talviToMgr = (Boolean) in.readValue(cl);
        privacySettingMgr = (Boolean) in.readValue(cl);
        advancedSettingMgr = (Boolean) in.readValue(cl);
        viewDevices = (Boolean) in.readValue(cl);
        subSystemArmDisarmManage = (Boolean) in.readValue(cl);
        subSystemArmMgr = (Boolean) in.readValue(cl);
        subSystemDisarmMgr = (Boolean) in.readValue(cl);
        relayControlMgr = (Boolean) in.readValue(cl);
        deviceControl = (Boolean) in.readValue(cl);
        deactivationControl = (Boolean) in.readValue(cl);
        restoreAntiCfg = (Boolean) in.readValue(cl);
        restoreAckAlarmCfg = (Boolean) in.readValue(cl);
        supportPirCam = (Boolean) in.readValue(cl);
        // Lists come back as new ArrayLists built by the parcel, never as the instances that were
        // written.
        subSystemArmDisarmList = (List<Integer>) in.readValue(cl);
        subSystemArmList = (List<Integer>) in.readValue(cl);
        subSystemDisarmList = (List<Integer>) in.readValue(cl);
        cloudPush = (List<Integer>) in.readValue(cl);
        phonePush = (List<Integer>) in.readValue(cl);
        messagePush = (List<Integer>) in.readValue(cl);
        cloudAlarmPushDetail = (List<Integer>) in.readValue(cl);
        cloudFaultPushDetail = (List<Integer>) in.readValue(cl);
        cloudOperatePushDetail = (List<Integer>) in.readValue(cl);
        cloudSystemPushDetail = (List<Integer>) in.readValue(cl);
        phoneAlarmPushDetail = (List<Integer>) in.readValue(cl);
        phoneFaultPushDetail = (List<Integer>) in.readValue(cl);
        phoneOperatePushDetail = (List<Integer>) in.readValue(cl);
        phoneSystemPushDetail = (List<Integer>) in.readValue(cl);
        messageAlarmPushDetail = (List<Integer>) in.readValue(cl);
        messageFaultPushDetail = (List<Integer>) in.readValue(cl);
        messageOperatePushDetail = (List<Integer>) in.readValue(cl);
        messageSystemPushDetail = (List<Integer>) in.readValue(cl);
        // Read last because it is written last; a new field has to go in at the same position in
        // both methods.
        deviceId = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for every field so that null values and boxed types survive the round
        // trip.
        dest.writeValue(username);
        dest.writeValue(userType);
        dest.writeValue(userScope);
        dest.writeValue(userDuration);
        dest.writeValue(userNickName);
        dest.writeValue(email);
        dest.writeValue(phone);
        dest.writeValue(userActivationStatus);
        dest.writeValue(keypadPwdStatus);
        dest.writeValue(duressPwdStatus);
        dest.writeValue(startTime);
        dest.writeValue(endTime);
        dest.writeValue(validPeriodStatus);
        dest.writeValue(userNo);
        dest.writeValue(showTitleText);
        dest.writeValue(password);
        dest.writeValue(operatePwd);
        dest.writeValue(duressPwd);
        dest.writeValue(duressMode);
        dest.writeValue(pushPhone);
        dest.writeValue(subSystemArmDisarmMode);
        dest.writeValue(subSystemArmMode);
        dest.writeValue(subSystemDisarmMode);
        dest.writeValue(userId);
        dest.writeValue(planID);
        dest.writeValue(cardCount);
        dest.writeValue(remoteCount);
        dest.writeValue(phoneAlarmPushFilterTime);
        dest.writeValue(isOn);
        dest.writeValue(isOnEnable);
        dest.writeValue(userMgr);
        dest.writeValue(localUserMgr);
        dest.writeValue(remoteUserMgr);
        dest.writeValue(keypadCodeMgr);
        dest.writeValue(systemManagement);
        dest.writeValue(notificationSettingMgr);
        dest.writeValue(panelSettingMgr);
        dest.writeValue(childDevSettingMgr);
        dest.writeValue(talviToMgr);
        dest.writeValue(privacySettingMgr);
        dest.writeValue(advancedSettingMgr);
        dest.writeValue(viewDevices);
        dest.writeValue(subSystemArmDisarmManage);
        dest.writeValue(subSystemArmMgr);
        dest.writeValue(subSystemDisarmMgr);
        dest.writeValue(relayControlMgr);
        dest.writeValue(deviceControl);
        dest.writeValue(deactivationControl);
        dest.writeValue(restoreAntiCfg);
        dest.writeValue(restoreAckAlarmCfg);
        dest.writeValue(supportPirCam);
        dest.writeValue(subSystemArmDisarmList);
        dest.writeValue(subSystemArmList);
        dest.writeValue(subSystemDisarmList);
        dest.writeValue(cloudPush);
        dest.writeValue(phonePush);
        dest.writeValue(messagePush);
        dest.writeValue(cloudAlarmPushDetail);
        dest.writeValue(cloudFaultPushDetail);
        dest.writeValue(cloudOperatePushDetail);
        dest.writeValue(cloudSystemPushDetail);
        dest.writeValue(phoneAlarmPushDetail);
        dest.writeValue(phoneFaultPushDetail);
        dest.writeValue(phoneOperatePushDetail);
        dest.writeValue(phoneSystemPushDetail);
        dest.writeValue(messageAlarmPushDetail);
        dest.writeValue(messageFaultPushDetail);
        dest.writeValue(messageOperatePushDetail);
        dest.writeValue(messageSystemPushDetail);
        dest.writeValue(deviceId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Required by Parcelable for Intent extras; it hands the parcel to the protected constructor.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /** 深拷贝：列表各自新建 */
    public UserInfo copy() {
        // Strings and boxed values are shared with the copy, which is fine because they cannot be
        // changed. Each non-null list becomes a new ArrayList, so editing the copy's lists leaves
        // this user's lists unchanged.
        UserInfo info = new UserInfo();
        info.username = username;
        info.userType = userType;
        info.userScope = userScope;
        info.userDuration = userDuration;
        info.userNickName = userNickName;
        info.email = email;
        info.phone = phone;
        info.userActivationStatus = userActivationStatus;
        info.keypadPwdStatus = keypadPwdStatus;
        info.duressPwdStatus = duressPwdStatus;
        info.startTime = startTime;
        info.endTime = endTime;
        info.validPeriodStatus = validPeriodStatus;
        info.userNo = userNo;
        info.showTitleText = showTitleText;
        info.password = password;
        info.operatePwd = operatePwd;
        info.duressPwd = duressPwd;
        info.duressMode = duressMode;
        info.pushPhone = pushPhone;
        info.subSystemArmDisarmMode = subSystemArmDisarmMode;
        info.subSystemArmMode = subSystemArmMode;
        info.subSystemDisarmMode = subSystemDisarmMode;
        info.userId = userId;
        info.planID = planID;
        info.cardCount = cardCount;
        info.remoteCount = remoteCount;
        info.phoneAlarmPushFilterTime = phoneAlarmPushFilterTime;
        info.isOn = isOn;
        info.isOnEnable = isOnEnable;
        info.userMgr = userMgr;
        info.localUserMgr = localUserMgr;
        info.remoteUserMgr = remoteUserMgr;
        info.keypadCodeMgr = keypadCodeMgr;
        info.systemManagement = systemManagement;
        info.notificationSettingMgr = notificationSettingMgr;
        info.panelSettingMgr = panelSettingMgr;
        info.childDevSettingMgr = childDevSettingMgr;
        info.talviToMgr = talviToMgr;
        info.privacySettingMgr = privacySettingMgr;
        info.advancedSettingMgr = advancedSettingMgr;
        info.viewDevices = viewDevices;
        info.subSystemArmDisarmManage = subSystemArmDisarmManage;
        info.subSystemArmMgr = subSystemArmMgr;
        info.subSystemDisarmMgr = subSystemDisarmMgr;
        info.relayControlMgr = relayControlMgr;
        info.deviceControl = deviceControl;
        info.deactivationControl = deactivationControl;
        info.restoreAntiCfg = restoreAntiCfg;
        info.restoreAckAlarmCfg = restoreAckAlarmCfg;
        info.supportPirCam = supportPirCam;
        info.subSystemArmDisarmList = subSystemArmDisarmList == null ? null : new ArrayList<>(subSystemArmDisarmList);
        info.subSystemArmList = subSystemArmList == null ? null : new ArrayList<>(subSystemArmList);
        info.subSystemDisarmList = subSystemDisarmList == null ? null : new ArrayList<>(subSystemDisarmList);
        info.cloudPush = cloudPush == null ? null : new ArrayList<>(cloudPush);
        info.phonePush = phonePush == null ? null : new ArrayList<>(phonePush);
        info.messagePush = messagePush == null ? null : new ArrayList<>(messagePush);
        info.cloudAlarmPushDetail = cloudAlarmPushDetail == null ? null : new ArrayList<>(cloudAlarmPushDetail);
        info.cloudFaultPushDetail = cloudFaultPushDetail == null ? null : new ArrayList<>(cloudFaultPushDetail);
        info.cloudOperatePushDetail = cloudOperatePushDetail == null ? null : new ArrayList<>(cloudOperatePushDetail);
        info.cloudSystemPushDetail = cloudSystemPushDetail == null ? null : new ArrayList<>(cloudSystemPushDetail);
        info.phoneAlarmPushDetail = phoneAlarmPushDetail == null ? null : new ArrayList<>(phoneAlarmPushDetail);
        info.phoneFaultPushDetail = phoneFaultPushDetail == null ? null : new ArrayList<>(phoneFaultPushDetail);
        info.phoneOperatePushDetail = phoneOperatePushDetail == null ? null : new ArrayList<>(phoneOperatePushDetail);
        info.phoneSystemPushDetail = phoneSystemPushDetail == null ? null : new ArrayList<>(phoneSystemPushDetail);
        info.messageAlarmPushDetail = messageAlarmPushDetail == null ? null : new ArrayList<>(messageAlarmPushDetail);
        info.messageFaultPushDetail = messageFaultPushDetail == null ? null : new ArrayList<>(messageFaultPushDetail);
        info.messageOperatePushDetail = messageOperatePushDetail == null ? null : new ArrayList<>(messageOperatePushDetail);
        info.messageSystemPushDetail = messageSystemPushDetail == null ? null : new ArrayList<>(messageSystemPushDetail);
        info.deviceId = deviceId;
        return info;
    }

    /** 取用户配置中的基本信息、键盘密码状态、时效与计数 */
    public UserInfo copy(UserConfigDTO config) {
        // A null config leaves every field as it was and still returns this, so a chain of copy
        // calls carries on.
        if (config == null) {
            return this;
        }
        // These fields are overwritten even when the DTO value is null, so copying a sparse config
        // can clear values set earlier.
        userId = config.getId();
        username = config.getUserName();
        userNickName = config.getUserNickName();
        userType = config.getUserType();
        userScope = config.getUserScope();
        userDuration = config.getUserDuration();
        email = config.getEmailAddress();
        phone = config.getPhoneNum();
        userActivationStatus = config.getUserActivationStatus();
        remoteCount = config.getRemoteNum();
        cardCount = config.getCardNum();
        planID = config.getPlanID();
        UserConfigDTO.KeypadInfoDTO keypad = config.getKeypadInfo();
        // Without a keypad section the keypad status, duress status and duress mode keep their
        // previous values.
        if (keypad != null) {
            keypadPwdStatus = keypad.getKeypadPasswordStatus();
            duressPwdStatus = keypad.getDuressPasswordStatus();
            duressMode = keypad.getDuressPasswordMode();
        }
        UserConfigDTO.TemporaryUserParamDTO temporary = config.getTemporaryUserParam();
        if (temporary != null) {
            validPeriodStatus = temporary.getValidPeriodStatus();
            List<UserConfigDTO.TemporaryUserParamDTO.ScheduledOperationListDTO> operations = temporary.getScheduledOperationList();
            // Only the first operation counts: with operations A then B, startTime and endTime are
            // A's begin and end times. An empty or null list keeps the old times.
            if (operations != null && !operations.isEmpty()) {
                startTime = operations.get(0).getBeginTime();
                endTime = operations.get(0).getEndTime();
            }
        }
        return this;
    }

    public UserInfo copy(UserPermissionDTO permission, String deviceId) {
        // Same as the three-argument form, but with no capability fallback.
        return copy(permission, null, deviceId);
    }

    /**
     * 取权限；用户自己没有权限记录时用其类型的权限能力(cap)
     */
    public UserInfo copy(UserPermissionDTO permission, UserPermissionDTO cap, String deviceId) {
        // deviceId is stored before the null check, so it is recorded even when neither permission
        // nor capability is given; getHasPermissionSubsysList needs it to expand the all modes.
        this.deviceId = deviceId;
        // The user's own record replaces the capability as a whole, with no field-by-field merge.
        // Example: a permission whose userMgrItem is null leaves the local and remote flags as
        // they were, even if cap has them.
        UserPermissionDTO p = permission != null ? permission : cap;
        if (p == null) {
            return this;
        }
        userMgr = p.getUserMgr();
        UserPermissionDTO.UserMgrItemDTO mgrItem = p.getUserMgrItem();
        if (mgrItem != null) {
            localUserMgr = mgrItem.getLocalUserMgr();
            remoteUserMgr = mgrItem.getRemoteUserMgr();
            keypadCodeMgr = mgrItem.getKeypadCodeMgr();
        }
        // Without a security section, none of the system, subsystem, control or restore fields
        // change.
        UserPermissionDTO.SecurityCPDTO securityCP = p.getSecurityCP();
        if (securityCP != null) {
            systemManagement = securityCP.getAlarmParamMgr();
            UserPermissionDTO.SecurityCPDTO.AlarmParamItemDTO paramItem = securityCP.getAlarmParamItem();
            if (paramItem != null) {
                notificationSettingMgr = paramItem.getNotificationSettingMgr();
                panelSettingMgr = paramItem.getPanelSettingMgr();
                childDevSettingMgr = paramItem.getChildDevSettingMgr();
                talviToMgr = paramItem.getTalviToMgr();
                privacySettingMgr = paramItem.getPrivacySettingMgr();
                advancedSettingMgr = paramItem.getAdvancedSettingMgr();
            }
            viewDevices = securityCP.getViewDevice();
            subSystemArmDisarmManage = securityCP.getSubSystemMgr();
            // One item variable serves the joint, arm and disarm sections in turn. Each mode and
            // list changes only when its own item exists, while the three flags are always
            // overwritten.
            UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO item = securityCP.getSubSystemItem();
            if (item != null) {
                subSystemArmDisarmMode = item.getSubSystemMode();
                // copyOf gives this user its own list, so later changes to the DTO do not reach
                // it.
                subSystemArmDisarmList = copyOf(item.getSubSystemList());
            }
            subSystemArmMgr = securityCP.getSubSystemArmMgr();
            item = securityCP.getSubSystemArmItem();
            if (item != null) {
                subSystemArmMode = item.getSubSystemMode();
                subSystemArmList = copyOf(item.getSubSystemList());
            }
            subSystemDisarmMgr = securityCP.getSubSystemDisarmMgr();
            item = securityCP.getSubSystemDisarmItem();
            if (item != null) {
                subSystemDisarmMode = item.getSubSystemMode();
                subSystemDisarmList = copyOf(item.getSubSystemList());
            }
            relayControlMgr = securityCP.getRelayControlMgr();
            deviceControl = securityCP.getDeviceControl();
            deactivationControl = securityCP.getDeactivationControl();
            // Without an installer-restore section, both restore flags keep their previous values.
            UserPermissionDTO.SecurityCPDTO.InstallerRestoreItemDTO restore = securityCP.getInstallerRestore();
            if (restore != null) {
                restoreAntiCfg = restore.getRestoreAntiCfg();
                restoreAckAlarmCfg = restore.getRestoreAckAlarmCfg();
            }
        }
        return this;
    }

    public UserInfo copy(UserPushParamDTO eventPushParams) {
        // Same as the two-argument form, but with no capability fallback.
        return copy(eventPushParams, null);
    }

    /**
     * 取推送参数；用户自己没有推送记录时用其类型的推送能力(cap)
     */
    public UserInfo copy(UserPushParamDTO eventPushParams, UserPushParamDTO cap) {
        // As with permissions, the user's own push record replaces the capability as a whole.
        UserPushParamDTO p = eventPushParams != null ? eventPushParams : cap;
        if (p == null) {
            return this;
        }
        cloudPush = copyOf(p.getCloudPush());
        phonePush = copyOf(p.getPhonePush());
        messagePush = copyOf(p.getMessagePush());
        List<String> phoneNumList = p.getPhoneNumList();
        // A null or empty number list keeps the previous pushPhone.
        if (phoneNumList != null && !phoneNumList.isEmpty()) {
            pushPhone = phoneNumList.get(0);
        }
        UserPushParamDTO.PushItemDTO cloud = p.getCloudPushItem();
        if (cloud != null) {
            // A missing cloud item keeps all four cloud lists; a present item resets each list
            // from its own section, to null when that section is missing.
            cloudAlarmPushDetail = cloud.getAlarmPush() == null ? null : copyOf(cloud.getAlarmPush().getAlarmPushItems());
            cloudFaultPushDetail = cloud.getFaultPush() == null ? null : copyOf(cloud.getFaultPush().getFaultPushItems());
            cloudOperatePushDetail = cloud.getOperationPush() == null ? null : copyOf(cloud.getOperationPush().getOperationPushItems());
            cloudSystemPushDetail = cloud.getSystemPush() == null ? null : copyOf(cloud.getSystemPush().getSystemPushItems());
        }
        UserPushParamDTO.PushItemDTO phoneItem = p.getPhonePushItem();
        if (phoneItem != null) {
            phoneAlarmPushDetail = phoneItem.getAlarmPush() == null ? null : copyOf(phoneItem.getAlarmPush().getAlarmPushItems());
            // Only the phone channel carries an alarm filter time; it is reset to null together
            // with its alarm list.
            phoneAlarmPushFilterTime = phoneItem.getAlarmPush() == null ? null : phoneItem.getAlarmPush().getZoneAlarmFilterTime();
            phoneFaultPushDetail = phoneItem.getFaultPush() == null ? null : copyOf(phoneItem.getFaultPush().getFaultPushItems());
            phoneOperatePushDetail = phoneItem.getOperationPush() == null ? null : copyOf(phoneItem.getOperationPush().getOperationPushItems());
            phoneSystemPushDetail = phoneItem.getSystemPush() == null ? null : copyOf(phoneItem.getSystemPush().getSystemPushItems());
        }
        UserPushParamDTO.PushItemDTO message = p.getMessagePushItem();
        if (message != null) {
            messageAlarmPushDetail = message.getAlarmPush() == null ? null : copyOf(message.getAlarmPush().getAlarmPushItems());
            messageFaultPushDetail = message.getFaultPush() == null ? null : copyOf(message.getFaultPush().getFaultPushItems());
            messageOperatePushDetail = message.getOperationPush() == null ? null : copyOf(message.getOperationPush().getOperationPushItems());
            messageSystemPushDetail = message.getSystemPush() == null ? null : copyOf(message.getSystemPush().getSystemPushItems());
        }
        return this;
    }

    /** 整体替换(非合并)子系统布撤防列表 */
    public void replaceSubSystemArmDisarmList(List<Integer> list) {
        // The list is copied, so later edits to the caller's list do not reach this user; null
        // clears it.
        subSystemArmDisarmList = copyOf(list);
    }

    public void replaceSubSystemArmList(List<Integer> list) {
        subSystemArmList = copyOf(list);
    }

    /**
     * Same copy rule as the other two replace methods.
     */
    public void replaceSubSystemDisarmList(List<Integer> list) {
        subSystemDisarmList = copyOf(list);
    }

    @JsonIgnore
    public boolean isAdmin() {
        // The constant is the receiver, so a null userType simply counts as not an admin.
        return "administrator".equals(userType);
    }

    @JsonIgnore
    public boolean isInstaller() {
        // Any of the three installer type strings counts; an administrator is never an installer
        // here.
        return "installerAdmin".equals(userType) || "installEmployee".equals(userType) || "installer".equals(userType);
    }

    /** 操作员(userType operator) */
    @JsonIgnore
    public boolean isOperator() {
        return "operator".equals(userType);
    }

    /** 本地用户：范围为 local */
    @JsonIgnore
    public boolean isLocal() {
        return "local".equals(userScope);
    }

    /** 本地操作员 */
    @JsonIgnore
    public boolean isLocalOperator() {
        // Needs both the local scope and the operator type; a localAndCloud operator does not
        // qualify.
        return isLocal() && isOperator();
    }

    /** 云端用户：范围为 cloud 或 localAndCloud(与远程用户管理权限同组) */
    @JsonIgnore
    private boolean isCloudScope() {
        // Treats "localAndCloud" as cloud; isCloudAdmin and isCloudInstaller both build on it.
        return "cloud".equals(userScope) || "localAndCloud".equals(userScope);
    }

    @JsonIgnore
    public boolean isCloudAdmin() {
        return isAdmin() && isCloudScope();
    }

    @JsonIgnore
    public boolean isCloudInstaller() {
        return isInstaller() && isCloudScope();
    }

    /**
     * Whether this user, lacking the child-device settings permission, may still add remote
     * controls to the device [deviceSerial]: SystemDevicePresenter then offers the add entry, and
     * the add pages (ManualAddDeviceActivity, AlarmScanCodeActivity) keep such a user to remote
     * controls. Written from those call sites: the permission or capability it reads is in no file,
     * so it answers false (no such grant), as the callers do for a user they have no answer for.
     */
    @JsonIgnore
    public boolean supportAddRemoteCtrl(String deviceSerial) {
        return false;
    }

    /**
     * 布防权限：有单独的布防权限时取它，否则(设备不分布防/撤防)取布撤防权限；无权限为 null
     */
    @JsonIgnore
    public UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO getArmPermission() {
        // A non-null arm flag decides on its own: false means no arm permission even when the
        // joint flag is true. Only a null arm flag falls back to the joint flag.
        if (subSystemArmMgr != null) {
            // Returns a fresh item built from the stored mode and list, so callers can change it
            // without touching this user.
            return Boolean.TRUE.equals(subSystemArmMgr) ? item(subSystemArmMode, subSystemArmList) : null;
        }
        return Boolean.TRUE.equals(subSystemArmDisarmManage) ? item(subSystemArmDisarmMode, subSystemArmDisarmList) : null;
    }

    /**
     * 撤防权限：有单独的撤防权限时取它，否则取布撤防权限；无权限为 null
     */
    @JsonIgnore
    public UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO getDisarmPermission() {
        // Mirrors getArmPermission. For example, a null disarm flag with a true joint flag gives
        // the joint mode and list.
        if (subSystemDisarmMgr != null) {
            return Boolean.TRUE.equals(subSystemDisarmMgr) ? item(subSystemDisarmMode, subSystemDisarmList) : null;
        }
        return Boolean.TRUE.equals(subSystemArmDisarmManage) ? item(subSystemArmDisarmMode, subSystemArmDisarmList) : null;
    }

    /**
     * 可布防或撤防的子系统号：模式为全部(all / allEnabled)时为设备的全部子系统，指定(assigned)时为所列子系统
     */
    @JsonIgnore
    public List<Integer> getHasPermissionSubsysList() {
        // The LinkedHashSet merges the arm and disarm subsystems without duplicates and keeps
        // first-seen order. Example: arm [1, 2] and disarm [2, 3] give [1, 2, 3].
        Set<Integer> result = new LinkedHashSet<>();
        UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO[] permissions = {getArmPermission(), getDisarmPermission()};
        for (UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO permission : permissions) {
            if (permission == null) {
                continue;
            }
            String mode = permission.getSubSystemMode();
            // An all mode adds nothing while no deviceId has been recorded. Any other mode,
            // assigned included, adds its list when that list is present.
            if ("all".equals(mode) || "allEnabled".equals(mode)) {
                if (deviceId != null) {
                    // Every subsystem id the resolver reports for the device is added, whatever is
                    // stored in the user's own list.
                    result.addAll(AlarmMainKmpDependenciesProvider.INSTANCE.provide().getSubsystemNameResolver().getHctSubSystemIds(deviceId));
                }
            } else if (permission.getSubSystemList() != null) {
                result.addAll(permission.getSubSystemList());
            }
        }
        // A new list on each call; an empty list means neither an arm nor a disarm permission gave
        // any subsystem.
        return new ArrayList<>(result);
    }

    /**
     * 当前用户能否修改 target：需有用户管理权限，且按 target 的范围有本地或远程用户管理权限
     */
    public boolean canChangeUser(UserInfo target) {
        // A null target, or a userMgr that is false or null, means no.
        if (target == null || !Boolean.TRUE.equals(userMgr)) {
            return false;
        }
        // A target with any scope other than local, null included, needs the remote flag.
        if ("local".equals(target.userScope)) {
            return Boolean.TRUE.equals(localUserMgr);
        }
        return Boolean.TRUE.equals(remoteUserMgr);
    }

    /**
     * 显示名：当前账号自己的云用户显示平台上的昵称(无则用户名)，其余显示设备上的昵称(无则用户名)
     */
    public String getDisplayName(PlatformUserInfo hcUserInfo, String deviceId) {
        // Only the plain cloud scope with a known userId takes this path; a localAndCloud user
        // always shows the device-side name.
        if (hcUserInfo != null && "cloud".equals(userScope) && userId != null) {
            UserInfo current = UserManager.INSTANCE.getCurrentUser(deviceId);
            // The platform account's names are used only when UserManager's current user for this
            // device has the same userId.
            if (current != null && userId.equals(current.userId)) {
                String nickName = hcUserInfo.getUserNickName();
                // An empty platform nickname falls back to the platform username.
                return nickName != null && !nickName.isEmpty() ? nickName : hcUserInfo.getUsername();
            }
        }
        // A null or empty device nickname falls back to the username, which may itself be null.
        return userNickName != null && !userNickName.isEmpty() ? userNickName : username;
    }

    /**
     * Builds a detached item: the list is copied, so edits to the returned item do not reach this
     * user's lists.
     */
    private static UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO item(String mode, List<Integer> list) {
        UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO item = new UserPermissionDTO.SecurityCPDTO.SubSystemItemDTO();
        item.setSubSystemMode(mode);
        item.setSubSystemList(list == null ? null : new ArrayList<>(list));
        return item;
    }

    /**
     * Null stays null; any other list is copied into a new ArrayList.
     */
    private static List<Integer> copyOf(List<Integer> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserScope() {
        return userScope;
    }

    public void setUserScope(String userScope) {
        this.userScope = userScope;
    }

    public String getUserDuration() {
        return userDuration;
    }

    public void setUserDuration(String userDuration) {
        this.userDuration = userDuration;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserActivationStatus() {
        return userActivationStatus;
    }

    public void setUserActivationStatus(String userActivationStatus) {
        this.userActivationStatus = userActivationStatus;
    }

    public String getKeypadPwdStatus() {
        return keypadPwdStatus;
    }

    public void setKeypadPwdStatus(String keypadPwdStatus) {
        this.keypadPwdStatus = keypadPwdStatus;
    }

    public String getDuressPwdStatus() {
        return duressPwdStatus;
    }

    public void setDuressPwdStatus(String duressPwdStatus) {
        this.duressPwdStatus = duressPwdStatus;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getValidPeriodStatus() {
        return validPeriodStatus;
    }

    public void setValidPeriodStatus(String validPeriodStatus) {
        this.validPeriodStatus = validPeriodStatus;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getShowTitleText() {
        return showTitleText;
    }

    public void setShowTitleText(String showTitleText) {
        this.showTitleText = showTitleText;
    }

    /**
     * Holds whatever setPassword, the parcel or the plain copy stored; the DTO copies leave it
     * alone.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOperatePwd() {
        return operatePwd;
    }

    public void setOperatePwd(String operatePwd) {
        this.operatePwd = operatePwd;
    }

    public String getDuressPwd() {
        return duressPwd;
    }

    public void setDuressPwd(String duressPwd) {
        this.duressPwd = duressPwd;
    }

    public String getDuressMode() {
        return duressMode;
    }

    public void setDuressMode(String duressMode) {
        this.duressMode = duressMode;
    }

    public String getPushPhone() {
        return pushPhone;
    }

    public void setPushPhone(String pushPhone) {
        this.pushPhone = pushPhone;
    }

    public String getSubSystemArmDisarmMode() {
        return subSystemArmDisarmMode;
    }

    public void setSubSystemArmDisarmMode(String subSystemArmDisarmMode) {
        this.subSystemArmDisarmMode = subSystemArmDisarmMode;
    }

    public String getSubSystemArmMode() {
        return subSystemArmMode;
    }

    public void setSubSystemArmMode(String subSystemArmMode) {
        this.subSystemArmMode = subSystemArmMode;
    }

    public String getSubSystemDisarmMode() {
        return subSystemDisarmMode;
    }

    public void setSubSystemDisarmMode(String subSystemDisarmMode) {
        this.subSystemDisarmMode = subSystemDisarmMode;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getPlanID() {
        return planID;
    }

    public void setPlanID(Integer planID) {
        this.planID = planID;
    }

    public Integer getCardCount() {
        return cardCount;
    }

    public void setCardCount(Integer cardCount) {
        this.cardCount = cardCount;
    }

    public Integer getRemoteCount() {
        return remoteCount;
    }

    public void setRemoteCount(Integer remoteCount) {
        this.remoteCount = remoteCount;
    }

    public Integer getPhoneAlarmPushFilterTime() {
        return phoneAlarmPushFilterTime;
    }

    public void setPhoneAlarmPushFilterTime(Integer phoneAlarmPushFilterTime) {
        this.phoneAlarmPushFilterTime = phoneAlarmPushFilterTime;
    }

    /**
     * The boxed value is returned as stored, null until something sets it.
     */
    public Boolean getIsOn() {
        return isOn;
    }

    public void setIsOn(Boolean isOn) {
        this.isOn = isOn;
    }

    public Boolean getIsOnEnable() {
        return isOnEnable;
    }

    public void setIsOnEnable(Boolean isOnEnable) {
        this.isOnEnable = isOnEnable;
    }

    /**
     * Null until a permission copy or the setter sets it; canChangeUser treats null the same as
     * false.
     */
    public Boolean getUserMgr() {
        return userMgr;
    }

    public void setUserMgr(Boolean userMgr) {
        this.userMgr = userMgr;
    }

    public Boolean getLocalUserMgr() {
        return localUserMgr;
    }

    public void setLocalUserMgr(Boolean localUserMgr) {
        this.localUserMgr = localUserMgr;
    }

    public Boolean getRemoteUserMgr() {
        return remoteUserMgr;
    }

    public void setRemoteUserMgr(Boolean remoteUserMgr) {
        this.remoteUserMgr = remoteUserMgr;
    }

    public Boolean getKeypadCodeMgr() {
        return keypadCodeMgr;
    }

    public void setKeypadCodeMgr(Boolean keypadCodeMgr) {
        this.keypadCodeMgr = keypadCodeMgr;
    }

    public Boolean getSystemManagement() {
        return systemManagement;
    }

    public void setSystemManagement(Boolean systemManagement) {
        this.systemManagement = systemManagement;
    }

    public Boolean getNotificationSettingMgr() {
        return notificationSettingMgr;
    }

    public void setNotificationSettingMgr(Boolean notificationSettingMgr) {
        this.notificationSettingMgr = notificationSettingMgr;
    }

    public Boolean getPanelSettingMgr() {
        return panelSettingMgr;
    }

    public void setPanelSettingMgr(Boolean panelSettingMgr) {
        this.panelSettingMgr = panelSettingMgr;
    }

    public Boolean getChildDevSettingMgr() {
        return childDevSettingMgr;
    }

    public void setChildDevSettingMgr(Boolean childDevSettingMgr) {
        this.childDevSettingMgr = childDevSettingMgr;
    }

    public Boolean getTalviToMgr() {
        return talviToMgr;
    }

    public void setTalviToMgr(Boolean talviToMgr) {
        this.talviToMgr = talviToMgr;
    }

    public Boolean getPrivacySettingMgr() {
        return privacySettingMgr;
    }

    public void setPrivacySettingMgr(Boolean privacySettingMgr) {
        this.privacySettingMgr = privacySettingMgr;
    }

    public Boolean getAdvancedSettingMgr() {
        return advancedSettingMgr;
    }

    public void setAdvancedSettingMgr(Boolean advancedSettingMgr) {
        this.advancedSettingMgr = advancedSettingMgr;
    }

    public Boolean getViewDevices() {
        return viewDevices;
    }

    public void setViewDevices(Boolean viewDevices) {
        this.viewDevices = viewDevices;
    }

    public Boolean getSubSystemArmDisarmManage() {
        return subSystemArmDisarmManage;
    }

    public void setSubSystemArmDisarmManage(Boolean subSystemArmDisarmManage) {
        this.subSystemArmDisarmManage = subSystemArmDisarmManage;
    }

    /**
     * A non-null value here overrides the joint flag in getArmPermission, even when it is false.
     */
    public Boolean getSubSystemArmMgr() {
        return subSystemArmMgr;
    }

    public void setSubSystemArmMgr(Boolean subSystemArmMgr) {
        this.subSystemArmMgr = subSystemArmMgr;
    }

    /**
     * A non-null value here overrides the joint flag in getDisarmPermission, even when it is
     * false.
     */
    public Boolean getSubSystemDisarmMgr() {
        return subSystemDisarmMgr;
    }

    public void setSubSystemDisarmMgr(Boolean subSystemDisarmMgr) {
        this.subSystemDisarmMgr = subSystemDisarmMgr;
    }

    public Boolean getRelayControlMgr() {
        return relayControlMgr;
    }

    public void setRelayControlMgr(Boolean relayControlMgr) {
        this.relayControlMgr = relayControlMgr;
    }

    public Boolean getDeviceControl() {
        return deviceControl;
    }

    public void setDeviceControl(Boolean deviceControl) {
        this.deviceControl = deviceControl;
    }

    public Boolean getDeactivationControl() {
        return deactivationControl;
    }

    public void setDeactivationControl(Boolean deactivationControl) {
        this.deactivationControl = deactivationControl;
    }

    public Boolean getRestoreAntiCfg() {
        return restoreAntiCfg;
    }

    public void setRestoreAntiCfg(Boolean restoreAntiCfg) {
        this.restoreAntiCfg = restoreAntiCfg;
    }

    public Boolean getRestoreAckAlarmCfg() {
        return restoreAckAlarmCfg;
    }

    public void setRestoreAckAlarmCfg(Boolean restoreAckAlarmCfg) {
        this.restoreAckAlarmCfg = restoreAckAlarmCfg;
    }

    public Boolean getSupportPirCam() {
        return supportPirCam;
    }

    public void setSupportPirCam(Boolean supportPirCam) {
        this.supportPirCam = supportPirCam;
    }

    /**
     * Returns the stored list itself, so changes through it alter this user; getArmPermission
     * hands out copies instead.
     */
    public List<Integer> getSubSystemArmDisarmList() {
        return subSystemArmDisarmList;
    }

    /**
     * Stores the caller's list itself, unlike replaceSubSystemArmDisarmList, which copies it.
     */
    public void setSubSystemArmDisarmList(List<Integer> subSystemArmDisarmList) {
        this.subSystemArmDisarmList = subSystemArmDisarmList;
    }

    public List<Integer> getSubSystemArmList() {
        return subSystemArmList;
    }

    public void setSubSystemArmList(List<Integer> subSystemArmList) {
        this.subSystemArmList = subSystemArmList;
    }

    public List<Integer> getSubSystemDisarmList() {
        return subSystemDisarmList;
    }

    public void setSubSystemDisarmList(List<Integer> subSystemDisarmList) {
        this.subSystemDisarmList = subSystemDisarmList;
    }

    /**
     * Returns the live list; the push copy overload replaces it with a new list on each call.
     */
    public List<Integer> getCloudPush() {
        return cloudPush;
    }

    public void setCloudPush(List<Integer> cloudPush) {
        this.cloudPush = cloudPush;
    }

    public List<Integer> getPhonePush() {
        return phonePush;
    }

    public void setPhonePush(List<Integer> phonePush) {
        this.phonePush = phonePush;
    }

    public List<Integer> getMessagePush() {
        return messagePush;
    }

    public void setMessagePush(List<Integer> messagePush) {
        this.messagePush = messagePush;
    }

    public List<Integer> getCloudAlarmPushDetail() {
        return cloudAlarmPushDetail;
    }

    public void setCloudAlarmPushDetail(List<Integer> cloudAlarmPushDetail) {
        this.cloudAlarmPushDetail = cloudAlarmPushDetail;
    }

    public List<Integer> getCloudFaultPushDetail() {
        return cloudFaultPushDetail;
    }

    public void setCloudFaultPushDetail(List<Integer> cloudFaultPushDetail) {
        this.cloudFaultPushDetail = cloudFaultPushDetail;
    }

    public List<Integer> getCloudOperatePushDetail() {
        return cloudOperatePushDetail;
    }

    public void setCloudOperatePushDetail(List<Integer> cloudOperatePushDetail) {
        this.cloudOperatePushDetail = cloudOperatePushDetail;
    }

    public List<Integer> getCloudSystemPushDetail() {
        return cloudSystemPushDetail;
    }

    public void setCloudSystemPushDetail(List<Integer> cloudSystemPushDetail) {
        this.cloudSystemPushDetail = cloudSystemPushDetail;
    }

    public List<Integer> getPhoneAlarmPushDetail() {
        return phoneAlarmPushDetail;
    }

    public void setPhoneAlarmPushDetail(List<Integer> phoneAlarmPushDetail) {
        this.phoneAlarmPushDetail = phoneAlarmPushDetail;
    }

    public List<Integer> getPhoneFaultPushDetail() {
        return phoneFaultPushDetail;
    }

    public void setPhoneFaultPushDetail(List<Integer> phoneFaultPushDetail) {
        this.phoneFaultPushDetail = phoneFaultPushDetail;
    }

    public List<Integer> getPhoneOperatePushDetail() {
        return phoneOperatePushDetail;
    }

    public void setPhoneOperatePushDetail(List<Integer> phoneOperatePushDetail) {
        this.phoneOperatePushDetail = phoneOperatePushDetail;
    }

    public List<Integer> getPhoneSystemPushDetail() {
        return phoneSystemPushDetail;
    }

    public void setPhoneSystemPushDetail(List<Integer> phoneSystemPushDetail) {
        this.phoneSystemPushDetail = phoneSystemPushDetail;
    }

    public List<Integer> getMessageAlarmPushDetail() {
        return messageAlarmPushDetail;
    }

    public void setMessageAlarmPushDetail(List<Integer> messageAlarmPushDetail) {
        this.messageAlarmPushDetail = messageAlarmPushDetail;
    }

    public List<Integer> getMessageFaultPushDetail() {
        return messageFaultPushDetail;
    }

    public void setMessageFaultPushDetail(List<Integer> messageFaultPushDetail) {
        this.messageFaultPushDetail = messageFaultPushDetail;
    }

    public List<Integer> getMessageOperatePushDetail() {
        return messageOperatePushDetail;
    }

    public void setMessageOperatePushDetail(List<Integer> messageOperatePushDetail) {
        this.messageOperatePushDetail = messageOperatePushDetail;
    }

    /**
     * Like the other list getters, this returns the live list rather than a copy.
     */
    public List<Integer> getMessageSystemPushDetail() {
        return messageSystemPushDetail;
    }

    /**
     * Stores the given list itself; copy() is what detaches it for a duplicate.
     */
    public void setMessageSystemPushDetail(List<Integer> messageSystemPushDetail) {
        this.messageSystemPushDetail = messageSystemPushDetail;
    }
}
