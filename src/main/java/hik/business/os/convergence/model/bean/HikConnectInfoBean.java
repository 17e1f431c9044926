/*
 * Holds the connection settings read from an XML document through Simple XML. The root holds three
 * flags, a nested server address parsed into HikConnectInfoServerAddressBean, and a verification
 * code. The framework builds the object with the empty constructor and fills the annotated fields.
 * The five-argument constructor lets code build the same object directly.
 */
package hik.business.os.convergence.model.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Simple XML maps the root element "OBLATIX". strict = false lets the parser skip elements in the
 * document that have no matching field instead of failing.
 */
@Root(name = "OBLATIX", strict = false)
public class HikConnectInfoBean {
    @Element(name = "enabled")
    private boolean enabled;
    @Element(name = "registerStatus")
    private boolean registerStatus;
    @Element(name = "redirect")
    private boolean redirect;
    /**
     * The serverAddress child element is read into HikConnectInfoServerAddressBean, whose own
     * fields are required in the same way.
     */
    @Element(name = "serverAddress")
    private HikConnectInfoServerAddressBean serverAddress;
    @Element(name = "verificationCode")
    private String verificationCode;

    public HikConnectInfoServerAddressBean getServerAddress() {
        return serverAddress;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRedirect() {
        return redirect;
    }

    public boolean isRegisterStatus() {
        return registerStatus;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRedirect(boolean redirect) {
        this.redirect = redirect;
    }

    public void setRegisterStatus(boolean registerStatus) {
        this.registerStatus = registerStatus;
    }

    public void setServerAddress(HikConnectInfoServerAddressBean serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Lets Simple XML create an instance before it fills the fields. Removing it would stop
     * field-based parsing.
     */
    public HikConnectInfoBean() {
    }

    /**
     * Sets all five fields at once. A null serverAddress or verificationCode is stored as given.
     */
    public HikConnectInfoBean(boolean enabled, boolean registerStatus, boolean redirect, HikConnectInfoServerAddressBean serverAddress, String verificationCode) {
        this.enabled = enabled;
        this.registerStatus = registerStatus;
        this.redirect = redirect;
        this.serverAddress = serverAddress;
        this.verificationCode = verificationCode;
    }
}
