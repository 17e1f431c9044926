package com.hikvision.hikconnect.axiom2.http.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The result of an HTTP host test (XML): errorDescription is "ERROR" when the host can't be reached. */
@Root(name = "HttpHostTestResult", strict = false)
public class HttpHostTestResultResp {
    @Element(name = "errorDescription", required = false)
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

}
