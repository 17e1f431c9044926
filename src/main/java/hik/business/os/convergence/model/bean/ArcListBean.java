/*
 * A plain holder: a list of ArcBean entries, each one centre's contact details, read and written
 * through getters and setters that do no checks. Every field starts null, or 0 for accessType,
 * until it is set.
 */
package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * The alarm receiving centres that the server lists for the installer.
 */
public class ArcListBean {

    /**
     * Null until setArcLists is called, so callers that loop over it must check for null first.
     */
    private List<ArcBean> arcLists;

    public List<ArcBean> getArcLists() {
        return arcLists;
    }

    public void setArcLists(List<ArcBean> arcLists) {
        this.arcLists = arcLists;
    }

    /**
     * Static nested, so an entry can be built without an outer ArcListBean.
     */
    public static class ArcBean {

        /**
         * The upper-case name ARCID stays as it is, and its accessors follow it as getARCID and
         * setARCID.
         */
        private String ARCID;
        /**
         * An int code whose values are not defined here; it reads 0 until set.
         */
        private int accessType;
        private String address;
        private String companyLogo;
        private String companyName;
        private String country;
        private String email;
        /**
         * A list, so one centre can carry several numbers; null until set.
         */
        private List<String> telephone;
        private String webAddress;

        public String getARCID() {
            return ARCID;
        }

        public void setARCID(String ARCID) {
            this.ARCID = ARCID;
        }

        public int getAccessType() {
            return accessType;
        }

        public void setAccessType(int accessType) {
            this.accessType = accessType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Returns the stored list itself, not a copy, so a change made through it reaches this
         * bean.
         */
        public List<String> getTelephone() {
            return telephone;
        }

        public void setTelephone(List<String> telephone) {
            this.telephone = telephone;
        }

        public String getWebAddress() {
            return webAddress;
        }

        public void setWebAddress(String webAddress) {
            this.webAddress = webAddress;
        }

    }
}
