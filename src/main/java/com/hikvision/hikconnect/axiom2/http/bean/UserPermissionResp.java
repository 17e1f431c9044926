/*
 * Reads one user's permissions from the panel's JSON answer and turns a permission block into the
 * XML bean that the user permission config takes. Gson fills UserPermissionResp, whose only field
 * holds a UserPermissionInfo with the user's ids, type and two permission blocks of the same
 * nested RemotePermission type, one local and one remote. RemotePermission.convert() then builds
 * the package-level RemotePermission of the same simple name field by field, rebuilding the upload
 * groups, two modify lists and the subsystem ids in their XML wrapper types. The objects share no
 * state, and each convert() call returns a new bean.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions of one cloud user as the permission query by user name returns them (JSON).
 * The remote permission is cached per device (DeviceConfigCache.remotePermissions); its modify
 * lists hold the user type names, its subsystem list the permitted subsystem ids as text.
 */
@Keep
public class UserPermissionResp {

    /**
     * Gson reads the JSON key "UserPermission" into this field; without the annotation it would
     * look for "userPermission", match nothing and leave the field null.
     */
    @SerializedName("UserPermission")
    private UserPermissionInfo userPermission;

    public UserPermissionInfo getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(UserPermissionInfo userPermission) {
        this.userPermission = userPermission;
    }

    @Keep
    public static class UserPermissionInfo {
        /**
         * Wrapper types throughout: a key missing from the JSON leaves the field null instead of a
         * false or 0 default, so readers must check for null.
         */
        private Integer id;
        private Integer userID;
        private String userType;
        /**
         * The local block uses the same nested type as the remote one, so convert() works on
         * either.
         */
        private RemotePermission localPermission;
        private RemotePermission remotePermission;

        /**
         * id and userID come from separate keys; neither is filled from the other.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getUserID() {
            return userID;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public RemotePermission getLocalPermission() {
            return localPermission;
        }

        public void setLocalPermission(RemotePermission localPermission) {
            this.localPermission = localPermission;
        }

        public RemotePermission getRemotePermission() {
            return remotePermission;
        }

        public void setRemotePermission(RemotePermission remotePermission) {
            this.remotePermission = remotePermission;
        }
    }

    /**
     * Not the package-level RemotePermission: inside this file the simple name means this nested
     * class, which is why convert() and permissionItems() spell the XML bean with its full package
     * name.
     */
    @Keep
    public static class RemotePermission {
        private Boolean logOrStateCheck;
        private Boolean subSystemManagement;
        private Boolean subSysOrZoneArm;
        private Boolean subSysOrZoneDisarm;
        private Boolean zonePass;
        private Boolean zoneBypass;
        private Boolean zoneBypassRecover;
        private Boolean parameterConfig;
        private Boolean operateOutput;
        private Boolean alarmOutOrUpload;
        private Boolean restoreTamper;
        private Boolean restoreConfirmedAlarm;
        private Boolean restartOrShutdown;
        private Boolean upgrade;
        private Boolean pircamVideoAndPicture;
        /**
         * Unlike its neighbours this name starts with capitals; since Gson takes the field name as
         * the key, renaming it to camel case would stop the value from being read.
         */
        private Boolean IPCVideoAndPicture;
        private StatusUploadPermission statusUploadPermission;
        private EventUploadPermission eventUploadPermission;
        /**
         * Each modify list holds user type names; convert() wraps the user permission and keypad
         * password lists in XML permission items, one item per name.
         */
        private List<String> userOfModifyUserPermissionList;
        private List<String> userOfModifyKeypadPasswordList;
        private List<String> userOfModifyUploadPermissionList;
        private List<String> userOfModifyPircamPermissionList;
        private List<String> userOfModifyIPCPermissionList;
        /**
         * Subsystem ids as text, for example ["1", "3"]; convert() parses them to Integers.
         */
        private List<String> subSystemList;

