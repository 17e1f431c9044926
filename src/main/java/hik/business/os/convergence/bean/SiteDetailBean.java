/*
 * Holds the details of one site in one bean. These cover its id and group, time zone and time
 * sync, description and address parts, installer and owner contact data, and delegation and
 * transfer states. It also holds per-type device counts, overall device statistics and several
 * flags. There are no JSON annotations, so any bean-based mapper takes its keys from the getter
 * and setter names, with boolean getters such as isFrozen giving frozen. The class and both nested
 * types implement Serializable, so a whole instance, including its nested list and statistics, can
 * be written with Java serialization.
 */
package hik.business.os.convergence.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a member changes that value, and instances serialized before the change can
 * then no longer be read back.
 */
public class SiteDetailBean implements Serializable {

    private String groupId;
    private String id;

    /**
     * The time zone is kept as a raw string. Nothing in this class parses or checks it.
     */
    private String timeZone;
    /**
     * Defaults to false until set.
     */
    private boolean timeSync;
    private String siteDescription;
    private String siteName;
    private String location;
    private String installerPhone;
    private String installerEmail;
    private String installerFirstName;
    private String installerLastName;
    /**
     * An int code that defaults to 0 when never set. The meaning of each value is not defined in
     * this class.
     */
    private int delegateState;

    /**
     * For Java serialization to succeed, the List implementation stored here must itself be
     * serializable, not just its DeviceCountsBean elements.
     */
    private List<DeviceCountsBean> deviceCounts;
    /**
     * Stays null until set. Callers reading the normal or total counts through it must check for
     * null first.
     */
    private DeviceStatisticsBean deviceStatistics;
    private String siteStreet;
    private String siteOwnerPhone;
    private String installerId;
    private String installerAvatarUrl;
    private String siteOwnerEmail;
    /**
     * Kept as a plain string with no fixed set of values in this class.
     */
    private String siteState;
    private String siteCity;
    private String siteOwnerName;
    private String siteOwnerAccount;
    /**
     * Starts at 1 rather than 0. A new instance, or one filled from data that lacks siteModel,
     * therefore reports 1.
     */
    private int siteModel = 1;
    /**
     * Defaults to false.
     */
    private boolean frozen ;

    /**
     * A string, unlike the int delegateState. Comparisons on it must match the exact text
     * supplied.
     */
    private String siteTransferState;
    /**
     * Starts as true. Data without cloudEnable leaves it true, and only an explicit false turns it
     * off.
     */
    private boolean cloudEnable = true;
    /**
     * Defaults to false and changes only through setChanged.
     */
    private boolean changed;

    public int getSiteModel() {
        return siteModel;
    }

    public void setSiteModel(int siteModel) {
        this.siteModel = siteModel;
    }

    /**
     * The is-prefix makes bean-based mappers treat this as the boolean property cloudEnable. The
     * same applies to the other is-getters.
     */
    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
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

    public boolean isTimeSync() {
        return timeSync;
    }

    public void setTimeSync(boolean timeSync) {
        this.timeSync = timeSync;
    }

    public int getDelegateState() {
        return delegateState;
    }

    public void setDelegateState(int delegateState) {
        this.delegateState = delegateState;
    }

    public String getId() {
        return id;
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

    public String getSiteDescription() {
        return siteDescription;
    }

    public void setSiteDescription(String siteDescription) {
        this.siteDescription = siteDescription;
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

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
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

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public List<DeviceCountsBean> getDeviceCounts() {
        return deviceCounts;
    }

    public void setDeviceCounts(List<DeviceCountsBean> deviceCounts) {
        this.deviceCounts = deviceCounts;
    }

    public DeviceStatisticsBean getDeviceStatistics() {
        return deviceStatistics;
    }

    public void setDeviceStatistics(DeviceStatisticsBean deviceStatistics) {
        this.deviceStatistics = deviceStatistics;
    }

    public String getSiteOwnerAccount() {
        return siteOwnerAccount;
    }

    public void setSiteOwnerAccount(String siteOwnerAccount) {
        this.siteOwnerAccount = siteOwnerAccount;
    }

    public String getSiteOwnerName() {
        return siteOwnerName;
    }

    public void setSiteOwnerName(String siteOwnerName) {
        this.siteOwnerName = siteOwnerName;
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
     * Pairs an int device type code with a count. It implements Serializable because it is stored
     * in the outer class's deviceCounts list, which is serialized along with the site.
     */
    public static class DeviceCountsBean implements Serializable {
        /**
         * Both values default to 0. Nothing here checks that a type appears only once in the list.
         */
        private int type;
        private int count;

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
     * Holds the two counts normal and total. It is Serializable so the outer bean can be
     * serialized together with it.
     */
    public static class DeviceStatisticsBean implements Serializable {
        /**
         * The two values are set independently. No check in this class keeps normal at or below
         * total.
         */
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
}
