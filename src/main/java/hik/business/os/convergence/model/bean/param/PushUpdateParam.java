/*
 * Holds the values for a push update: an app type, a product id and a token, plus the language and
 * the app version. The two int codes default to 0 when unset.
 */
package hik.business.os.convergence.model.bean.param;

public class PushUpdateParam {
    private int appType;
    private String language ;//语言
    private int productionId;
    /**
     * The token is stored as given; this class does not check or trim it.
     */
    private String token;
    private String version;//app版本号

    public int getAppType() {
        return appType;
    }

    public String getLanguage() {
        return language;
    }

    public int getProductionId() {
        return productionId;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setProductionId(int productionId) {
        this.productionId = productionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
