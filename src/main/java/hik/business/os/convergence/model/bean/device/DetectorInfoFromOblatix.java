package hik.business.os.convergence.model.bean.device;

import java.io.Serializable;

/**
 * Serializable holder for a detector serial, filled from EZDetectorInfo by DeviceInfoFromOblatix.
 */
public class DetectorInfoFromOblatix implements Serializable {
    private static final long serialVersionUID = -2060186151701746437L;

    private String detectorSerial;

    public String getDetectorSerial() {
        return detectorSerial;
    }

    public void setDetectorSerial(String detectorSerial) {
        this.detectorSerial = detectorSerial;
    }
}
