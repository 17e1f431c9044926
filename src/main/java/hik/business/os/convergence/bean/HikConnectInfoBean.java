/*
 * Reads and writes a device's cloud connection settings as XML through Simple XML: an enabled
 * switch, register and redirect flags, a nested server address and a verification code. The nested
 * address element is mapped by HikConnectInfoServerAddressBean, and values move in and out only
 * through plain getters and setters.
 */
package hik.business.os.convergence.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Maps the XML root element OBLATIX through Simple XML. strict = false lets child elements with no
 * matching field be skipped instead of failing the read.
 */
@Root(name = "OBLATIX", strict = false)
public class HikConnectInfoBean {

    @Element(name = "enabled")
    private boolean enabled;
    @Element(name = "registerStatus")
    private boolean registerStatus;
    @Element(name = "redirect")
    private boolean redirect;
    @Element(name = "serverAddress")
    private HikConnectInfoServerAddressBean serverAddress;
    @Element(name = "verificationCode")
    private String verificationCode;

    /**
     * Simple XML creates the object through this constructor before filling the fields, since the
     * other constructor's parameters carry no annotations.
     */
    public HikConnectInfoBean() {
    }

    /**
     * Sets all five fields in one call, for building a filled instance in code, for example one to
     * be written out.
     */
    public HikConnectInfoBean(boolean enabled, boolean registerStatus, boolean redirect, HikConnectInfoServerAddressBean serverAddress, String verificationCode) {
        this.enabled = enabled;
        this.registerStatus = registerStatus;
        this.redirect = redirect;
        this.serverAddress = serverAddress;
        this.verificationCode = verificationCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(boolean registerStatus) {
        this.registerStatus = registerStatus;
    }

    public boolean isRedirect() {
        return redirect;
    }

    public void setRedirect(boolean redirect) {
        this.redirect = redirect;
    }

    public HikConnectInfoServerAddressBean getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(HikConnectInfoServerAddressBean serverAddress) {
        this.serverAddress = serverAddress;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
