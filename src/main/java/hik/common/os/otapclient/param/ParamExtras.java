/*
 * Wraps a map of fixed URL query entries, held by reference, so edits to the map show through the
 * getter.
 */
package hik.common.os.otapclient.param;

import java.util.Map;

public class ParamExtras {

    private Map<String, String> urlFixedQueries;

    public ParamExtras(Map<String, String> urlFixedQueries) {
        this.urlFixedQueries = urlFixedQueries;
    }

    public Map<String, String> getUrlFixedQueries() {
        return urlFixedQueries;
    }

    public void setUrlFixedQueries(Map<String, String> urlFixedQueries) {
        this.urlFixedQueries = urlFixedQueries;
    }
}
