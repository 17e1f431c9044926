/*
 * Carries the outcome of a third-party binding lookup as two blocks: one under the JSON key
 * "cloud" and one under "ePartner". Each block holds an auth flag and company contact fields.
 * Jackson fills both through the annotated fields, and a block is null when its key is missing
 * from the JSON. The two nested classes have identical fields but are separate types, so a change
 * meant for both must be made in each.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown top-level keys are skipped rather than failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdBindResponse implements Serializable {

    @JsonProperty("cloud")
    private CloudBean cloud;
    /**
     * The field name differs from the key in letter case. Jackson's default name for this field,
     * and for getEPartner, is "epartner", so without the annotation the "ePartner" key would not
     * bind here.
     */
    @JsonProperty("ePartner")
    private EPartnerBean epartner;


    public CloudBean getCloud() {
        return cloud;
    }

    /**
     * Returns null when the response had no "ePartner" block. Callers need to check before reading
     * company fields.
     */
    public EPartnerBean getEPartner() {
        return epartner;
    }

    public void setCloud(CloudBean cloud) {
        this.cloud = cloud;
    }

    public void setEPartner(EPartnerBean epartner) {
        this.epartner = epartner;
    }

    /**
     * The block read from the "cloud" key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CloudBean {
        /**
         * Reads false when the key is absent, which cannot be told apart from an explicit false.
         */
        @JsonProperty("authStatus")
        private boolean authStatus;
        /**
         * A whole-address string kept alongside the separate city, state and street parts. Nothing
         * here builds one from the others.
         */
        @JsonProperty("companyAddress")
        private String companyAddress;
        @JsonProperty("companyCity")
        private String companyCity;
        @JsonProperty("companyName")
        private String companyName;
        @JsonProperty("companyPhone")
        private String companyPhone;
        @JsonProperty("companyState")
        private String companyState;
        @JsonProperty("companyStreet")
        private String companyStreet;


        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyCity() {
            return companyCity;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getCompanyState() {
            return companyState;
        }

        public String getCompanyStreet() {
            return companyStreet;
        }

        public boolean isAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(boolean authStatus) {
            this.authStatus = authStatus;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyCity(String companyCity) {
            this.companyCity = companyCity;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public void setCompanyState(String companyState) {
            this.companyState = companyState;
        }

        public void setCompanyStreet(String companyStreet) {
            this.companyStreet = companyStreet;
        }
    }

    /**
     * The block read from the "ePartner" key. Its shape matches CloudBean, and ignoreUnknown is
     * repeated because it does not carry over from the outer class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EPartnerBean {
        /**
         * Like CloudBean's flag, a missing key and an explicit false both read as false.
         */
        @JsonProperty("authStatus")
        private boolean authStatus;
        @JsonProperty("companyAddress")
        private String companyAddress;
        @JsonProperty("companyCity")
        private String companyCity;
        @JsonProperty("companyName")
        private String companyName;
        @JsonProperty("companyPhone")
        private String companyPhone;
        @JsonProperty("companyState")
        private String companyState;
        @JsonProperty("companyStreet")
        private String companyStreet;


        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyCity() {
            return companyCity;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getCompanyState() {
            return companyState;
        }

        public String getCompanyStreet() {
            return companyStreet;
        }

        public boolean isAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(boolean authStatus) {
            this.authStatus = authStatus;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyCity(String companyCity) {
            this.companyCity = companyCity;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public void setCompanyState(String companyState) {
            this.companyState = companyState;
        }

        public void setCompanyStreet(String companyStreet) {
            this.companyStreet = companyStreet;
        }
    }
}
