/*
 * Holds one page of a paged site list: the page position and totals sit beside the rows, and each
 * row is a holder for one site's fields plus nested per-type device counts, installer contacts and
 * a statistics pair. No method here computes, validates or copies anything. Getters return exactly
 * what setters or a deserializer stored, so lists and nested objects are shared by reference with
 * whoever set them. Every class implements Serializable, and serializing a row also serializes its
 * sharedInfo, so that referenced type must be serializable for the write to succeed.
 */
package hik.business.os.convergence.model.bean;

import hik.business.os.convergence.feature.site.create.constant.SiteSceneType;

import java.io.Serializable;
import java.util.List;

public class SiteListBean implements Serializable {

    /**
     * The paging fields are stored as received and are not derived from one another. For example,
     * total 45 with pageSize 20 implies 3 pages, but totalPage holds whatever value was set, and
     * page is not checked against it.
     */
    private int page;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Null until set. Otherwise it is the caller's list itself, so adding or removing rows through
     * getRows changes this bean's contents.
     */
    private List<RowsBean> rows;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list without copying, and null when rows were never set, so callers
     * iterating it need a null check.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One site's entry in the page. Its plain fields, its optional nested lists and its sharedInfo
     * all default to the Java zero values (null, 0, false), except siteScene and cloudEnable,
     * which have initializers.
     */
    public static class RowsBean implements Serializable {

        private boolean admin;
        /**
         * A raw long with no unit or epoch enforced here; it is passed through unchanged.
         */
        private long createTime;
        private int delegateState;
        private String groupId;
        private int hcShareAccountCount;
        private int hcType;
        private String location;
        /**
         * Kept as a separate string next to timeZone. Nothing here keeps the two in step, so
         * updating one leaves the other as it was.
         */
        private String newTimeZoneId;
        private String id;
        private int shareModel;
        private String siteCity;
        private String siteDescription;
        private boolean frozen;
        private int siteModel;
        private String siteName;
        private String siteNote;
        private String siteOwnerAccount;
        private String siteOwnerName;
        private String siteOwnerPhone;
        private String siteOwnerEmail;
        private String siteState;
        private String siteTransferState;
        private String siteStreet;
        /**
         * Starts from SiteSceneType.NoSelect's type rather than the plain int default. A row whose
         * scene is never set therefore reports NoSelect's value, and a deserializer that skips
         * this key keeps it too.
         */
        private int siteScene = SiteSceneType.NoSelect.getType();
        private boolean timeSync;
        private String timeZone;
        private String hcShareAdminAccount;
        private boolean changed;
        /**
         * The only boolean that starts true. A row built without setCloudEnable reports true,
         * while admin, frozen, timeSync and changed report false.
         */
        private boolean cloudEnable = true;
        private int systemType;
        /**
         * One entry per device type, each with its own total and offline count. It is null until
         * set and is not merged with deviceStatistics.
         */
        private List<DeviceCountsBean> deviceCounts;
        /**
         * A list of installer contacts for the site. It is null until set, and any duplicates are
         * kept as given.
         */
        private List<InstallerManager> installerManagers;
        /**
         * Borrows the nested shared-info type from SiteDetailBean, so a change to that type's
         * fields changes what this row carries as well.
         */
        private SiteDetailBean.SharedInfoBean sharedInfo;
        /**
         * A single aggregate of normal and total counts, independent of the per-type deviceCounts
         * list. Neither is computed from the other.
         */
        private DeviceStatisticsBean deviceStatistics;

        public long getCreateTime() {
            return createTime;
        }

        public int getDelegateState() {
            return delegateState;
        }

        public List<DeviceCountsBean> getDeviceCounts() {
            return deviceCounts;
        }

        public DeviceStatisticsBean getDeviceStatistics() {
            return deviceStatistics;
        }

        public String getGroupId() {
            return groupId;
        }

        public int getHcShareAccountCount() {
            return hcShareAccountCount;
        }

        public String getHcShareAdminAccount() {
            return hcShareAdminAccount;
        }

        public int getHcType() {
            return hcType;
        }

        public String getId() {
            return id;
        }

