/*
 * Binds the JSON key list to a list of failure entries, and skips other keys.
 */
package hik.business.os.convergence.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 批量添加ip域名设备的失败信息列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddIPDomainBatchDeviceResponse {

    /**
     * Null when the key is absent, so check before iterating.
     */
    @JsonProperty("list")
    private List<AddIPDomainDeviceFailInfo> list;


    public List<AddIPDomainDeviceFailInfo> getList() {
        return list;
    }

    public void setList(List<AddIPDomainDeviceFailInfo> list) {
        this.list = list;
    }
}
