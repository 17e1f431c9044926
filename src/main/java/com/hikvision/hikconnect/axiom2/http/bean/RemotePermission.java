/*
 * Maps one block of a user's permission flags from XML and converts it into the JSON-side
 * UserPermissionResp.RemotePermission. Parsing is non-strict and every element is optional, so
 * unknown elements are skipped and a missing flag or group stays null. convert() copies each flag
 * as it is and rebuilds the status and event upload groups field by field. It reduces each modify
 * list to its subUserType strings through subUserTypes and turns subsystem numbers into strings.
 * The nested classes mirror the nested XML elements, and both modify lists share one entry type,
 * UserPermissionItem, under the entry name userPermission.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import androidx.annotation.Keep;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's local or remote permissions as the XML user permission config carries them
 * (UserPermission.localPermission / remotePermission). The JSON form that the permission query
 * by user name returns is UserPermissionResp.RemotePermission; convert() gives that form.
 */
@Keep
@Root(name = "remotePermission", strict = false)
public class RemotePermission {

    /**
     * Every flag is a boxed Boolean with required = false, so a missing element parses as null
     * rather than false, and convert() hands that null on unchanged.
     */
    @Element(name = "logOrStateCheck", required = false)
    private Boolean logOrStateCheck;

    @Element(name = "subSystemManagement", required = false)
    private Boolean subSystemManagement;

    @Element(name = "subSysOrZoneArm", required = false)
    private Boolean subSysOrZoneArm;

    @Element(name = "subSysOrZoneDisarm", required = false)
    private Boolean subSysOrZoneDisarm;

    @Element(name = "zoneBypass", required = false)
    private Boolean zoneBypass;

    @Element(name = "zoneBypassRecover", required = false)
    private Boolean zoneBypassRecover;

    @Element(name = "parameterConfig", required = false)
    private Boolean parameterConfig;

    @Element(name = "operateOutput", required = false)
    private Boolean operateOutput;

    @Element(name = "alarmOutOrUpload", required = false)
    private Boolean alarmOutOrUpload;

    @Element(name = "restoreTamper", required = false)
    private Boolean restoreTamper;

    @Element(name = "restoreConfirmedAlarm", required = false)
    private Boolean restoreConfirmedAlarm;

    @Element(name = "restartOrShutdown", required = false)
    private Boolean restartOrShutdown;

    @Element(name = "upgrade", required = false)
    private Boolean upgrade;

    @Element(name = "pircamVideoAndPicture", required = false)
    private Boolean pircamVideoAndPicture;

    /**
     * Field, element name, getter and setter all keep the capitalised IPC spelling, matching the
     * setIPCVideoAndPicture setter on the JSON side.
     */
    @Element(name = "IPCVideoAndPicture", required = false)
    private Boolean IPCVideoAndPicture;

    /**
     * The two upload groups and three lists below are nested elements; each is null when its
     * element is absent, and convert() then leaves the matching JSON part unset or null.
     */
    @Element(name = "statusUploadPermission", required = false)
    private StatusUploadPermissionXML statusUploadPermission;

    @Element(name = "eventUploadPermission", required = false)
    private EventUploadPermissionXML eventUploadPermission;

    /**
     * Wrapper of userPermission entries; convert() keeps only each entry's subUserType text, so
     * any other child of an entry is dropped.
     */
    @Element(name = "userOfModifyUserPermissionList", required = false)
    private ModifyUserPermissionList userOfModifyUserPermissionList;

    @Element(name = "userOfModifyKeypadPasswordList", required = false)
    private KeypadUserPermissionList userOfModifyKeypadPasswordList;

    /**
     * Subsystem numbers the user may operate; convert() emits them as decimal strings.
     */
    @Element(name = "subsystemList", required = false)
    private SubsystemList subsystemList;

