/*
 * Settings container whose key and secret are fixed at construction, while the other fields stay
 * mutable. Data collection starts on, debug mode starts off, a default base URL is set and the
 * interceptor list starts empty.
 */
package ezpm.core;

import java.util.ArrayList;

public final class SdkConfig {
    public final String appKey;
    public final String appSecret;

    public boolean debugMode;
    public boolean dataCollectionEnabled;

    public String channel;
    public String userId;

    public String baseUrl;
    public final ArrayList interceptors = new ArrayList();

    public SdkConfig(String appKey, String appSecret) {
        this.debugMode = false;
        this.dataCollectionEnabled = true;
        this.baseUrl = "https://napi.growingio.com";

        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