        /**
         * The same permissions in the XML form of the user permission config.
         */
        public com.hikvision.hikconnect.axiom2.http.bean.RemotePermission convert() {
            // A new XML bean on each call; its nested groups and lists are also new objects, so
            // editing the result never touches this object's lists.
            com.hikvision.hikconnect.axiom2.http.bean.RemotePermission permission =
                    new com.hikvision.hikconnect.axiom2.http.bean.RemotePermission();
            // Boolean values are handed over as they are, null included, so the XML bean gets no
            // value where the JSON had none.
            permission.setLogOrStateCheck(logOrStateCheck);
            permission.setSubSystemManagement(subSystemManagement);
            permission.setSubSysOrZoneArm(subSysOrZoneArm);
            permission.setSubSysOrZoneDisarm(subSysOrZoneDisarm);
            permission.setZoneBypass(zoneBypass);
            permission.setZoneBypassRecover(zoneBypassRecover);
            permission.setParameterConfig(parameterConfig);
            permission.setOperateOutput(operateOutput);
            permission.setAlarmOutOrUpload(alarmOutOrUpload);
            permission.setRestoreTamper(restoreTamper);
            permission.setRestoreConfirmedAlarm(restoreConfirmedAlarm);
            permission.setRestartOrShutdown(restartOrShutdown);
            permission.setUpgrade(upgrade);
            permission.setPircamVideoAndPicture(pircamVideoAndPicture);
            permission.setIPCVideoAndPicture(IPCVideoAndPicture);
            // Each upload group is rebuilt only when present; when it is null the XML bean's group
            // is never set.
            if (statusUploadPermission != null) {
                com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.StatusUploadPermissionXML status =
                        new com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.StatusUploadPermissionXML();
                status.setPanelPowerStatus(statusUploadPermission.getPanelPowerStatus());
                status.setPanelCommunicateStatus(statusUploadPermission.getPanelCommunicateStatus());
                status.setZoneStatus(statusUploadPermission.getZoneStatus());
                status.setExternalDeviceStatus(statusUploadPermission.getExternalDeviceStatus());
                permission.setStatusUploadPermission(status);
            }
            if (eventUploadPermission != null) {
                com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.EventUploadPermissionXML event =
                        new com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.EventUploadPermissionXML();
                event.setZoneAlarm(eventUploadPermission.getZoneAlarm());
                event.setExternalDeviceTamper(eventUploadPermission.getExternalDeviceTamper());
                event.setPanelTamper(eventUploadPermission.getPanelTamper());
                event.setPanicAlarm(eventUploadPermission.getPanicAlarm());
                event.setMedicalAlarm(eventUploadPermission.getMedicalAlarm());
                event.setFireAlarm(eventUploadPermission.getFireAlarm());
                event.setSmartAlarm(eventUploadPermission.getSmartAlarm());
                event.setPanelOperation(eventUploadPermission.getPanelOperation());
                permission.setEventUploadPermission(event);
            }
            // A null list is skipped, but an empty one still gives an empty XML wrapper, so "no
            // user types" and "not sent" stay different in the result.
            if (userOfModifyUserPermissionList != null) {
                com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.ModifyUserPermissionList list =
                        new com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.ModifyUserPermissionList();
                list.setPermissionList(permissionItems(userOfModifyUserPermissionList));
                permission.setUserOfModifyUserPermissionList(list);
            }
            if (userOfModifyKeypadPasswordList != null) {
                com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.KeypadUserPermissionList list =
                        new com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.KeypadUserPermissionList();
                list.setPermissionList(permissionItems(userOfModifyKeypadPasswordList));
                permission.setUserOfModifyKeypadPasswordList(list);
            }
            // Integer.valueOf parses each text id in order: ["1", "3"] gives [1, 3]. Any entry
            // that is not a plain decimal number, null or " 1" included, throws
            // NumberFormatException, and convert() then returns nothing.
            if (subSystemList != null) {
                // An empty subSystemList still gives an empty id list inside the wrapper.
                ArrayList<Integer> ids = new ArrayList<>();
                for (String id : subSystemList) {
                    ids.add(Integer.valueOf(id));
                }
                com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.SubsystemList list =
                        new com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.SubsystemList();
                // The bean takes the SubsystemList wrapper, not the bare id list, so the ids are
                // set on the wrapper first.
                list.setSubSystem(ids);
                permission.setSubsystemList(list);
            }
            // Groups and lists that were null here were never set, so the result holds only what
            // the JSON sent.
            return permission;
        }

        /**
         * Builds one UserPermissionItem per name, in the list's order and keeping duplicates:
         * ["a", "b"] gives two items with subUserType "a" then "b". The list must not be null;
         * convert() checks that before each call.
         */
        private static ArrayList<com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.UserPermissionItem> permissionItems(
                List<String> subUserTypes) {
            // A fresh list on each call; the input list is only read.
            ArrayList<com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.UserPermissionItem> items = new ArrayList<>();
            for (String subUserType : subUserTypes) {
                com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.UserPermissionItem item =
                        new com.hikvision.hikconnect.axiom2.http.bean.RemotePermission.UserPermissionItem();
                item.setSubUserType(subUserType);
                items.add(item);
            }
            return items;
        }

        public Boolean getLogOrStateCheck() {
            return logOrStateCheck;
        }

