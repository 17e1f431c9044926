/*
 * Holds the details of one site as a mutable data object that supports Java serialization, with
 * nested types for device counts, device statistics, permission templates, installer managers and
 * sharing information. The outer bean and the first four nested types expose their state only
 * through getters and setters, while the two sharing types expose public fields directly. No
 * method validates, copies or derives anything, so lists and nested objects are stored and
 * returned as the same references. A caller that changes a returned list therefore changes the
 * bean too, and every value reads back exactly as it was last set.
 */
package hik.business.os.convergence.model.bean;

import androidx.annotation.Nullable;

import hik.business.os.convergence.feature.site.create.constant.SiteSceneType;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level site record, made with the no-arg constructor and then filled through setters. Every
 * nested type below also implements Serializable, so none of them stops a bean from being
 * serialized.
 */
public class SiteDetailBean implements Serializable {
    private boolean admin;
    private String aggregationId;
    private boolean changed;
    /**
     * Starts as true rather than the Java default, so a bean that never had setCloudEnable called
     * reports cloud as enabled.
     */
    private boolean cloudEnable = true;
    private int delegateState;
    private List<DeviceCountsBean> deviceCounts;
    private DeviceStatisticsBean deviceStatistics;
    private boolean frozen;
    private String groupId;
    private int handoverState;
    private String hcShareAdminAccount;
    /**
     * Kept separately from hcShareAccount and never computed from it. A list with three entries
     * can sit beside a count of 0 unless both are set together.
     */
    private int hcShareAccountCount;
    private List<String> hcShareAccount;
    private List<HCPermissionTemplate> hcPermissionTemplate;
    private String id;
    private String installation;
    private List<InstallerManager> installerManagers;
    private String location;
    private int siteModel;
    private String siteName;
    private String siteNote;
    private String siteCity;
    private String siteOwnerAccount;
    private String siteOwnerEmail;
    private String siteOwnerName;
    private String siteOwnerPhone;
    private int shareModel;
    private int hcType;
    /**
     * Defaults to the type value of SiteSceneType.NoSelect, not to 0, so an unset scene reads as
     * that constant's value.
     */
    private int siteScene = SiteSceneType.NoSelect.getType();
    /**
     * Boxed Double with a non-null starting value. A fresh bean reads longitude 0.0 and latitude
     * 90.0 instead of null.
     */
    private Double longitude = 0.0;
    private Double latitude = 90.0;
    private String siteState;
    private String newTimeZoneId;
    private String siteTransferState;
    private String timeZone;
    private boolean timeSync;
    private String transmitter;
    private String siteDescription;
    private SharedInfoBean sharedInfo;
    private String siteStreet;

    /**
     * Leaves every field without an initializer at its Java default: null for references and boxed
     * values, 0 for ints, false for booleans. Only the four initialized fields start with other
     * values.
     */
    public SiteDetailBean() {
    }

    public String getAggregationId() {
        return this.aggregationId;
    }

    public int getDelegateState() {
        return this.delegateState;
    }

    /**
     * Returns the stored list itself, or null if it was never set. Nothing here builds an empty
     * list in its place.
     */
    public List<DeviceCountsBean> getDeviceCounts() {
        return this.deviceCounts;
    }

