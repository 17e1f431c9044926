/*
 * Request body adding a PIRCAM: the zone ID as an Integer and a mode string.
 */
package hik.common.os.axalarmmodule.http.req;

/**
 * 添加 PIRCAM
 */
public class PircamAddReq {
    private Integer zoneID;
    private String mode;

    public Integer getZoneID() {
        return zoneID;
    }

    public void setZoneID(Integer zoneID) {
        this.zoneID = zoneID;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
