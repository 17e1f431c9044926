/*
 * One JSON entry naming a device that was added by IP or domain, with its name, port and result.
 * All four values are kept as strings.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 添加IP，域名方式添加设备的失败结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddIPDomainDeviceFailInfo {
    /** 域名/IP */
    @JsonProperty("domain")
    private String domain;
    /** 名称 */
    @JsonProperty("name")
    private String name;
    /** 端口 */
    @JsonProperty("port")
    private String port;
    /**
     * Kept as the string the server sends, without parsing.
     */
    @JsonProperty("result")
    private String result;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
