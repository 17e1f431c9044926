/*
 * Holds device identity details: name, firmware version and release date, model and serial number.
 * Simple XML maps only the annotated deviceName element. Jackson can fill all five through the
 * setters and skips unknown JSON properties.
 */
package hik.business.os.convergence.model.bean.isapi.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 *   设备信息
 */
@Root(strict = false)

@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalDeviceInfoBean {

    @Element(name = "deviceName", required = false)
    private String deviceName;
    /**
     * This field and the three below carry no Simple XML annotation, so they stay null after an
     * XML parse. They are filled only by JSON or by the setters.
     */
    private String firmwareVersion;

    private String firmwareReleasedDate;

    private String model;

    private String serialNumber;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getFirmwareReleasedDate() {
        return firmwareReleasedDate;
    }

    public void setFirmwareReleasedDate(String firmwareReleasedDate) {
        this.firmwareReleasedDate = firmwareReleasedDate;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }


    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
