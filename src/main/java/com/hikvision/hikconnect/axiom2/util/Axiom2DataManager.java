package com.hikvision.hikconnect.axiom2.util;

import com.hikvision.hikconnect.axiom2.http.bean.OutputSearchResp;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp;
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp;
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo;
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the alarm host screens share about the host being worked on, in memory for the process:
 * its serial (deviceId), the signed-in device user, the subsystem configs and states, the zones,
 * detectors and outputs last read, and the user's remote permission per device. reset() forgets
 * all of it.
 */
public final class Axiom2DataManager {
    private static final Axiom2DataManager INSTANCE = new Axiom2DataManager();

    private String deviceId = "";
    private String username;
    private String password;
    private String userName;
    private String userType;
    private boolean isSubsysMode;
    private List<SubsysConfigItem> subsysConfigList = new ArrayList<>();
    private final List<SubsysInfo> subsysStates = new ArrayList<>();
    private final List<DeviceInfo> detectors = new ArrayList<>();
    private final Map<Integer, ZoneStatusResp> zoneMap = new HashMap<>();
    private final Map<Integer, OutputSearchResp.OutputResp> outputs = new LinkedHashMap<>();
    private final Map<String, UserPermissionResp.RemotePermission> remotePermissions = new HashMap<>();

    private Axiom2DataManager() {
    }

    public static Axiom2DataManager getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The host's serial is the id every host request is sent with. */
    public void setDeviceSerial(String deviceSerial) {
        this.deviceId = deviceSerial;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isSubsysMode() {
        return isSubsysMode;
    }

    public void setSubsysMode(boolean subsysMode) {
        isSubsysMode = subsysMode;
    }

    public List<SubsysConfigItem> getSubsysConfigList() {
        return subsysConfigList;
    }

    /** A null list is kept as an empty one. */
    public void setSubsysConfigList(List<SubsysConfigItem> subsysConfigList) {
        this.subsysConfigList = subsysConfigList != null ? subsysConfigList : new ArrayList<>();
    }

    /** Replaces the subsystem states last shown. */
    public void saveSubsysStates(List<SubsysInfo> states) {
        subsysStates.clear();
        if (states != null) {
            subsysStates.addAll(states);
        }
    }

    public List<SubsysInfo> getSubsysList() {
        return subsysStates;
    }

    /** Replaces the detectors last shown. */
    public void saveDetectors(List<DeviceInfo> list) {
        detectors.clear();
        if (list != null) {
            detectors.addAll(list);
        }
    }

    public List<DeviceInfo> getDeviceList() {
        return detectors;
    }

    /** The zones by id, as the last status read gave them. */
    public Map<Integer, ZoneStatusResp> getZoneMap() {
        return zoneMap;
    }

    public void clearOutputs() {
        outputs.clear();
    }

    /** Keeps an output's state by its id; a later one with the same id replaces it. */
    public void addOutput(OutputSearchResp.OutputResp output) {
        if (output != null) {
            outputs.put(output.id, output);
        }
    }

    /** The kept state of output id, or null. */
    public OutputSearchResp.OutputResp getOutputResp(Integer id) {
        return outputs.get(id);
    }

    public OutputSearchResp.OutputResp getOutputById(Integer id) {
        return outputs.get(id);
    }

    public void setRemotePermission(String deviceId, UserPermissionResp.RemotePermission permission) {
        remotePermissions.put(deviceId, permission);
    }

    public UserPermissionResp.RemotePermission getRemotePermission(String deviceId) {
        return remotePermissions.get(deviceId);
    }

    /** Forgets everything kept about the host and its user. */
    public void reset() {
        deviceId = "";
        username = null;
        password = null;
        userName = null;
        userType = null;
        isSubsysMode = false;
        subsysConfigList = new ArrayList<>();
        subsysStates.clear();
        detectors.clear();
        zoneMap.clear();
        outputs.clear();
        remotePermissions.clear();
    }
}
