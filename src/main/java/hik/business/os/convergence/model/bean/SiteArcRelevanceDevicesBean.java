/*
 * Serializable record pairing company details (ARCID, name, logo, address, country, email, web
 * address and a telephone list) with the devices linked to it. Each DeviceBean carries an
 * acNumber, an apply status, a permission value, a status and several integer lists, and picks its
 * effective permission list from two of those lists. The only serializer annotation is Gson's
 * SerializedName, which gives isupStatus a different JSON key.
 */
package hik.business.os.convergence.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SiteArcRelevanceDevicesBean implements Serializable {

    /**
     * Field-based mapping such as Gson's default uses the name ARCID as is, so renaming this field
     * changes the key the payload must use.
     */
    private String ARCID;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or set it
     * without the accessors.
     */
    int accessType;
    private String address;
    private String companyLogo;
    private String companyName;
    private String country;
    private List<DeviceBean> deviceList;
    private String email;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it alter
     * this bean.
     */
    private List<String> telephone;
    private String webAddress;

    public String getARCID() {
        return ARCID;
    }

    public int getAccessType() {
        return accessType;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountry() {
        return country;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public String getEmail() {
        return email;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public void setARCID(String ARCID) {
        this.ARCID = ARCID;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceList(List<DeviceBean> deviceList) {
        this.deviceList = deviceList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    public static class DeviceBean implements Serializable {
        private String acNumber;
        private int applyStatus;
        private List<Integer> ax2PermissionLists;
        private String deviceName;
        private String deviceSerial;
        private List<Integer> eventFilterLists;
        /**
         * Gson reads and writes this field under the key isup_status. The implicit no-arg
         * constructor sets the start value of -1, so -1 remains when the payload has no
         * isup_status key.
         */
        @SerializedName("isup_status")
        private int isupStatus = -1;
        private List<Integer> newPermsList;
        private int permission;

        public String getAcNumber() {
            return acNumber;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public List<Integer> getAx2PermissionLists() {
            return ax2PermissionLists;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public List<Integer> getEventFilterLists() {
            return eventFilterLists;
        }

        public int getIsupStatus() {
            return isupStatus;
        }

        public List<Integer> getNewPermsList() {
            return newPermsList;
        }

        public int getPermission() {
            return permission;
        }

        // Prefer eventFilterLists; fall back to newPermsList when it is null or empty
        public List<Integer> getPermissionLists() {
            // For example, eventFilterLists [] with newPermsList [1, 2] gives [1, 2], while
            // eventFilterLists [3] gives [3] whatever newPermsList holds. When both are null the
            // result is null, and the list returned is the stored one, not a copy.
            if (eventFilterLists == null || eventFilterLists.isEmpty()) {
                return newPermsList;
            }
            return eventFilterLists;
        }

        public void setAcNumber(String acNumber) {
            this.acNumber = acNumber;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setAx2PermissionLists(List<Integer> ax2PermissionLists) {
            this.ax2PermissionLists = ax2PermissionLists;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setEventFilterLists(List<Integer> eventFilterLists) {
            this.eventFilterLists = eventFilterLists;
        }

        public void setIsupStatus(int isupStatus) {
            this.isupStatus = isupStatus;
        }

        public void setNewPermsList(List<Integer> newPermsList) {
            this.newPermsList = newPermsList;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }
    }
}
