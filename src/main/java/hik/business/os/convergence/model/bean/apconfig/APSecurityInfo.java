/*
 * Holds a JSON reply that lists nearby access points together with a SecurityInfo block and a flag
 * for access point search support, skipping keys it does not map. Jackson fills it through the
 * field annotations and the setters, and callers read it through the getters.
 */
package hik.business.os.convergence.model.bean.apconfig;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class APSecurityInfo {
    /**
     * The capitalised key AccessPointList is bound through this field, and the ignored getter
     * keeps Jackson from also writing a lower-case accessPointList property; SecurityInfo below
     * works the same way.
     */
    @JsonProperty
    private List<AccessPoint> AccessPointList;

    private boolean isSupportAccessPointSearch;

    @JsonProperty
    private SecurityInfo SecurityInfo;

    @JsonIgnore
    public List<AccessPoint> getAccessPointList() {
        return AccessPointList;
    }

    public boolean getIsSupportAccessPointSearch() {
        return isSupportAccessPointSearch;
    }

    @JsonIgnore
    public SecurityInfo getSecurityInfo() {
        return SecurityInfo;
    }

    public void setAccessPointList(List<AccessPoint> accessPointList) {
        AccessPointList = accessPointList;
    }

    public void setIsSupportAccessPointSearch(boolean isSupportAccessPointSearch) {
        this.isSupportAccessPointSearch = isSupportAccessPointSearch;
    }

    public void setSecurityInfo(SecurityInfo securityInfo) {
        SecurityInfo = securityInfo;
    }
}