    public DeviceStatisticsBean getDeviceStatistics() {
        return this.deviceStatistics;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public int getHandoverState() {
        return this.handoverState;
    }

    public List<HCPermissionTemplate> getHcPermissionTemplate() {
        return this.hcPermissionTemplate;
    }

    /**
     * Returns the same list reference that was passed to setHcShareAccount. getHcShareAccountCount
     * does not follow changes made through it.
     */
    public List<String> getHcShareAccount() {
        return this.hcShareAccount;
    }

    /**
     * Returns only the value last given to setHcShareAccountCount, which may differ from the size
     * of getHcShareAccount.
     */
    public int getHcShareAccountCount() {
        return this.hcShareAccountCount;
    }

    public String getHcShareAdminAccount() {
        return this.hcShareAdminAccount;
    }

    public int getHcType() {
        return this.hcType;
    }

    public String getId() {
        return this.id;
    }

    public String getInstallation() {
        return this.installation;
    }

    public List<InstallerManager> getInstallerManagers() {
        return this.installerManagers;
    }

    /**
     * Can return null after setLatitude(null). Unboxing that result into a double throws
     * NullPointerException.
     */
    public Double getLatitude() {
        return this.latitude;
    }

    public String getLocation() {
        return this.location;
    }

    /**
     * Same boxing rule as getLatitude. Returns 0.0 until a setter replaces it, and null if null
     * was set.
     */
    public Double getLongitude() {
        return this.longitude;
    }

    public String getNewTimeZoneId() {
        return this.newTimeZoneId;
    }

    public int getShareModel() {
        return this.shareModel;
    }

    public SharedInfoBean getSharedInfo() {
        return this.sharedInfo;
    }

    public String getSiteCity() {
        return this.siteCity;
    }

    public String getSiteDescription() {
        return this.siteDescription;
    }

    public int getSiteModel() {
        return this.siteModel;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public String getSiteNote() {
        return this.siteNote;
    }

    public String getSiteOwnerAccount() {
        return this.siteOwnerAccount;
    }

    public String getSiteOwnerEmail() {
        return this.siteOwnerEmail;
    }

    public String getSiteOwnerName() {
        return this.siteOwnerName;
    }

    public String getSiteOwnerPhone() {
        return this.siteOwnerPhone;
    }

    /**
     * Returns the raw int. It is not checked against the values SiteSceneType defines.
     */
    public int getSiteScene() {
        return this.siteScene;
    }

    public String getSiteState() {
        return this.siteState;
    }

    public String getSiteStreet() {
        return this.siteStreet;
    }

    public String getSiteTransferState() {
        return this.siteTransferState;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public String getTransmitter() {
        return this.transmitter;
    }

    public boolean isAdmin() {
        return this.admin;
    }

    public boolean isChanged() {
        return this.changed;
    }

    public boolean isCloudEnable() {
        return this.cloudEnable;
    }

    public boolean isFrozen() {
        return this.frozen;
    }

    public boolean isTimeSync() {
        return this.timeSync;
    }

    /**
     * This setter and those that follow only assign the argument. None checks ranges, rejects null
     * or keeps related fields such as the share account list and count in step.
     */
    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setAggregationId(String aggregationId) {
        this.aggregationId = aggregationId;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * Passing false is the only way to move off the default of true.
     */
    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public void setDelegateState(int delegateState) {
        this.delegateState = delegateState;
    }

    public void setDeviceCounts(List<DeviceCountsBean> deviceCounts) {
        this.deviceCounts = deviceCounts;
    }

    public void setDeviceStatistics(DeviceStatisticsBean deviceStatistics) {
        this.deviceStatistics = deviceStatistics;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHandoverState(int handoverState) {
        this.handoverState = handoverState;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show up through
     * getHcPermissionTemplate.
     */
    public void setHcPermissionTemplate(List<HCPermissionTemplate> hcPermissionTemplate) {
        this.hcPermissionTemplate = hcPermissionTemplate;
    }

    public void setHcShareAccount(List<String> hcShareAccount) {
        this.hcShareAccount = hcShareAccount;
    }

    /**
     * Does not touch hcShareAccount. Callers that change the list must update this count
     * themselves if the two should agree.
     */
    public void setHcShareAccountCount(int hcShareAccountCount) {
        this.hcShareAccountCount = hcShareAccountCount;
    }

    public void setHcShareAdminAccount(String hcShareAdminAccount) {
        this.hcShareAdminAccount = hcShareAdminAccount;
    }

    public void setHcType(int hcType) {
        this.hcType = hcType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstallation(String installation) {
        this.installation = installation;
    }

    public void setInstallerManagers(List<InstallerManager> installerManagers) {
        this.installerManagers = installerManagers;
    }

    /**
     * Accepts null and any double, including values outside the usual latitude span. No clamping
     * or rejection takes place.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Same as setLatitude: null and any value are stored unchanged.
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setNewTimeZoneId(String newTimeZoneId) {
        this.newTimeZoneId = newTimeZoneId;
    }

    public void setShareModel(int shareModel) {
        this.shareModel = shareModel;
    }

    public void setSharedInfo(SharedInfoBean sharedInfo) {
        this.sharedInfo = sharedInfo;
    }

    public void setSiteCity(String siteCity) {
        this.siteCity = siteCity;
    }

    public void setSiteDescription(String siteDescription) {
        this.siteDescription = siteDescription;
    }

    public void setSiteModel(int siteModel) {
        this.siteModel = siteModel;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSiteNote(String siteNote) {
        this.siteNote = siteNote;
    }

    public void setSiteOwnerAccount(String siteOwnerAccount) {
        this.siteOwnerAccount = siteOwnerAccount;
    }

    public void setSiteOwnerEmail(String siteOwnerEmail) {
        this.siteOwnerEmail = siteOwnerEmail;
    }

    public void setSiteOwnerName(String siteOwnerName) {
        this.siteOwnerName = siteOwnerName;
    }

    public void setSiteOwnerPhone(String siteOwnerPhone) {
        this.siteOwnerPhone = siteOwnerPhone;
    }

    /**
     * Any int is stored, including values that match no SiteSceneType constant.
     */
    public void setSiteScene(int siteScene) {
        this.siteScene = siteScene;
    }

    public void setSiteState(String siteState) {
        this.siteState = siteState;
    }

    public void setSiteStreet(String siteStreet) {
        this.siteStreet = siteStreet;
    }

    public void setSiteTransferState(String siteTransferState) {
        this.siteTransferState = siteTransferState;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTransmitter(String transmitter) {
        this.transmitter = transmitter;
    }

    /**
     * One count paired with an int type code. Nothing stops two entries in a bean's deviceCounts
     * list from sharing a type.
     */
    public static class DeviceCountsBean implements Serializable {
        private int count;
        private int type;

        public int getCount() {
            return this.count;
        }

        public int getType() {
            return this.type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Two independent counters. Nothing keeps normal at or below total, so a caller working out a
     * ratio such as 3 of 5 must guard against total being 0.
     */
    public static class DeviceStatisticsBean implements Serializable {
        private int normal;
        private int total;

        public int getNormal() {
            return this.normal;
        }

        public int getTotal() {
            return this.total;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * Template entry whose selected flag can be changed in place. Flipping it on an element
     * returned by getHcPermissionTemplate changes the bean that owns the list.
     */
    public static class HCPermissionTemplate implements Serializable {
        private int code;
        private String pageDisplay;
        private boolean selected;

        public int getCode() {
            return this.code;
        }

        public String getPageDisplay() {
            return this.pageDisplay;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setPageDisplay(String pageDisplay) {
            this.pageDisplay = pageDisplay;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Installer contact data held as plain strings. Each starts as null, and none is checked or
     * formatted.
     */
    public static class InstallerManager implements Serializable {
        private String installerAvatarUrl;
        private String installerEmail;
        private String installerFirstName;
        private String installerId;
        private String installerLastName;
        private String installerPhone;

        public String getInstallerAvatarUrl() {
            return this.installerAvatarUrl;
        }

        public String getInstallerEmail() {
            return this.installerEmail;
        }

        public String getInstallerFirstName() {
            return this.installerFirstName;
        }

        public String getInstallerId() {
            return this.installerId;
        }

        public String getInstallerLastName() {
            return this.installerLastName;
        }

        public String getInstallerPhone() {
            return this.installerPhone;
        }

        public void setInstallerAvatarUrl(String installerAvatarUrl) {
            this.installerAvatarUrl = installerAvatarUrl;
        }

        public void setInstallerEmail(String installerEmail) {
            this.installerEmail = installerEmail;
        }

        public void setInstallerFirstName(String installerFirstName) {
            this.installerFirstName = installerFirstName;
        }

        public void setInstallerId(String installerId) {
            this.installerId = installerId;
        }

        public void setInstallerLastName(String installerLastName) {
            this.installerLastName = installerLastName;
        }

        public void setInstallerPhone(String installerPhone) {
            this.installerPhone = installerPhone;
        }
    }

    /**
     * Public-field holder without accessors. The primitive fields inDate and shareType read 0 when
     * unset, while the three annotated fields may be null.
     */
    public static class SharedInfoBean implements Serializable {
        public int inDate;
        @Nullable
        public ShareCompanyBean shareFromCompany;
        /**
         * Boxed so that a missing state (null) can be told apart from a state of 0. Unboxing
         * without a null check throws NullPointerException.
         */
        @Nullable
        public Integer shareState;
        /**
         * May be null just like shareFromCompany, so each side of a share has to be checked on its
         * own.
         */
        @Nullable
        public ShareCompanyBean shareToCompany;
        public int shareType;
    }

    /**
     * Company and contact details for one side of a share. Every field is a public String with no
     * annotation, is null until assigned and is not validated.
     */
    public static class ShareCompanyBean implements Serializable {
        public String address;
        public String companyId;
        public String companyName;
        public String email;
        public String firstName;
        public String lastName;
        public String phone;
        public String street;
    }
}
