/*
 * Jackson-bound configuration holding a list of share links. Each nested ShareLinkListBean carries
 * a client code, two lists of integer country codes, a free-form translation value and a URL. The
 * outer class is Serializable; the nested one declares no interfaces.
 */
package hik.common.b_os_hpcaccountcapability.model.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfigSourceBean implements Serializable {
    /**
     * Stays null when the response has no "shareLinkList" key, so callers must handle null as well
     * as an empty list.
     */
    @JsonProperty("shareLinkList")
    private List<ShareLinkListBean> shareLinkList;

    public List<ShareLinkListBean> getShareLinkList() {
        return shareLinkList;
    }

    public void setShareLinkList(List<ShareLinkListBean> shareLinkList) {
        this.shareLinkList = shareLinkList;
    }

    /**
     * Has its own ignoreUnknown, because the outer annotation does not carry over to nested types.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ShareLinkListBean {
        @JsonProperty("client")
        private int client;

        @JsonProperty("countryList")
        private List<Integer> countryList;

        @JsonProperty("blackCountryList")
        private List<Integer> blackCountryList;

        /**
         * Declared as Object, so Jackson fills it with whatever the JSON holds there: a Map for an
         * object, a List for an array, or a String, number or Boolean.
         */
        @JsonProperty("translation")
        private Object translation;

        @JsonProperty("url")
        private String url;

        public List<Integer> getBlackCountryList() {
            return blackCountryList;
        }

        public int getClient() {
            return client;
        }

        public List<Integer> getCountryList() {
            return countryList;
        }

        public Object getTranslation() {
            return translation;
        }

        public String getUrl() {
            return url;
        }

        public void setBlackCountryList(List<Integer> blackCountryList) {
            this.blackCountryList = blackCountryList;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public void setCountryList(List<Integer> countryList) {
            this.countryList = countryList;
        }

        public void setTranslation(Object translation) {
            this.translation = translation;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
