package hik.common.os.isapiclient.param;

import java.util.Map;

/**
 * one of the parameter, which contains the delivered extra info.
 */
public class ParamExtras {
    public Map<String, String> getUrlFixedQueries() {
        return urlFixedQueries;
    }

    /**
     * The map is held by reference and may be null. Later changes by the caller show through the
     * getter.
     */
    private Map<String, String> urlFixedQueries;

    public ParamExtras(Map<String, String> fixedQueries){
        urlFixedQueries = fixedQueries;
    }

    public void setUrlFixedQueries(Map<String, String> fixedQueries){
        urlFixedQueries = fixedQueries;
    }
}
