/*
 * Request body pairing a site id with a boolean cloud switch; Jackson reads and writes both under
 * the names given in @JsonProperty and skips unknown keys when reading.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 启用云端请求参数
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnableCloudParam {

    /**
     * cloudEnable : true
     * siteId : 1
     */

    @JsonProperty("cloudEnable")
    private boolean cloudEnable;
    /**
     * Kept as a String even though the sample above shows a number.
     */
    @JsonProperty("siteId")
    private String siteId;

    public String getSiteId() {
        return siteId;
    }

    public boolean isCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(boolean cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
