/*
 * Every field is a boxed or object type, so each one can be null and the getters return null
 * rather than a default. Code reading a Boolean or Integer here must check for null before
 * unboxing, or it gets a NullPointerException.
 */
package hik.business.os.convergence.model.bean;

import com.google.gson.annotations.SerializedName;
import hik.business.os.convergence.model.bean.OemConnectBean;
import java.util.List;

/**
 * What the server sends after a login about the account's company: null fields are "not sent",
 * so LoginServerCallback changes only what is given (deviceDevpos may be a boolean, a number or
 * a string).
 */
public class LoginAfterBean {

    private Integer emphasisStatus;
    private Boolean bigCompany;
    @SerializedName("isNewArc")
    private Boolean newArc;
    /**
     * Declared Object so whatever JSON type arrives is kept; Gson turns a JSON number such as 1
     * into the Double 1.0, a boolean into a Boolean and a string into a String.
     */
    private Object deviceDevpos;
    private Boolean endorsementRights;
    /**
     * Same element type as InstallerBean's oemConnectList, so it can be handed to that bean's
     * setter as it is.
     */
    private List<OemConnectBean> oemConnectList;
    private Boolean oemConnected;
    private String oemName;

    public Integer getEmphasisStatus() {
        return emphasisStatus;
    }

    public void setEmphasisStatus(Integer emphasisStatus) {
        this.emphasisStatus = emphasisStatus;
    }

    public Boolean getBigCompany() {
        return bigCompany;
    }

    public void setBigCompany(Boolean bigCompany) {
        this.bigCompany = bigCompany;
    }

    public Boolean getNewArc() {
        return newArc;
    }

    public void setNewArc(Boolean newArc) {
        this.newArc = newArc;
    }

    public Object getDeviceDevpos() {
        return deviceDevpos;
    }

    public void setDeviceDevpos(Object deviceDevpos) {
        this.deviceDevpos = deviceDevpos;
    }

    public Boolean getEndorsementRights() {
        return endorsementRights;
    }

    public void setEndorsementRights(Boolean endorsementRights) {
        this.endorsementRights = endorsementRights;
    }

    public List<OemConnectBean> getOemConnectList() {
        return oemConnectList;
    }

    public void setOemConnectList(List<OemConnectBean> oemConnectList) {
        this.oemConnectList = oemConnectList;
    }

    public Boolean getOemConnected() {
        return oemConnected;
    }

    public void setOemConnected(Boolean oemConnected) {
        this.oemConnected = oemConnected;
    }

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

}
