/*
 * Asks for a page of event rules for one site. It carries the page number, the page size and the
 * site id under fixed JSON keys. Unset ints are sent as 0.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestEventRuleListParam implements Serializable {

    /**
     * Both page and pageSize default to 0. Callers set them before sending if they do not want 0
     * to be sent.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("page")
    private int page;
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("pageSize")
    private int pageSize;
    /**
     * siteId is the only reference type here, so it is the only field that can be null in the
     * output.
     */
    @JsonProperty("siteId")
    private String siteId;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
