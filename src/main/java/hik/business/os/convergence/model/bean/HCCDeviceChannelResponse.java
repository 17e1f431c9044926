/*
 * Wraps the list of HCCDeviceChannelBean entries returned for a device.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;
import java.util.List;

public class HCCDeviceChannelResponse implements Serializable {
    /**
     * Stays null until set. The list is stored and returned by reference, not copied.
     */
    private List<HCCDeviceChannelBean> cameraList;

    public List<HCCDeviceChannelBean> getCameraList() {
        return this.cameraList;
    }

    public void setCameraList(List<HCCDeviceChannelBean> cameraList) {
        this.cameraList = cameraList;
    }
}
