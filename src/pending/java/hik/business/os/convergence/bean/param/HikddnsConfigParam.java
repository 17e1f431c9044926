/*
 * Wraps a HikddnsConfigBean under a "data" key for Jackson; the class is Serializable, and unknown
 * sibling keys are ignored when parsing.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.business.os.convergence.bean.HikddnsConfigBean;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HikddnsConfigParam implements Serializable {

    /**
     * Null when the JSON has no data key.
     */
    @JsonProperty("data")
    private HikddnsConfigBean data;

    public HikddnsConfigBean getData() {
        return data;
    }

    public void setData(HikddnsConfigBean data) {
        this.data = data;
    }
}
