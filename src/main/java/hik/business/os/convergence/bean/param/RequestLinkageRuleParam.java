/*
 * Wraps the query used to request linkage rules in a single linkageQuery object. Page, page size
 * and site id are always written to JSON, while rule name and device serial are left out when
 * null. Unknown properties are ignored when the outer object is read.
 */
package hik.business.os.convergence.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 请求联动规则 入参
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestLinkageRuleParam {


    /**
     * The query is nested under this key rather than placed at the top level, so the outer JSON
     * object has exactly one property.
     */
    @JsonProperty("linkageQuery")
    private LinkageQuery linkageQuery;


    public LinkageQuery getLinkageQuery() {
        return linkageQuery;
    }

    public void setLinkageQuery(LinkageQuery linkageQuery) {
        this.linkageQuery = linkageQuery;
    }

    /**
     * Query holder. page and pageSize are primitives, so when unset they are written as 0 rather
     * than omitted.
     */
    public static class LinkageQuery{

        @JsonProperty("page")
        private int page;
        @JsonProperty("pageSize")
        private int pageSize;
        @JsonProperty("siteId")
        private String siteId;
        /**
         * Omitted from the JSON when null, so leaving it unset sends no ruleName key at all.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("ruleName")
        private String ruleName;
        /**
         * Same rule as ruleName: a null devSerial produces no devSerial key.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("devSerial")
        private String devSerial;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public String getDevSerial() {
            return devSerial;
        }

        public void setDevSerial(String devSerial) {
            this.devSerial = devSerial;
        }
    }
}
