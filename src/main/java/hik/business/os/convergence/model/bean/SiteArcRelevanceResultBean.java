/*
 * Serializable result object pairing a site id with an error code. Both are strings and null until
 * set, and nothing here gives meaning to any error code value.
 */
package hik.business.os.convergence.model.bean;

import java.io.Serializable;

public class SiteArcRelevanceResultBean implements Serializable {

    private String errorCode;
    private String siteId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
