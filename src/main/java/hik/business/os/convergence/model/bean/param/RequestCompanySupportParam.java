/*
 * Holds the query values for a support lookup: a device type code, a language string, a store type
 * code and a version string. It has plain accessors and no validation.
 */
package hik.business.os.convergence.model.bean.param;

public class RequestCompanySupportParam {
    private int deviceType;
    /**
     * The field is named lan, and its getter and setter use that same name.
     */
    private String lan;
    private int storeType;
    private String version;

    public int getDeviceType() {
        return deviceType;
    }

    public String getLan() {
        return lan;
    }

    public int getStoreType() {
        return storeType;
    }

    public String getVersion() {
        return version;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
