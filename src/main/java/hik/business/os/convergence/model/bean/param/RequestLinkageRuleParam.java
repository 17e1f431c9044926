/*
 * Wraps one LinkageQuery under the JSON key linkageQuery. The nested query holds the site id and
 * the paging values, plus an optional device serial and rule name. A null devSerial or ruleName is
 * left out of the output, so an unset filter is omitted from the request instead of being sent as
 * null.
 */
package hik.business.os.convergence.model.bean.param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestLinkageRuleParam {
    /**
     * If linkageQuery is never set, the outer object is written with linkageQuery set to null.
     */
    @JsonProperty(value = "linkageQuery")
    private LinkageQuery linkageQuery;

    public LinkageQuery getLinkageQuery() {
        return linkageQuery;
    }

    public void setLinkageQuery(LinkageQuery linkageQuery) {
        this.linkageQuery = linkageQuery;
    }


    public static class LinkageQuery {

        /**
         * Set to null to leave the device filter out of the JSON. An empty string would still be
         * written.
         */
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("devSerial")
        private String devSerial;
        /**
         * The int page, pageSize and siteId fields have no NON_NULL rule, so they are always
         * written.
         */
        @JsonProperty("page")
        private int page;
        @JsonProperty("pageSize")
        private int pageSize;
        @JsonInclude(JsonInclude.Include.NON_NULL)
        @JsonProperty("ruleName")
        private String ruleName;
        @JsonProperty("siteId")
        private String siteId;

        public String getDevSerial() {
            return devSerial;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setDevSerial(String devSerial) {
            this.devSerial = devSerial;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }
    }

}
