/*
 * Wraps a single AddDeviceToHccResponse so it can be passed as one Serializable value.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class AddDeviceToHccResult implements Serializable {
    /**
     * The field name differs from the accessor names. A mapper keyed on fields sees
     * addDeviceResponse, while one keyed on accessors sees addDeviceToHccResponse.
     */
    private AddDeviceToHccResponse addDeviceResponse;

    public AddDeviceToHccResponse getAddDeviceToHccResponse() {
        return addDeviceResponse;
    }

    public void setAddDeviceToHccResponse(AddDeviceToHccResponse addDeviceToHccResponse) {
        this.addDeviceResponse = addDeviceToHccResponse;
    }
}
