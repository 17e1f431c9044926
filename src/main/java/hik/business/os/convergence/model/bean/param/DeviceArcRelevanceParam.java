/*
 * Gson-mapped bean that links a device serial to an ARCID and an account number. It also holds two
 * integer lists, ax2PermissionLists and eventFilterLists, and a boxed statusModify value. Three
 * fields carry @SerializedName set to their own names. With default Gson settings the other three
 * use their field names, so all six JSON keys match the field names.
 */
package hik.business.os.convergence.model.bean.param;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceArcRelevanceParam {

    /**
     * ARCID : string
     * accountNumber : string
     * ax2PermissionLists : [0]
     * deviceSerial : string
     * eventFilterLists : [0]
     * statusModify : 0
     */

    @SerializedName("ARCID")
    private String ARCID;

    @SerializedName("accountNumber")
    private String accountNumber;

    /**
     * No annotation, so with default Gson settings the key is ax2PermissionLists. A missing key
     * leaves the list null.
     */
    private List<Integer> ax2PermissionLists;

    @SerializedName("deviceSerial")
    private String deviceSerial;

    private List<Integer> eventFilterLists;

    /**
     * A boxed Integer, so Gson can leave it null when the key is absent. The template above shows
     * 0 as its sample value.
     */
    private Integer statusModify;

    public String getARCID() {
        return ARCID;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public List<Integer> getAx2PermissionLists() {
        return ax2PermissionLists;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public List<Integer> getEventFilterLists() {
        return eventFilterLists;
    }

    public Integer getStatusModify() {
        return statusModify;
    }

    public void setARCID(String ARCID) {
        this.ARCID = ARCID;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAx2PermissionLists(List<Integer> ax2PermissionLists) {
        this.ax2PermissionLists = ax2PermissionLists;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setEventFilterLists(List<Integer> eventFilterLists) {
        this.eventFilterLists = eventFilterLists;
    }

    public void setStatusModify(Integer statusModify) {
        this.statusModify = statusModify;
    }
}
