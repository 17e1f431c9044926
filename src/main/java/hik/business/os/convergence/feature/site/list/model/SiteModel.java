/*
 * Holds one site's data as a Serializable bean that Gson can fill, using @SerializedName where the
 * JSON key differs from the field name. Most members are plain getters and setters over private
 * fields. A few methods derive answers from several fields: hosting status from delegateState,
 * share origin and collaboration from shareInfo and siteMode, a repository key from groupId, and a
 * single address string from four location fields. Three nested Serializable types hold installer
 * managers, per-type device counts and the deprecated device statistics. No call order is needed,
 * because each method reads only the fields as they stand at that moment.
 */
package hik.business.os.convergence.feature.site.list.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import ezpm.util6.StringUtils;
import hik.business.os.convergence.constant.SiteDelegateState;

import hik.business.os.convergence.feature.site.create.constant.SiteSceneType;
import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission;
import hik.business.os.convergence.feature.site.invite.model.TransMode;
import hik.business.os.convergence.model.repository.KeyModel;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * KeyModel is satisfied through getKey, which returns groupId rather than id. Java serialization
 * of a SiteModel also walks its nested objects, which is why InstallerManager, DeviceCountsModel
 * and DeviceStatisticsModel are all Serializable too.
 */
public class SiteModel implements Serializable, KeyModel {
    /**
     * Starts as an immutable empty list, so getInstallerManagers gives a non-null list until
     * setInstallerManagers stores something else. Callers must not add to this default list,
     * because Collections.emptyList rejects changes.
     */
    private List<InstallerManager> installerManagers = Collections.emptyList();
    private boolean admin;
    private String companyName;
    private String id;
    private String siteName;
    private int delegateState;
    /**
     * Defaults to the NoSelect scene's int value instead of 0. A site whose data never sets a
     * scene therefore reads as NoSelect.
     */
    private int siteScene = SiteSceneType.NoSelect.getType();

    private boolean isSupportSendSms;

    private String groupId;
    private String location;

    private String siteState;
    private String siteStreet;
    private String siteTransferState;
    private String siteOwnerName;
    private String siteOwnerPhone;
    private String siteOwnerEmail;
    private String siteOwnerAccount;
    private String siteDescription;
    /**
     * The coordinates are boxed Doubles, so setters may store null and callers that unbox them
     * must allow for that. Until set, they start at 0.0 for longitude and 90.0 for latitude.
     */
    private Double longitude = 0.0d;
    private Double latitude = 90.0d;
    private String siteCity;
    private String siteNote;
    private boolean frozen;
    private List<DeviceCountsModel> deviceCounts;

    private List<AX2RemotePermission> hcPermissionTemplate;
    private HCBPermissionModel hcbPermission;
    private String timeZone;
    private String newTimeZoneId;
    private boolean timeSync;
    private int handoverState;
    private boolean changed;
    private boolean allPermission;
    private String thirdCompanyName;
    private int systemType;
    private int hcShareAccountCount;
    private int hcType;

    /**
     * Gson fills this field from the JSON key "siteModel". It is separate from the shareModel and
     * mode fields, and it is the value isShareCollaboration compares against TransMode.Share.
     */
    @SerializedName("siteModel")
    private int siteMode;
    private String hcShareAdminAccount;
    /**
     * Gson fills this field from the JSON key "sharedInfo". It stays null when the key is missing,
     * which is why every share predicate below checks for null before reading the share type.
     */
    @SerializedName("sharedInfo")
    private ShareInfoModel shareInfo;

    /**
     * This field has no access modifier, so classes in the same package can read and write it
     * directly, bypassing the accessors.
     */
    String systemSceneCustom;
    private int shareModel;

    private int mode;

    private String installation;
    private String transmitter;
    private String siteRemark;
    private String aggregationId;

    private boolean cloudEnable;
    private int inviteResultStatus;

    @Nullable
    public String getSystemSceneCustom() {
        return systemSceneCustom;
    }

    @Nullable
    public ShareInfoModel getShareInfo() {
        return shareInfo;
    }

