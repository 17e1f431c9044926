/*
 * Serializable data holder for one site in the site list: name, address parts, owner and installer
 * contact details, group id, delegation and transfer states, flags, and device counts. Two nested
 * Serializable types carry per-type device counts and a normal/total device summary. Most members
 * are plain accessors; getId and getSiteStreetAddress are the ones that derive a value. The list
 * adapter picks a row layout from delegateState and siteName, and the row holders read the
 * transfer state, statistics and street address to fill their views.
 */
package hik.business.os.convergence.site.list.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SiteModel implements Serializable {

    /**
     * Read through getId, which turns null into "" so callers never receive a null id.
     */
    private String id;
    /**
     * 站点名称
     */
    private String siteName;
    /**
     * 站点状态
     */
    private String siteState;
    /**
     * 站点位置
     */
    private String location;
    /**
     * 站点简介
     */
    private String siteDescription;

    /**
     * 站点所属城市
     */
    private String siteCity;

    /**
     * 站点所属街道
     */
    private String siteStreet;

    private String siteOwnerName;

    private String siteOwnerEmail;

    private String siteOwnerPhone;

    /**
     * Shown as "ID:<groupId>" in the permission rows, and passed to the group-id click listener
     * when the re-apply text is tapped.
     */
    private String groupId;

    private String installerId;

    /**
     * When null, the list row shows zero devices and hides the abnormal count; otherwise it shows
     * the total and total minus normal.
     */
    private DeviceStatisticsModel deviceStatistics;

    /**
     * Both nested types implement Serializable so that serializing a SiteModel does not fail on
     * these fields; the List instance stored here must also be a serializable implementation.
     */
    private List<DeviceCountsModel> deviceCounts;

    private String installerFirstName;

    private String installerLastName;

    private String installerEmail;

    private String installerPhone;

    private String installerAvatarUrl;

    private String timeZone;

    /**
     * Compared as the strings "0", "1" and "2" by the site row, which then shows a fixed status
     * text instead of the owner name.
     */
    private String siteTransferState;


    private int inviteResultStatus; // 邀请结果状态
    private boolean isSupportSendSms; //是否支持短信功能
    private boolean frozen;

    /**
     * 记录数据是否发生变化
     */
    private boolean changed;

    private String siteOwnerAccount;
    /**
     * 启用云账号
     */
    private boolean cloudEnable;

    /**
     * 时间同步
     */
    private boolean timeSync;
    /**
     * 站点模式
     */
    private int siteMode;

    /**
     * 委托状态
     */
    private int delegateState;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * Pairs a device type code with the number of devices of that type, held in the deviceCounts
     * list.
     */
    public static class DeviceCountsModel implements Serializable{
        private int count;
        private int type;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Device summary of total and normal counts; the site row derives the abnormal figure as total
     * minus normal, e.g. total 10 and normal 7 give 3.
     */
    public static class DeviceStatisticsModel implements Serializable{
        private int normal;
        private int total;

        public int getNormal() {
            return normal;
        }

        public void setNormal(int normal) {
            this.normal = normal;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public int getInviteResultStatus() {
        return inviteResultStatus;
    }

    public void setInviteResultStatus(int inviteResultStatus) {
        this.inviteResultStatus = inviteResultStatus;
    }

    public boolean isSupportSendSms() {
        return isSupportSendSms;
    }

    public void setSupportSendSms(boolean supportSendSms) {
        isSupportSendSms = supportSendSms;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSiteStreet() {
        return siteStreet;
    }

    public void setSiteStreet(String siteStreet) {
        this.siteStreet = siteStreet;
    }

    public String getSiteCity() {
        return siteCity;
    }

    public void setSiteCity(String siteCity) {
        this.siteCity = siteCity;
    }

    public String getSiteState() {
        return siteState;
    }

    public void setSiteState(String siteState) {
        this.siteState = siteState;
    }

    /**
     * The list adapter maps this value to a view type: 0, 2 and 5 use the plain row; 1, 3 and 4
     * use the permission row, or its no-name variant when siteName is empty; 6 uses the add-site
     * row; any other value falls back to the plain row.
     */
    public int getDelegateState() {
        return delegateState;
    }

    public void setDelegateState(int delegateState) {
        this.delegateState = delegateState;
    }

    /**
     * A null id comes back as "", so string use and comparisons need no null check.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getInstallerId() {
        return installerId;
    }

    public void setInstallerId(String installerId) {
        this.installerId = installerId;
    }

    public String getInstallerPhone() {
        return installerPhone;
    }

    public void setInstallerPhone(String installerPhone) {
        this.installerPhone = installerPhone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSiteDescription() {
        return siteDescription;
    }

    public void setSiteDescription(String siteDescription) {
        this.siteDescription = siteDescription;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteOwnerName() {
        return siteOwnerName;
    }

    public void setSiteOwnerName(String siteOwnerName) {
        this.siteOwnerName = siteOwnerName;
    }

    public String getSiteOwnerEmail() {
        return siteOwnerEmail;
    }

    public void setSiteOwnerEmail(String siteOwnerEmail) {
        this.siteOwnerEmail = siteOwnerEmail;
    }

    public String getSiteOwnerPhone() {
        return siteOwnerPhone;
    }

    public void setSiteOwnerPhone(String siteOwnerPhone) {
        this.siteOwnerPhone = siteOwnerPhone;
    }

    public String getSiteTransferState() {
        return siteTransferState;
    }

    public void setSiteTransferState(String siteTransferState) {
        this.siteTransferState = siteTransferState;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public List<DeviceCountsModel> getDeviceCountsModel() {
        return deviceCounts;
    }

    public void setDeviceCountsModel(List<DeviceCountsModel> deviceCounts) {
        this.deviceCounts = deviceCounts;
    }

    public String getInstallerFirstName() {
        return installerFirstName;
    }

    public void setInstallerFirstName(String installerFirstName) {
        this.installerFirstName = installerFirstName;
    }

    public String getInstallerLastName() {
        return installerLastName;
    }

    public void setInstallerLastName(String installerLastName) {
        this.installerLastName = installerLastName;
    }

    public DeviceStatisticsModel getDeviceStatistics() {
        return deviceStatistics;
    }

    public void setDeviceStatistics(DeviceStatisticsModel deviceStatistics) {
        this.deviceStatistics = deviceStatistics;
    }

    public String getSiteOwnerAccount() {
        return siteOwnerAccount;
    }

    public void setSiteOwnerAccount(String siteOwnerAccount) {
        this.siteOwnerAccount = siteOwnerAccount;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * 获取站点街道地址：location,street city,state
     *
     * @return 站点街道地址
     */
    public String getSiteStreetAddress() {
        // Starts from location, or from "" when it is null or empty, so the result is never null.
        String address = TextUtils.isEmpty(getLocation()) ? "" : getLocation();
        String street = getSiteStreet();
        // Street is joined with a comma, city with a space and state with a comma; an empty part
        // is skipped together with its separator.
        if (!TextUtils.isEmpty(street)) {
            address = TextUtils.isEmpty(address) ? street : address + "," + street;
        }
        String city = getSiteCity();
        if (!TextUtils.isEmpty(city)) {
            address = TextUtils.isEmpty(address) ? city : address + " " + city;
        }
        // Example: location "Block A", street "Main St", city "Springfield" and state "IL" give
        // "Block A,Main St Springfield,IL". With only city and state set, the result is
        // "Springfield,IL". With all four empty, it is "".
        return TextUtils.isEmpty(getSiteState()) ? address
                : TextUtils.isEmpty(address) ? getSiteState() : address + "," + getSiteState();
    }

    public int getSiteMode() {
        return siteMode;
    }

    public void setSiteMode(int siteMode) {
        this.siteMode = siteMode;
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public boolean isTimeSync() {
        return timeSync;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }
}
