/*
 * Holds four Boolean capability flags that Simple XML parses from the panel's network capability
 * document. The class is Serializable, so the parsed object can be stored or passed on with Java
 * serialization. The root is not strict, so the many other elements of that document are ignored.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The panel's network capability (ISAPI/System/Network/capabilities, XML): whether it supports
 * FTP, UPnP, the asynchronous e-mail test and the link test. A flag the device leaves out stays
 * null.
 */
@Root(name = "NetworkCap", strict = false)
public class NetworkCapResp implements IsapiData, Serializable {

    @Element(name = "isSupportFtp", required = false)
    private Boolean isSupportFtp;

    @Element(name = "isSupportUpnp", required = false)
    private Boolean isSupportUpnp;

    @Element(name = "isSupportTestAsynEmail", required = false)
    private Boolean isSupportTestAsynEmail;

    @Element(name = "isSupportLinkTestStart", required = false)
    private Boolean isSupportLinkTestStart;

    /**
     * The getters use the isSupport names and return Boolean, not boolean; a null result (element
     * absent) throws NullPointerException if unboxed directly, so compare it with Boolean.TRUE.
     */
    public Boolean isSupportFtp() {
        return isSupportFtp;
    }

    public void setSupportFtp(Boolean isSupportFtp) {
        this.isSupportFtp = isSupportFtp;
    }

    public Boolean isSupportUpnp() {
        return isSupportUpnp;
    }

    public void setSupportUpnp(Boolean isSupportUpnp) {
        this.isSupportUpnp = isSupportUpnp;
    }

    public Boolean isSupportTestAsynEmail() {
        return isSupportTestAsynEmail;
    }

    public void setSupportTestAsynEmail(Boolean isSupportTestAsynEmail) {
        this.isSupportTestAsynEmail = isSupportTestAsynEmail;
    }

    public Boolean isSupportLinkTestStart() {
        return isSupportLinkTestStart;
    }

    public void setSupportLinkTestStart(Boolean isSupportLinkTestStart) {
        this.isSupportLinkTestStart = isSupportLinkTestStart;
    }
}
