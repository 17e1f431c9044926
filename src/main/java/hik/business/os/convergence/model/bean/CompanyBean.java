/*
 * Holds a company's profile: address parts, contact details, licence and VAT data, partner and
 * membership levels, a DPP binding, display options and nested health information. Each accessor
 * reads or writes one field with no checks, so values arrive exactly as the caller or mapper
 * supplies them. The class is Serializable, but writing a CompanyBean with a non-null healthInfo
 * through Java serialization only succeeds if HealthInfoBean is Serializable as well.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class CompanyBean implements Serializable {
    /**
     * Numeric flag stored as sent; nothing in this class gives its values a meaning.
     */
    private int authFlag;
    /**
     * Stored separately from companyStreet, companyCity, companyState and zipCode; no method here
     * builds one address from the parts.
     */
    private String companyAddress;
    private String companyCity;
    private String companyEmail;
    private int companyExtendTag;
    private String companyLicense;
    private String companyLogo;
    private String companyName;
    private String companyPhone;
    private String companyState;
    private String companyStreet;
    /**
     * An int code like companyExtendTag, membershipLevel and pointVipLevel; each defaults to 0
     * when unset and no range is checked.
     */
    private int companyType;
    private String contactName;
    private String country;
    private String dppAccount;
    /**
     * A primitive boolean, so an unset value reads as false; the getter is isDppBindStatus, which
     * gives a bean property named dppBindStatus.
     */
    private boolean dppBindStatus;
    /**
     * Free text with no link in this class to authFlag or any other field.
     */
    private String failReason;
    /**
     * Held by reference; the getter returns the same object, so changes made through it show in
     * this company.
     */
    private HealthInfoBean healthInfo;
    private int membershipLevel;
    /**
     * Reached through two getter and setter pairs, getParnterLevel/setParnterLevel and
     * getPartnerLevel/setPartnerLevel, all on this one field. A bean mapper therefore sees two
     * properties, parnterLevel and partnerLevel, holding the same value. When both are set the
     * later call wins: setPartnerLevel(2) then setParnterLevel(3) leaves 3.
     */
    private int partnerLevel;
    private String partnerNo;
    private int pointVipLevel;
    private String securityLicenseNumber;
    /**
     * Defaults to false, so the logo flag is off until set; it is read through isShowLogo.
     */
    private boolean showLogo;
    /**
     * Kept as plain text; nothing here parses or validates the zone.
     */
    private String timeZone;
    private String vatNumber;
    private String zipCode;

    public int getAuthFlag() {
        return this.authFlag;
    }

    public String getCompanyAddress() {
        return this.companyAddress;
    }

    public String getCompanyCity() {
        return this.companyCity;
    }

    public String getCompanyEmail() {
        return this.companyEmail;
    }

    public int getCompanyExtendTag() {
        return this.companyExtendTag;
    }

    public String getCompanyLicense() {
        return this.companyLicense;
    }

    public String getCompanyLogo() {
        return this.companyLogo;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getCompanyPhone() {
        return this.companyPhone;
    }

    public String getCompanyState() {
        return this.companyState;
    }

    public String getCompanyStreet() {
        return this.companyStreet;
    }

    public int getCompanyType() {
        return this.companyType;
    }

    public String getContactName() {
        return this.contactName;
    }

    public String getCountry() {
        return this.country;
    }

    public String getDppAccount() {
        return this.dppAccount;
    }

    public String getFailReason() {
        return this.failReason;
    }

    public HealthInfoBean getHealthInfo() {
        return this.healthInfo;
    }

    public int getMembershipLevel() {
        return this.membershipLevel;
    }

    public int getParnterLevel() {
        return this.partnerLevel;
    }

    public int getPartnerLevel() {
        return this.partnerLevel;
    }

    public String getPartnerNo() {
        return this.partnerNo;
    }

    public int getPointVipLevel() {
        return this.pointVipLevel;
    }

    public String getSecurityLicenseNumber() {
        return this.securityLicenseNumber;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public String getVatNumber() {
        return this.vatNumber;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public boolean isDppBindStatus() {
        return this.dppBindStatus;
    }

    public boolean isShowLogo() {
        return this.showLogo;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public void setCompanyExtendTag(int companyExtendTag) {
        this.companyExtendTag = companyExtendTag;
    }

    public void setCompanyLicense(String companyLicense) {
        this.companyLicense = companyLicense;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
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

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDppAccount(String dppAccount) {
        this.dppAccount = dppAccount;
    }

    public void setDppBindStatus(boolean dppBindStatus) {
        this.dppBindStatus = dppBindStatus;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setHealthInfo(HealthInfoBean healthInfo) {
        this.healthInfo = healthInfo;
    }

    public void setMembershipLevel(int membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public void setParnterLevel(int partnerLevel) {
        this.partnerLevel = partnerLevel;
    }

    public void setPartnerLevel(int partnerLevel) {
        this.partnerLevel = partnerLevel;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public void setPointVipLevel(int pointVipLevel) {
        this.pointVipLevel = pointVipLevel;
    }

    public void setSecurityLicenseNumber(String securityLicenseNumber) {
        this.securityLicenseNumber = securityLicenseNumber;
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
