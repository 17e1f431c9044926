package hik.business.os.convergence.model.bean;

import java.util.List;

/**
 * Asks the server for the pictures of these device types.
 */
public class FetchDevicePictureRequest {

    private List<String> deviceTypes;

    public List<String> getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceTypes(List<String> deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

}
