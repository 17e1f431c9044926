/*
 * Holds an access key, auth code, country, a list of integer info type codes, a logo URL and a
 * third name. It is Serializable so it can be passed between components. No field is checked or
 * given a default, so any of them may be null.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;
import java.util.List;

public class EpartnerAuthBean implements Serializable {
    private String accessKey;
    private String authCode;
    private String country;
    private List<Integer> infoTypeList;
    private String logoUrl;
    private String thirdName;

    public String getAccessKey() {
        return accessKey;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Returns the stored list itself, or null if none was set; changes made through it show up in
     * this bean.
     */
    public List<Integer> getInfoTypeList() {
        return infoTypeList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setInfoTypeList(List<Integer> infoTypeList) {
        this.infoTypeList = infoTypeList;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }
}
