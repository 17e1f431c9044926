/*
 * Describes one camera channel of a device, with its number, type, id, name and network status. It
 * is Serializable so it can travel inside HCCDeviceChannelResponse.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class HCCDeviceChannelBean implements Serializable {
    /**
     * cameraNo, cameraType and netStatus are plain ints that read 0 until set.
     */
    private int cameraNo;
    private int cameraType;
    /**
     * id and cameraName start as empty strings. Their getters return "" rather than null unless a
     * setter is given null.
     */
    private String id = "";
    private String cameraName = "";
    private int netStatus;

    public String getCameraName() {
        return this.cameraName;
    }

    public int getCameraNo() {
        return this.cameraNo;
    }

    public int getCameraType() {
        return this.cameraType;
    }

    public String getId() {
        return this.id;
    }

    public int getNetStatus() {
        return this.netStatus;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }
}
