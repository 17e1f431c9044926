/*
 * Request body resetting a transmitter's smoke state: the transmitter type string and the target
 * childDevID.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 发射器烟感复位
 */
public class ResetTransmitterSmokeReq {
    private String transmitterType;
    private String childDevID;

    public String getTransmitterType() {
        return transmitterType;
    }

    public void setTransmitterType(String transmitterType) {
        this.transmitterType = transmitterType;
    }

    public String getChildDevID() {
        return childDevID;
    }

    public void setChildDevID(String childDevID) {
        this.childDevID = childDevID;
    }
}
