/*
 * Holds one ARC's profile: company name and logo, country, address, telephone list, web address,
 * email, ARCID and access type. Either an ArcListBean.ArcBean or a SiteArcRelevanceDevicesBean
 * supplies these same nine values. The model is Serializable, and ArcActivateDeviceAdapter keeps
 * one as its arcModel. The newAdded flag is left out of serialization.
 */
package hik.business.os.convergence.feature.device.arc.model;

import hik.business.os.convergence.model.bean.ArcListBean;
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean;

import java.io.Serializable;
import java.util.List;

/**
 * 布防中心显示类
 */
public class ArcModel implements Serializable {

    private String address;
    private String companyName;
    private String companyLogo;
    private String country;
    private List<String> telephone;
    private String webAddress;
    private String email;
    private String ARCID;

    /**
     * Unlike the other fields, this one is package-private, so classes in this package can read or
     * set it without the accessors.
     */
    int accessType;

    /**
     * Because the field is transient, a serialized and restored copy reads false here even if
     * setNewAdded(true) was called earlier. Neither bean constructor sets it.
     */
    private transient boolean newAdded;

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

    public String getEmail() {
        return email;
    }

    public List<String> getTelephone() {
        return telephone;
    }

    public String getWebAddress() {
        return webAddress;
    }

    public boolean isNewAdded() {
        return newAdded;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNewAdded(boolean newAdded) {
        this.newAdded = newAdded;
    }

    public void setTelephone(List<String> telephone) {
        this.telephone = telephone;
    }

    public void setWebAddress(String webAddress) {
        this.webAddress = webAddress;
    }

    /**
     * Leaves every field null, 0 or false, so callers must fill it through setters.
     */
    public ArcModel() {
    }

    /**
     * Copies the nine profile values from the list bean. The telephone list is stored as returned,
     * with no copy made here.
     */
    public ArcModel(ArcListBean.ArcBean arcBean) {
        this.companyName = arcBean.getCompanyName();
        this.companyLogo = arcBean.getCompanyLogo();
        this.country = arcBean.getCountry();
        this.address = arcBean.getAddress();
        this.telephone = arcBean.getTelephone();
        this.webAddress = arcBean.getWebAddress();
        this.email = arcBean.getEmail();
        this.ARCID = arcBean.getARCID();
        this.accessType = arcBean.getAccessType();
    }

    /**
     * Takes the same nine values as the list-bean constructor, so models from both sources carry
     * the same fields, and newAdded stays false.
     */
    public ArcModel(SiteArcRelevanceDevicesBean arcRelevanceParseBean) {
        this.companyName = arcRelevanceParseBean.getCompanyName();
        this.companyLogo = arcRelevanceParseBean.getCompanyLogo();
        this.country = arcRelevanceParseBean.getCountry();
        this.address = arcRelevanceParseBean.getAddress();
        this.telephone = arcRelevanceParseBean.getTelephone();
        this.webAddress = arcRelevanceParseBean.getWebAddress();
        this.email = arcRelevanceParseBean.getEmail();
        this.ARCID = arcRelevanceParseBean.getARCID();
        this.accessType = arcRelevanceParseBean.getAccessType();
    }
}