        public void setLogOrStateCheck(Boolean logOrStateCheck) {
            this.logOrStateCheck = logOrStateCheck;
        }

        public Boolean getSubSystemManagement() {
            return subSystemManagement;
        }

        public void setSubSystemManagement(Boolean subSystemManagement) {
            this.subSystemManagement = subSystemManagement;
        }

        public Boolean getSubSysOrZoneArm() {
            return subSysOrZoneArm;
        }

        public void setSubSysOrZoneArm(Boolean subSysOrZoneArm) {
            this.subSysOrZoneArm = subSysOrZoneArm;
        }

        public Boolean getSubSysOrZoneDisarm() {
            return subSysOrZoneDisarm;
        }

        public void setSubSysOrZoneDisarm(Boolean subSysOrZoneDisarm) {
            this.subSysOrZoneDisarm = subSysOrZoneDisarm;
        }

        public Boolean getZonePass() {
            return zonePass;
        }

        public void setZonePass(Boolean zonePass) {
            this.zonePass = zonePass;
        }

        public Boolean getZoneBypass() {
            return zoneBypass;
        }

        public void setZoneBypass(Boolean zoneBypass) {
            this.zoneBypass = zoneBypass;
        }

        public Boolean getZoneBypassRecover() {
            return zoneBypassRecover;
        }

        public void setZoneBypassRecover(Boolean zoneBypassRecover) {
            this.zoneBypassRecover = zoneBypassRecover;
        }

        public Boolean getParameterConfig() {
            return parameterConfig;
        }

        public void setParameterConfig(Boolean parameterConfig) {
            this.parameterConfig = parameterConfig;
        }

        public Boolean getOperateOutput() {
            return operateOutput;
        }

        public void setOperateOutput(Boolean operateOutput) {
            this.operateOutput = operateOutput;
        }

        public Boolean getAlarmOutOrUpload() {
            return alarmOutOrUpload;
        }

        public void setAlarmOutOrUpload(Boolean alarmOutOrUpload) {
            this.alarmOutOrUpload = alarmOutOrUpload;
        }

        public Boolean getRestoreTamper() {
            return restoreTamper;
        }

        public void setRestoreTamper(Boolean restoreTamper) {
            this.restoreTamper = restoreTamper;
        }

        public Boolean getRestoreConfirmedAlarm() {
            return restoreConfirmedAlarm;
        }

        public void setRestoreConfirmedAlarm(Boolean restoreConfirmedAlarm) {
            this.restoreConfirmedAlarm = restoreConfirmedAlarm;
        }

        public Boolean getRestartOrShutdown() {
            return restartOrShutdown;
        }

        public void setRestartOrShutdown(Boolean restartOrShutdown) {
            this.restartOrShutdown = restartOrShutdown;
        }

        public Boolean getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(Boolean upgrade) {
            this.upgrade = upgrade;
        }

        public Boolean getPircamVideoAndPicture() {
            return pircamVideoAndPicture;
        }

        public void setPircamVideoAndPicture(Boolean pircamVideoAndPicture) {
            this.pircamVideoAndPicture = pircamVideoAndPicture;
        }

        public Boolean getIPCVideoAndPicture() {
            return IPCVideoAndPicture;
        }

        public void setIPCVideoAndPicture(Boolean IPCVideoAndPicture) {
            this.IPCVideoAndPicture = IPCVideoAndPicture;
        }

        public StatusUploadPermission getStatusUploadPermission() {
            return statusUploadPermission;
        }

        public void setStatusUploadPermission(StatusUploadPermission statusUploadPermission) {
            this.statusUploadPermission = statusUploadPermission;
        }

        public EventUploadPermission getEventUploadPermission() {
            return eventUploadPermission;
        }

        public void setEventUploadPermission(EventUploadPermission eventUploadPermission) {
            this.eventUploadPermission = eventUploadPermission;
        }

        /**
         * Returns the stored list itself; changes made through it show in the next convert().
         */
        public List<String> getUserOfModifyUserPermissionList() {
            return userOfModifyUserPermissionList;
        }

        public void setUserOfModifyUserPermissionList(List<String> userOfModifyUserPermissionList) {
            this.userOfModifyUserPermissionList = userOfModifyUserPermissionList;
        }

        public List<String> getUserOfModifyKeypadPasswordList() {
            return userOfModifyKeypadPasswordList;
        }

        public void setUserOfModifyKeypadPasswordList(List<String> userOfModifyKeypadPasswordList) {
            this.userOfModifyKeypadPasswordList = userOfModifyKeypadPasswordList;
        }

        public List<String> getUserOfModifyUploadPermissionList() {
            return userOfModifyUploadPermissionList;
        }

