package app.util4;

import android.text.TextUtils;

import app.device2.InstallerPermissionInfo;

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo;
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo;
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem;
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp;
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Process-wide mutable state for the current device, reached through getInstance.
 */
public final class DeviceConfigCache {
    public static volatile DeviceConfigCache instance;
    public int selectedIndex;
    /** The current device's serial: the key of remotePermissions. */
    public String currentKey;
    public boolean isLoaded;
    /** The device info's remote-update condition (isSupportAlarm), set on each status load. */
    public boolean isOnline;
    /** Set when the current device is an AX Hybrid PRO; false until a caller sets it. */
    public boolean isHybridDevice;
    /** The device info's hosted flag (hasApMode), set on each status load. */
    public boolean isReady;
    public String deviceName;
    public String deviceSerial;
    public String deviceModel;
    public MessageSendPhoneAdvancedInfo.PhoneAdvanced phoneAdvanced;
    /** The phone notice page's zone-alarm event interval filter, in minutes (0 when not set). */
    public int selectedChannel;
    public int permissionLevel;
    public OutputInfo outputInfo;
    public String tempName;
    public String extraInfo;
    /** The device info's online-upgrade support (isEncrypted), set on each status load. */
    public boolean isLoggedIn;
    public boolean isRefreshing;
    /** Read as the device status presenter's cloud flag (isCloudEnabled); no file sets it, so false. */
    public boolean isAreaId;
    /** Whether the current panel is reached locally (UserDetailPresenter); no file sets it, so false. */
    public boolean isLocalDev;
    /** The current device's firmware version, read by the upgrade check (UpgradeCheckSource); no file sets it, so null. */
    private String firmwareVersion;
    /** Set from the device info's flag on each status load; cleared by clearPendingData. */
    public boolean hasPendingChanges = false;
    public final HashMap configCache = new HashMap<>();
    /** Device id to that device's info, kept across screens. */
    public final HashMap keyMap;
    /** Device id to the installer permission last loaded for it. */
    public final HashMap<String, InstallerPermissionInfo> installerPermissions;
    public List<SubsysConfigItem> subsysList;
    /** The host's subsystems as last loaded by the main screen (cleared and refilled there). */
    public final ArrayList<SubsysInfo> subList;
    public final HashMap remotePermissions;
    public final HashMap eventCache;
    public final ArrayList sectionList;
    public final ArrayList queueList;
    public final ArrayList taskList;

    public DeviceConfigCache() {
        keyMap = new HashMap<>();
        new HashMap<>();
        installerPermissions = new HashMap<>();
        subsysList = new ArrayList<>();
        new HashMap<>();
        subList = new ArrayList<>();
        remotePermissions = new HashMap<>();
        eventCache = new HashMap<>();
        new HashMap<>();
        sectionList = new ArrayList<>();
        queueList = new ArrayList<>();
        taskList = new ArrayList<>();
    }

    public static DeviceConfigCache getInstance() {
        if (instance == null) {
            synchronized (DeviceConfigCache.class) {
                if (instance == null) {
                    instance = new DeviceConfigCache();
                }
            }
        }
        return instance;
    }

    /**
     * Resets the per-session lists, temp name and permission level; the caches, remotePermissions,
     * device fields and currentKey are kept.
     */
    /**
     * Drops the alarm host's cached configuration for the given list. Its body is empty: the
     * shrinker removed the other calls to it (SirenSettingCallback, DeviceActionSubscriber keep only
     * the getInstance() receiver), which it does for a method that does nothing.
     */
    public final void removeAxiom2ConfigCache(List<?> list) {
    }

    public final void clearPendingData() {
        subList.clear();
        sectionList.clear();
        queueList.clear();
        taskList.clear();
        subsysList.clear();
        tempName = null;
        hasPendingChanges = false;
        permissionLevel = 0;
    }

    /**
     * Keyed by currentKey; returns null when the current device has no entry.
     */
    public final UserPermissionResp.RemotePermission getRemotePermission() {
        return (UserPermissionResp.RemotePermission) remotePermissions.get(currentKey);
    }

    /**
     * Drops the current device's cached remote permission so that the next status load puts a
     * fresh one (the status presenter calls it for level 4 and up before it changes the cloud
     * admin's permission template; the body is taken from that call site and the name).
     */
    public final void refreshPermission() {
        remotePermissions.remove(currentKey);
    }

    public final String getFirmwareVersion() {
        return firmwareVersion;
    }

    public final String getCurrentKeyOrEmpty() {
        if (TextUtils.isEmpty(currentKey)) {
            return "";
        }
        return currentKey;
    }

    public final ArrayList getQueue() {
        return queueList;
    }

    /**
     * Returns the first item whose subsystem id equals id, skipping items with a null subsystem or
     * id; null when none match.
     */
    public final SubsysConfigItem findSubsysItem(int id) {
        for (SubsysConfigItem item : subsysList) {
            if (item.getSubSys() != null && item.getSubSys().getId() != null && item.getSubSys().getId().intValue() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Null means either no match or a matching item whose name is null.
     */
    public final String findSubsysName(int id) {
        for (SubsysConfigItem item : subsysList) {
            if (item.getSubSys() != null && item.getSubSys().getId() != null && item.getSubSys().getId().intValue() == id) {
                return item.getSubSys().getName();
            }
        }
        return null;
    }

    public final String getDeviceNameOrEmpty() {
        if (TextUtils.isEmpty(deviceName)) {
            return "";
        }
        return deviceName;
    }

    public final String getTempNameOrEmpty() {
        if (!TextUtils.isEmpty(tempName)) {
            return tempName;
        }
        return "";
    }

    /**
     * 0 means unset, as after clearPendingData.
     */
    public final boolean hasPermissionLevel() {
        return permissionLevel > 0;
    }

    // Takes the first of the digits 1 to 5 found in the text as the level
    public final void parsePermissionLevel(String deviceType) {
        // Digits are checked in order 1 to 5, so the lowest present wins: "51" gives 1. With no
        // digit the level is unchanged; null throws.
        if (deviceType.contains("1")) {
            permissionLevel = 1;
            return;
        }
        if (deviceType.contains("2")) {
            permissionLevel = 2;
            return;
        }
        if (deviceType.contains("3")) {
            permissionLevel = 3;
        } else if (deviceType.contains("4")) {
            permissionLevel = 4;
        } else if (deviceType.contains("5")) {
            permissionLevel = 5;
        }
    }
}