    /**
     * The same permissions in the JSON form: the user types of the modify lists become plain
     * names, the subsystem ids become their text.
     */
    public UserPermissionResp.RemotePermission convert() {
        // A fresh JSON object, with fresh group objects and lists, is built on every call, so
        // editing the result leaves this XML object as it was.
        UserPermissionResp.RemotePermission permission = new UserPermissionResp.RemotePermission();
        // The fifteen flat flags are copied one to one, null included: a flag absent from the XML
        // stays null in the JSON form and does not become false.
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
        // A group is converted only when present, so an absent statusUploadPermission leaves the
        // JSON group unset instead of creating an object full of nulls; its four flags are copied
        // one to one.
        if (statusUploadPermission != null) {
            UserPermissionResp.StatusUploadPermission status = new UserPermissionResp.StatusUploadPermission();
            status.setPanelPowerStatus(statusUploadPermission.getPanelPowerStatus());
            status.setPanelCommunicateStatus(statusUploadPermission.getPanelCommunicateStatus());
            status.setZoneStatus(statusUploadPermission.getZoneStatus());
            status.setExternalDeviceStatus(statusUploadPermission.getExternalDeviceStatus());
            permission.setStatusUploadPermission(status);
        }
        // The event group follows the same rule, and its eight flags map to setters of the same
        // names.
        if (eventUploadPermission != null) {
            UserPermissionResp.EventUploadPermission event = new UserPermissionResp.EventUploadPermission();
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
        // Both modify lists go through subUserTypes; a wrapper whose permissionList is null yields
        // a null JSON list, and an empty one yields an empty list.
        if (userOfModifyUserPermissionList != null) {
            permission.setUserOfModifyUserPermissionList(subUserTypes(userOfModifyUserPermissionList.getPermissionList()));
        }
        if (userOfModifyKeypadPasswordList != null) {
            permission.setUserOfModifyKeypadPasswordList(subUserTypes(userOfModifyKeypadPasswordList.getPermissionList()));
        }
        // Both the wrapper and its inner list must be present, otherwise the JSON subsystem list
        // is never set; entries keep their order and duplicates, e.g. subSystem 1, 3, 3 gives the
        // strings "1", "3", "3".
        if (subsystemList != null && subsystemList.getSubSystem() != null) {
            List<String> ids = new ArrayList<>();
            for (Integer id : subsystemList.getSubSystem()) {
                ids.add(String.valueOf(id));
            }
            permission.setSubSystemList(ids);
        }
        return permission;
    }

    /**
     * Reduces permission entries to their subUserType strings, one per entry in the same order; a
     * null input list gives null rather than an empty list.
     */
    private static List<String> subUserTypes(List<UserPermissionItem> items) {
        if (items == null) {
            return null;
        }
        List<String> types = new ArrayList<>();
        for (UserPermissionItem item : items) {
            // Adds whatever subUserType holds, null included, so the result always has exactly as
            // many elements as the input list.
            types.add(item.getSubUserType());
        }
        return types;
    }

    /**
     * The accessors below only read and write the fields; Simple XML fills the fields through
     * their annotations, so parsing does not pass through these setters.
     */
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

    /**
     * Returns the parsed group object itself, not a copy, so changes made through it show up in
     * the next convert().
     */
    public StatusUploadPermissionXML getStatusUploadPermission() {
        return statusUploadPermission;
    }

    /**
     * Setting null here makes convert() leave the JSON status group unset.
     */
    public void setStatusUploadPermission(StatusUploadPermissionXML statusUploadPermission) {
        this.statusUploadPermission = statusUploadPermission;
    }

    public EventUploadPermissionXML getEventUploadPermission() {
        return eventUploadPermission;
    }

    /**
     * Setting null here makes convert() leave the JSON event group unset.
     */
    public void setEventUploadPermission(EventUploadPermissionXML eventUploadPermission) {
        this.eventUploadPermission = eventUploadPermission;
    }

    public ModifyUserPermissionList getUserOfModifyUserPermissionList() {
        return userOfModifyUserPermissionList;
    }

    public void setUserOfModifyUserPermissionList(ModifyUserPermissionList userOfModifyUserPermissionList) {
        this.userOfModifyUserPermissionList = userOfModifyUserPermissionList;
    }

    public KeypadUserPermissionList getUserOfModifyKeypadPasswordList() {
        return userOfModifyKeypadPasswordList;
    }

    public void setUserOfModifyKeypadPasswordList(KeypadUserPermissionList userOfModifyKeypadPasswordList) {
        this.userOfModifyKeypadPasswordList = userOfModifyKeypadPasswordList;
    }

    public SubsystemList getSubsystemList() {
        return subsystemList;
    }

    public void setSubsystemList(SubsystemList subsystemList) {
        this.subsystemList = subsystemList;
    }

    /**
     * Which status changes are uploaded to the user.
     */
    @Root(name = "statusUploadPermission", strict = false)
    public static class StatusUploadPermissionXML {
        /**
         * Optional like the top-level flags: a missing element stays null, and convert() copies it
         * as null.
         */
        @Element(name = "panelPowerStatus", required = false)
        private Boolean panelPowerStatus;

        @Element(name = "panelCommunicateStatus", required = false)
        private Boolean panelCommunicateStatus;

        @Element(name = "zoneStatus", required = false)
        private Boolean zoneStatus;

        @Element(name = "externalDeviceStatus", required = false)
        private Boolean externalDeviceStatus;


        /**
         * Returns the value as parsed, null when the element was missing.
         */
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
    @Root(name = "eventUploadPermission", strict = false)
    public static class EventUploadPermissionXML {
        /**
         * Eight optional event flags, each copied by convert() to the setter of the same name on
         * the JSON event group.
         */
        @Element(name = "zoneAlarm", required = false)
        private Boolean zoneAlarm;

        @Element(name = "externalDeviceTamper", required = false)
        private Boolean externalDeviceTamper;

        @Element(name = "panelTamper", required = false)
        private Boolean panelTamper;

        @Element(name = "panicAlarm", required = false)
        private Boolean panicAlarm;

        @Element(name = "medicalAlarm", required = false)
        private Boolean medicalAlarm;

        @Element(name = "fireAlarm", required = false)
        private Boolean fireAlarm;

        @Element(name = "smartAlarm", required = false)
        private Boolean smartAlarm;

        @Element(name = "panelOperation", required = false)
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

    /**
     * One user type that the user may modify.
     */
    @Root(name = "userPermission", strict = false)
    public static class UserPermissionItem {
        /**
         * Text of the entry's subUserType child, the only value convert() takes from an entry;
         * null when the child is missing.
         */
        @Element(name = "subUserType", required = false)
        private String subUserType;


        public String getSubUserType() {
            return subUserType;
        }

        public void setSubUserType(String subUserType) {
            this.subUserType = subUserType;
        }
    }

    /**
     * The user types whose permissions the user may modify.
     */
    @Root(name = "userOfModifyUserPermissionList", strict = false)
    public static class ModifyUserPermissionList {
        /**
         * With inline = true, the userPermission entries sit directly inside the wrapper element,
         * with no extra list element around them.
         */
        @ElementList(entry = "userPermission", inline = true, required = false)
        private ArrayList<UserPermissionItem> permissionList;


        /**
         * Returns the list itself; subUserTypes reads it without copying.
         */
        public ArrayList<UserPermissionItem> getPermissionList() {
            return permissionList;
        }

        /**
         * Setting null here makes convert() set the JSON modify-permission list to null.
         */
        public void setPermissionList(ArrayList<UserPermissionItem> permissionList) {
            this.permissionList = permissionList;
        }
    }

    /**
     * The user types whose keypad passwords the user may modify.
     */
    @Root(name = "userOfModifyKeypadPasswordList", strict = false)
    public static class KeypadUserPermissionList {
        /**
         * Same inline layout and entry name as the modify-permission list; only the wrapper
         * element differs.
         */
        @ElementList(entry = "userPermission", inline = true, required = false)
        private ArrayList<UserPermissionItem> permissionList;


        public ArrayList<UserPermissionItem> getPermissionList() {
            return permissionList;
        }

        /**
         * Setting null here makes convert() set the JSON keypad-password list to null.
         */
        public void setPermissionList(ArrayList<UserPermissionItem> permissionList) {
            this.permissionList = permissionList;
        }
    }

    /**
     * The subsystems the user may operate.
     */
    @Root(name = "subsystemList", strict = false)
    public static class SubsystemList {
        /**
         * Inline subSystem entries, each parsed as an Integer.
         */
        @ElementList(entry = "subSystem", inline = true, required = false)
        private ArrayList<Integer> subSystem;


        /**
         * Returns the list itself; convert() reads it directly and builds new strings from it.
         */
        public ArrayList<Integer> getSubSystem() {
            return subSystem;
        }

        /**
         * Setting null here makes convert() skip the subsystem list, so the JSON form leaves it
         * unset rather than setting it to null.
         */
        public void setSubSystem(ArrayList<Integer> subSystem) {
            this.subSystem = subSystem;
        }
    }
}
