/*
 * Wrapper that nests a HikddnsConfigBean under a data key; it is serializable and tolerant of
 * unknown keys when Jackson reads it.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import hik.business.os.convergence.model.bean.HikddnsConfigBean;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HikddnsConfigParam implements Serializable {

    @JsonProperty("data")
    private HikddnsConfigBean data;

    public HikddnsConfigBean getData() {
        return data;
    }

    public void setData(HikddnsConfigBean data) {
        this.data = data;
    }
}
