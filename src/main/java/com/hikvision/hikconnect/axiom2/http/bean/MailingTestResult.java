package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The result of a test mail (XML): errorDescription is "ok" (or "OK") when the mail went out.
 */
@Root(name = "mailingTestResult", strict = false)
public class MailingTestResult {
    @Element(name = "errorDescription", required = false)
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

}
