/*
 * Enumerates device sub types, each tied to a fixed numeric string code that getValue returns.
 */
package hik.business.os.convergence.site.detail.model;

public enum SiteDeviceSubType {
    UNKNONW("0"),
    NVR("1"),
    DVR("2"),
    AX2("3");
    String mValue;

    private SiteDeviceSubType(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
