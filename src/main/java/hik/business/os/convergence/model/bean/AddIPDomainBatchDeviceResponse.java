/*
 * Result of a batch add by IP or domain: an allSuccess flag and a "list" of
 * AddIPDomainDeviceFailInfo entries.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddIPDomainBatchDeviceResponse {

    @JsonProperty("list")
    private List<AddIPDomainDeviceFailInfo> list;
    /**
     * Has no JsonProperty, so Jackson binds it as allSuccess through isAllSuccess and
     * setAllSuccess. It stays false when absent.
     */
    private boolean
            allSuccess;

    public List<AddIPDomainDeviceFailInfo> getList() {
        return list;
    }

    public void setList(List<AddIPDomainDeviceFailInfo> list) {
        this.list = list;
    }

    public boolean isAllSuccess() {
        return allSuccess;
    }

    public void setAllSuccess(boolean AllSuccess) {
        this.allSuccess = AllSuccess;
    }
}
