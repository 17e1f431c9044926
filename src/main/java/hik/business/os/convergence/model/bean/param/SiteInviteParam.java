/*
 * Gson-mapped request for sharing a site with an account. It holds the site id, share and site
 * model codes, admin and control flags, and per-device permission lists. DevicesBean groups one
 * device serial and category with its DetailsBean permission rules. ShareSite wraps a second
 * device list together with an email and company id. The equals and hashCode methods of the nested
 * beans compare only selected fields, so lists and sets of them match entries on those fields
 * alone.
 */
package hik.business.os.convergence.model.bean.param;

import com.google.gson.annotations.SerializedName;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.model.HcUserPermissionVo;

import java.util.List;
import java.util.Objects;

public class SiteInviteParam {
    /**
     * isControlHc and isAdminRole start true, so an instance built with new sends true for both
     * unless a setter clears them. The other booleans start false.
     */
    @SerializedName("isControlHc")
    private boolean isControlHc = true;
    @SerializedName("isAdminRole")
    private boolean isAdminRole = true;
    /**
     * type, siteModel and shareModel are bare int codes that read 0 until set; nothing here checks
     * their range.
     */
    private int type;
    private String account;
    private int siteModel;
    private boolean trusteeship;
    /** 是否是管理员 */
    @SerializedName("isAdmin")
    private boolean isAdmin;
    private String describe;
    /**
     * shareSite carries its own device list, separate from the top-level devices field; nothing in
     * this class keeps the two in step.
     */
    private ShareSite shareSite;
    private String siteId;
    private String hcType;
    /** 分享模式 */
    @SerializedName("shareModel")
    private int shareModel;
    /**
     * Each entry pairs a device with its permission details; see DevicesBean for how two entries
     * compare.
     */
    private List<DevicesBean> devices;
    /** account权限列表 */
    @SerializedName("hcUserPermissionVos")
    private List<HcUserPermissionVo> hcUserPermissionVos;
    /** 是否交班分享 */
    @SerializedName("isHandover")
    private boolean isHandoverShare;
    /** ax2 hc权限设置 */
    private List<Integer> ax2HcRemotePermission;

    public String getAccount() {
        return account;
    }

    public List<Integer> getAx2HcRemotePermission() {
        return ax2HcRemotePermission;
    }

    public String getDescribe() {
        return describe;
    }

    public List<DevicesBean> getDevices() {
        return devices;
    }

    public String getHcType() {
        return hcType;
    }

    public List<HcUserPermissionVo> getHcUserPermissionVos() {
        return hcUserPermissionVos;
    }

    public boolean getIsAdminRole() {
        return isAdminRole;
    }

    public int getShareModel() {
        return shareModel;
    }

    public ShareSite getShareSite() {
        return shareSite;
    }

    public String getSiteId() {
        return siteId;
    }

    public int getSiteModel() {
        return siteModel;
    }