        public List<InstallerManager> getInstallerManagers() {
            return installerManagers;
        }

        public String getLocation() {
            return location;
        }

        public String getNewTimeZoneId() {
            return newTimeZoneId;
        }

        public int getShareModel() {
            return shareModel;
        }

        public SiteDetailBean.SharedInfoBean getSharedInfo() {
            return sharedInfo;
        }

        public String getSiteCity() {
            return siteCity;
        }

        public String getSiteDescription() {
            return siteDescription;
        }

        public int getSiteModel() {
            return siteModel;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getSiteNote() {
            return siteNote;
        }

        public String getSiteOwnerAccount() {
            return siteOwnerAccount;
        }

        public String getSiteOwnerEmail() {
            return siteOwnerEmail;
        }

        public String getSiteOwnerName() {
            return siteOwnerName;
        }

        public String getSiteOwnerPhone() {
            return siteOwnerPhone;
        }

        public int getSiteScene() {
            return siteScene;
        }

        public String getSiteState() {
            return siteState;
        }

        public String getSiteStreet() {
            return siteStreet;
        }

        public String getSiteTransferState() {
            return siteTransferState;
        }

        public int getSystemType() {
            return systemType;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public boolean isAdmin() {
            return admin;
        }

        public boolean isChanged() {
            return changed;
        }

        public boolean isCloudEnable() {
            return cloudEnable;
        }

        public boolean isFrozen() {
            return frozen;
        }

        public boolean isTimeSync() {
            return timeSync;
        }

        public void setAdmin(boolean admin) {
            this.admin = admin;
        }

        public void setChanged(boolean changed) {
            this.changed = changed;
        }

        public void setCloudEnable(boolean cloudEnable) {
            this.cloudEnable = cloudEnable;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public void setInstallerManagers(List<InstallerManager> installerManagers) {
            this.installerManagers = installerManagers;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNewTimeZoneId(String newTimeZoneId) {
            this.newTimeZoneId = newTimeZoneId;
        }

        public void setShareModel(int shareModel) {
            this.shareModel = shareModel;
        }

        public void setSharedInfo(SiteDetailBean.SharedInfoBean sharedInfo) {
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

        public void setSiteState(String siteState) {
            this.siteState = siteState;
        }

        public void setSiteStreet(String siteStreet) {
            this.siteStreet = siteStreet;
        }

        public void setSiteTransferState(String siteTransferState) {
            this.siteTransferState = siteTransferState;
        }

        public void setSystemType(int systemType) {
            this.systemType = systemType;
        }

        public void setTimeSync(boolean timeSync) {
            this.timeSync = timeSync;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public DeviceStatisticsBean getDeviceStatistics(int systemType) {
            return deviceStatistics;
        }

        /**
         * A pair of counts, normal and total. Nothing stops normal from exceeding total or either
         * from being negative, so code that derives a ratio must handle total being 0.
         */
        public static class DeviceStatisticsBean implements Serializable {

            private int normal;
            private int total;

            public int getNormal() {
                return normal;
            }

            public int getTotal() {
                return total;
            }

            public void setNormal(int normal) {
                this.normal = normal;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }

        /**
         * The contact details for one installer. The avatar is held as a plain string and is not
         * parsed or checked, and any name part may be null.
         */
        public static class InstallerManager implements Serializable {

            private String installerAvatarUrl;
            private String installerEmail;
            private String installerFirstName;
            private String installerId;
            private String installerLastName;
            private String installerPhone;

            public String getInstallerAvatarUrl() {
                return installerAvatarUrl;
            }

            public String getInstallerEmail() {
                return installerEmail;
            }

            public String getInstallerFirstName() {
                return installerFirstName;
            }

            public String getInstallerId() {
                return installerId;
            }

            public String getInstallerLastName() {
                return installerLastName;
            }

            public String getInstallerPhone() {
                return installerPhone;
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
         * Counts for one device type, identified by the int type. offlineCount is not checked
         * against count; for example, count 5 and offlineCount 2 would leave 3 not offline, but
         * any pair of ints is accepted.
         */
        public static class DeviceCountsBean implements Serializable {

            private int count;
            private int offlineCount;
            private int type;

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
    }
}