    @NonNull
    public String getId() {
        // A null id is turned into an empty string to keep the @NonNull promise. As a result,
        // callers cannot tell an id that was never set from one that was set to "".
        return id == null ? "" : id;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getHcType() {
        return hcType;
    }

    public void setHcType(int hcType) {
        this.hcType = hcType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public int getSiteScene() {
        return siteScene;
    }

    public void setSiteScene(int siteScene) {
        this.siteScene = siteScene;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSiteState() {
        return siteState;
    }

    public void setSiteState(String siteState) {
        this.siteState = siteState;
    }

    public String getSiteStreet() {
        return siteStreet;
    }

    public void setSiteStreet(String siteStreet) {
        this.siteStreet = siteStreet;
    }

    public String getSiteTransferState() {
        return siteTransferState;
    }

    public void setSiteTransferState(String siteTransferState) {
        this.siteTransferState = siteTransferState;
    }

    public String getSiteOwnerName() {
        return siteOwnerName;
    }

    public void setSiteOwnerName(String siteOwnerName) {
        this.siteOwnerName = siteOwnerName;
    }

    public String getSiteOwnerPhone() {
        return siteOwnerPhone;
    }

    public void setSiteOwnerPhone(String siteOwnerPhone) {
        this.siteOwnerPhone = siteOwnerPhone;
    }

    public String getSiteOwnerEmail() {
        return siteOwnerEmail;
    }

    public void setSiteOwnerEmail(String siteOwnerEmail) {
        this.siteOwnerEmail = siteOwnerEmail;
    }

    public String getSiteOwnerAccount() {
        return siteOwnerAccount;
    }

    public void setSiteOwnerAccount(String siteOwnerAccount) {
        this.siteOwnerAccount = siteOwnerAccount;
    }

    public String getSiteDescription() {
        return siteDescription;
    }

    public void setSiteDescription(String siteDescription) {
        this.siteDescription = siteDescription;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getSiteCity() {
        return siteCity;
    }

    public void setSiteCity(String siteCity) {
        this.siteCity = siteCity;
    }

    public String getSiteNote() {
        return siteNote;
    }

    public void setSiteNote(String siteNote) {
        this.siteNote = siteNote;
    }

    /**
     * This setter and setDeviceCounts write the same deviceCounts field, so a list stored through
     * either one is returned by both getDeviceCountsModel and getDeviceCounts.
     */
    public void setDeviceCountsModel(List<DeviceCountsModel> deviceCounts) {
        this.deviceCounts = deviceCounts;
    }

    public List<DeviceCountsModel> getDeviceCountsModel() {
        return deviceCounts;
    }

    /**
     * The deprecated statistics accessors use the separate deviceStatistics field, declared
     * further down after InstallerManager. That field is null until this setter runs, and it never
     * changes with deviceCounts.
     */
    @Deprecated
    public void setDeviceStatistics(DeviceStatisticsModel deviceStatistics) {
        this.deviceStatistics = deviceStatistics;
    }

    @Deprecated
    public DeviceStatisticsModel getDeviceStatistics() {
        return deviceStatistics;
    }

    public List<DeviceCountsModel> getDeviceCounts() {
        return deviceCounts;
    }

    public List<AX2RemotePermission> getHcPermissionTemplate() {
        return hcPermissionTemplate;
    }

    public void setHcPermissionTemplate(List<AX2RemotePermission> hcPermissionTemplate) {
        this.hcPermissionTemplate = hcPermissionTemplate;
    }

    public HCBPermissionModel getHcbPermission() {
        return hcbPermission;
    }

    public void setHcbPermission(HCBPermissionModel hcbPermission) {
        this.hcbPermission = hcbPermission;
    }

    public void setDeviceCounts(List<DeviceCountsModel> deviceCounts) {
        this.deviceCounts = deviceCounts;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getNewTimeZoneId() {
        return newTimeZoneId;
    }

    public void setNewTimeZoneId(String newTimeZoneId) {
        this.newTimeZoneId = newTimeZoneId;
    }

    public boolean isTimeSync() {
        return timeSync;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public List<InstallerManager> getInstallerManagers() {
        return installerManagers;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isAllPermission() {
        return allPermission;
    }

    public void setAllPermission(boolean allPermission) {
        this.allPermission = allPermission;
    }

    /**
     * Leaves the meaning of the raw delegateState code to SiteDelegateState.isDelegated, so this
     * class needs no change if that mapping changes. getDelegateState still returns the unmapped
     * int.
     */
    public boolean isHosted() {
        return SiteDelegateState.isDelegated(delegateState);
    }

    public int getDelegateState() {
        return delegateState;
    }

    public void setDelegateState(int delegateState) {
        this.delegateState = delegateState;
    }

    public int getHandoverState() {
        return handoverState;
    }

    public void setHandoverState(int handoverState) {
        this.handoverState = handoverState;
    }

    public String getHcShareAdminAccount() {
        return hcShareAdminAccount;
    }

    public void setHcShareAdminAccount(String hcShareAdminAccount) {
        this.hcShareAdminAccount = hcShareAdminAccount;
    }

    public int getHcShareAccountCount() {
        return hcShareAccountCount;
    }

    public void setHcShareAccountCount(int hcShareAccountCount) {
        this.hcShareAccountCount = hcShareAccountCount;
    }

    /**
     * Returns false when shareInfo is null; otherwise it returns true only for the ARC_SHARE_FROM
     * type.
     */
    public boolean isFromArcShare() {
        return shareInfo != null && shareInfo.getShareType() == ShareType.ARC_SHARE_FROM;
    }

    /**
     * Works like isFromArcShare, but matches only the CAT_SHARE_FROM type.
     */
    public boolean isFromCatShare() {
        return shareInfo != null && shareInfo.getShareType() == ShareType.CAT_SHARE_FROM;
    }

    /**
     * Gives the same result as isFromArcShare() || isFromCatShare(). For example, a null shareInfo
     * gives false, an ARC_SHARE_FROM type gives true, and any other type gives false.
     */
    public boolean isFromShare() {
        return shareInfo != null && (shareInfo.getShareType() == ShareType.ARC_SHARE_FROM
                || shareInfo.getShareType() == ShareType.CAT_SHARE_FROM);
    }

    /**
     * Both conditions must hold. For example, a CAT share with siteMode equal to TransMode.Share's
     * value gives true, while an ARC share with the same siteMode gives false because
     * isFromCatShare fails first.
     */
    public boolean isShareCollaboration() {
        return isFromCatShare() && siteMode == TransMode.Share.getValue();
    }

    public int getShareModel() {
        return shareModel;
    }

    public void setShareModel(int shareModel) {
        this.shareModel = shareModel;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSiteMode() {
        return siteMode;
    }

    public void setSiteMode(int siteMode) {
        this.siteMode = siteMode;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getThirdCompanyName() {
        return thirdCompanyName;
    }

    public void setThirdCompanyName(String thirdCompanyName) {
        this.thirdCompanyName = thirdCompanyName;
    }

    public String getInstallation() {
        return installation;
    }

    public String getTransmitter() {
        return transmitter;
    }

    public void setInstallation(String installation) {
        this.installation = installation;
    }

    public void setTransmitter(String transmitter) {
        this.transmitter = transmitter;
    }

    public String getSiteRemark() {
        return siteRemark;
    }

    public void setSiteRemark(String siteRemark) {
        this.siteRemark = siteRemark;
    }

    public String getAggregationId() {
        return aggregationId;
    }

    /**
     * The boolean field is named isSupportSendSms, so this setter assigns to it without this. The
     * getter below keeps the usual is-prefix name.
     */
    public void setSupportSendSms(boolean supportSendSms) {
        isSupportSendSms = supportSendSms;
    }

    public boolean isSupportSendSms() {
        return isSupportSendSms;
    }

    public void setInstallerManagers(List<InstallerManager> installerManagers) {
        this.installerManagers = installerManagers;
    }

    public void setAggregationId(String aggregationId) {
        this.aggregationId = aggregationId;
    }

    public void setSystemSceneCustom(String systemSceneCustom) {
        this.systemSceneCustom = systemSceneCustom;
    }

    public void setShareInfo(ShareInfoModel shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setInviteResultStatus(int inviteResultStatus) {
        this.inviteResultStatus = inviteResultStatus;
    }

    public int getInviteResultStatus() {
        return inviteResultStatus;
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    /**
     * The repository key is groupId, not id, so two sites with the same groupId produce equal
     * keys. Changing groupId after storing a site changes the key it reports.
     */
    @NonNull
    @Override
    public String getKey() {
        return groupId;
    }

    /**
     * Calls the getters, not the raw fields, and passes the parts in the order location, street,
     * city, state. That order decides how the comma-joined address reads. Any blank-part handling
     * comes from StringUtils.joinWithComma.
     */
    public String getSiteStreetAddress() {
        return StringUtils.joinWithComma(getLocation(), getSiteStreet(), getSiteCity(), getSiteState());
    }

    /**
     * Describes one entry of the outer site's installerManagers list. Its six string fields have
     * no defaults, so each one is null until set.
     */
    public static class InstallerManager implements Serializable {
        private String installerFirstName;
        private String installerPhone;
        private String installerLastName;
        private String installerAvatarUrl;
        private String installerId;
        private String installerEmail;

        public String getInstallerFirstName() {
            return installerFirstName;
        }

        public void setInstallerFirstName(String installerFirstName) {
            this.installerFirstName = installerFirstName;
        }

        public String getInstallerPhone() {
            return installerPhone;
        }

        public void setInstallerPhone(String installerPhone) {
            this.installerPhone = installerPhone;
        }

        public String getInstallerLastName() {
            return installerLastName;
        }

        public String getInstallerId() {
            return installerId;
        }

        public void setInstallerId(String installerId) {
            this.installerId = installerId;
        }

        public void setInstallerLastName(String installerLastName) {
            this.installerLastName = installerLastName;
        }

        public String getInstallerAvatarUrl() {
            return installerAvatarUrl;
        }

        public void setInstallerAvatarUrl(String installerAvatarUrl) {
            this.installerAvatarUrl = installerAvatarUrl;
        }

        public String getInstallerEmail() {
            return installerEmail;
        }

        public void setInstallerEmail(String installerEmail) {
            this.installerEmail = installerEmail;
        }
    }

    /**
     * Declared after the nested InstallerManager class but still an ordinary instance field. Only
     * the deprecated accessors use it, and it starts as null because it has no initializer.
     */
    private DeviceStatisticsModel deviceStatistics;

    /**
     * Holds one device type's totals for a site. Nothing here ties offlineCount to count, so a
     * caller working out online devices as count minus offlineCount must guard against a negative
     * result.
     */
    public static class DeviceCountsModel implements Serializable {
        private int count;
        private int type;
        private int offlineCount;

        public int getCount() {
            return count;
        }

        public int getOfflineCount() {
            return offlineCount;
        }

        public int getType() {
            return type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setOfflineCount(int offlineCount) {
            this.offlineCount = offlineCount;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A deprecated per-site summary with a total and a normal count. Neither setter checks the
     * other value, so normal may exceed total if the source data says so.
     */
    public static class DeviceStatisticsModel implements Serializable {
        private int total;
        private int normal;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }
    }

}