    public int getType() {
        return type;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isControlHc() {
        return isControlHc;
    }

    public boolean isHandoverShare() {
        return isHandoverShare;
    }

    public boolean isTrusteeship() {
        return trusteeship;
    }


    public void setAccount(String account) {
        this.account = account;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setAx2HcRemotePermission(List<Integer> ax2HcRemotePermission) {
        this.ax2HcRemotePermission = ax2HcRemotePermission;
    }

    public void setControlHc(boolean controlHc) {
        isControlHc = controlHc;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDevices(List<DevicesBean> devices) {
        this.devices = devices;
    }

    public void setHandoverShare(boolean handoverShare) {
        isHandoverShare = handoverShare;
    }

    public void setHcType(String hcType) {
        this.hcType = hcType;
    }

    public void setHcUserPermissionVos(List<HcUserPermissionVo> hcUserPermissionVos) {
        this.hcUserPermissionVos = hcUserPermissionVos;
    }

    public void setIsAdminRole(boolean isAdminRole) {
        this.isAdminRole = isAdminRole;
    }

    public void setShareModel(int shareModel) {
        this.shareModel = shareModel;
    }

    public void setShareSite(ShareSite shareSite) {
        this.shareSite = shareSite;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSiteModel(int siteModel) {
        this.siteModel = siteModel;
    }

    public void setTrusteeship(boolean trusteeship) {
        this.trusteeship = trusteeship;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One device entry: its serial, its category and the permission details that apply to it.
     */
    public static class DevicesBean {
        private List<DetailsBean> details;
        private String deviceSerial;
        private SiteDeviceCategory deviceType;

        public DevicesBean() {
        }

        /**
         * Stores the given list itself, so later changes to that list show through this entry.
         */
        public DevicesBean(String deviceSerial, SiteDeviceCategory deviceType, List<DetailsBean> details) {
            this.deviceSerial = deviceSerial;
            this.deviceType = deviceType;
            this.details = details;
        }

        @Override
        public boolean equals(Object o) {
            // Two entries are equal when both deviceSerial and details match; deviceType is not
            // compared. For example, serial AB with details [(permission 1, timeType X)] equals
            // another AB entry with the same single detail even if their categories differ.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DevicesBean that = (DevicesBean) o;
            // The receiver's deviceSerial and details must be non-null, or this throws
            // NullPointerException. List equality goes element by element in order through
            // DetailsBean.equals, so the same details in a different order make two entries
            // unequal.
            return deviceSerial.equals(that.deviceSerial) && details.equals(that.details);
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public SiteDeviceCategory getDeviceType() {
            return deviceType;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal entries share a hash.
            // Objects.hash accepts null fields here, even though equals does not.
            return Objects.hash(deviceSerial, details);
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setDeviceType(SiteDeviceCategory deviceType) {
            this.deviceType = deviceType;
        }

        /**
         * One permission rule: an int permission code, an int modifiable flag, a time type string
         * and an optional list of ax2 permission codes.
         */
        public static class DetailsBean {
            private int permission;
            private int modifiable;
            private String timeType;
            /**
             * Written under the key newAx2Permission, so the JSON name matches neither the field
             * nor its accessors.
             */
            @SerializedName("newAx2Permission")
            private List<Integer> ax2HpcPermission;

            public DetailsBean() {
            }

            /**
             * This constructor leaves modifiable at 0.
             */
            public DetailsBean(int permission, String timeType, List<Integer> ax2HpcPermission) {
                this.permission = permission;
                this.timeType = timeType;
                this.ax2HpcPermission = ax2HpcPermission;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                DetailsBean that = (DetailsBean) o;
                // Only permission and timeType are compared. Two details that differ only in
                // modifiable or ax2HpcPermission count as equal. timeType must be non-null on the
                // receiver, or this throws NullPointerException.
                return permission == that.permission && timeType.equals(that.timeType);
            }

            public List<Integer> getAx2HpcPermission() {
                return ax2HpcPermission;
            }

            public int getModifiable() {
                return modifiable;
            }

            public int getPermission() {
                return permission;
            }

            public String getTimeType() {
                return timeType;
            }

            @Override
            public int hashCode() {
                // Uses the same two fields as equals, so equal details hash alike.
                return Objects.hash(permission, timeType);
            }

            public void setAx2HpcPermission(List<Integer> ax2HpcPermission) {
                this.ax2HpcPermission = ax2HpcPermission;
            }

            public void setModifiable(int modifiable) {
                this.modifiable = modifiable;
            }

            public void setPermission(int permission) {
                this.permission = permission;
            }

            public void setTimeType(String timeType) {
                this.timeType = timeType;
            }
        }
    }

    /**
     * A device list shared with one email, optionally scoped to a company id.
     */
    public static class ShareSite {

        private List<DevicesBean> devices;

        private String email;

        private String companyId;

        public ShareSite() {
        }

        /**
         * Leaves companyId null, and Gson omits null fields from its output by default.
         */
        public ShareSite(List<DevicesBean> devices, String email) {
            this.devices = devices;
            this.email = email;
        }

        public ShareSite(List<DevicesBean> devices, String email, String companyId) {
            this.devices = devices;
            this.email = email;
            this.companyId = companyId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public List<DevicesBean> getDevices() {
            return devices;
        }

        public String getEmail() {
            return email;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setDevices(List<DevicesBean> devices) {
            this.devices = devices;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