        public void setUserOfModifyUploadPermissionList(List<String> userOfModifyUploadPermissionList) {
            this.userOfModifyUploadPermissionList = userOfModifyUploadPermissionList;
        }

        public List<String> getUserOfModifyPircamPermissionList() {
            return userOfModifyPircamPermissionList;
        }

        public void setUserOfModifyPircamPermissionList(List<String> userOfModifyPircamPermissionList) {
            this.userOfModifyPircamPermissionList = userOfModifyPircamPermissionList;
        }

        public List<String> getUserOfModifyIPCPermissionList() {
            return userOfModifyIPCPermissionList;
        }

        public void setUserOfModifyIPCPermissionList(List<String> userOfModifyIPCPermissionList) {
            this.userOfModifyIPCPermissionList = userOfModifyIPCPermissionList;
        }

        /**
         * Text ids; a caller that needs numbers gets them from convert(), which throws on an entry
         * that is not a number.
         */
        public List<String> getSubSystemList() {
            return subSystemList;
        }

        public void setSubSystemList(List<String> subSystemList) {
            this.subSystemList = subSystemList;
        }
    }

    /**
     * Which status changes are uploaded to the user.
     */
    @Keep
    public static class StatusUploadPermission {
        /**
         * Filled by Gson from keys of the same names; convert() copies all four flags into
         * StatusUploadPermissionXML through the matching setters.
         */
        private Boolean panelPowerStatus;
        private Boolean panelCommunicateStatus;
        private Boolean zoneStatus;
        private Boolean externalDeviceStatus;

        public Boolean getPanelPowerStatus() {
            return panelPowerStatus;
        }

        public void setPanelPowerStatus(Boolean panelPowerStatus) {
            this.panelPowerStatus = panelPowerStatus;
        }

        public Boolean getPanelCommunicateStatus() {
            return panelCommunicateStatus;
        }

        public void setPanelCommunicateStatus(Boolean panelCommunicateStatus) {
            this.panelCommunicateStatus = panelCommunicateStatus;
        }

        public Boolean getZoneStatus() {
            return zoneStatus;
        }

        public void setZoneStatus(Boolean zoneStatus) {
            this.zoneStatus = zoneStatus;
        }

        public Boolean getExternalDeviceStatus() {
            return externalDeviceStatus;
        }

        public void setExternalDeviceStatus(Boolean externalDeviceStatus) {
            this.externalDeviceStatus = externalDeviceStatus;
        }
    }

    /**
     * Which events are uploaded to the user.
     */
    @Keep
    public static class EventUploadPermission {
        /**
         * convert() copies all eight flags into EventUploadPermissionXML one by one; a flag added
         * here reaches the XML body only if convert() also copies it.
         */
        private Boolean zoneAlarm;
        private Boolean externalDeviceTamper;
        private Boolean panelTamper;
        private Boolean panicAlarm;
        private Boolean medicalAlarm;
        private Boolean fireAlarm;
        private Boolean smartAlarm;
        private Boolean panelOperation;

        public Boolean getZoneAlarm() {
            return zoneAlarm;
        }

        public void setZoneAlarm(Boolean zoneAlarm) {
            this.zoneAlarm = zoneAlarm;
        }

        public Boolean getExternalDeviceTamper() {
            return externalDeviceTamper;
        }

        public void setExternalDeviceTamper(Boolean externalDeviceTamper) {
            this.externalDeviceTamper = externalDeviceTamper;
        }

        public Boolean getPanelTamper() {
            return panelTamper;
        }

        public void setPanelTamper(Boolean panelTamper) {
            this.panelTamper = panelTamper;
        }

        public Boolean getPanicAlarm() {
            return panicAlarm;
        }

        public void setPanicAlarm(Boolean panicAlarm) {
            this.panicAlarm = panicAlarm;
        }

        public Boolean getMedicalAlarm() {
            return medicalAlarm;
        }

        public void setMedicalAlarm(Boolean medicalAlarm) {
            this.medicalAlarm = medicalAlarm;
        }

        public Boolean getFireAlarm() {
            return fireAlarm;
        }

        public void setFireAlarm(Boolean fireAlarm) {
            this.fireAlarm = fireAlarm;
        }

        public Boolean getSmartAlarm() {
            return smartAlarm;
        }

        public void setSmartAlarm(Boolean smartAlarm) {
            this.smartAlarm = smartAlarm;
        }

        public Boolean getPanelOperation() {
            return panelOperation;
        }

        public void setPanelOperation(Boolean panelOperation) {
            this.panelOperation = panelOperation;
        }
    }
}
