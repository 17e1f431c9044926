/*
 * Collects what is needed to launch a two-way bind or unbind: a module name, the bind direction, a
 * wap auth token, an h5 access key, a country code, a method string, a callback flag and a product
 * id. It holds no logic. Each field has one getter and one setter, and nothing ties the fields
 * together or checks them before use.
 */
package hik.business.os.convergence.model.bean.param;

import java.io.Serializable;

public class TwoWayBindLaunchParam implements Serializable {
    private String module;  //Module Name
    /**
     * This is a primitive int, so if it is never set it reads as 0, which the field comment
     * defines as bind rather than unbind.
     */
    private int bindType;  //绑定还是解绑(0绑定1解绑)
    private String authToken;//为 wap 登录获取的 auth_token
    private String accessKey;  //h5 登录后获取的 accessKey
    private String countryCode;//国家编码
    private String method;
    /**
     * This is a primitive boolean, so it is false unless set. Its getter is isNeedCallbackURL
     * rather than a get-prefixed name.
     */
    private boolean needCallbackURL;//h5 是否支持返回当前页面
    private String productId; //productId 产品id

    public String getAccessKey() {
        return accessKey;
    }

    public String getAuthToken() {
        return authToken;
    }

    public int getBindType() {
        return bindType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMethod() {
        return method;
    }

    public String getModule() {
        return module;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isNeedCallbackURL() {
        return needCallbackURL;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setNeedCallbackURL(boolean needCallbackURL) {
        this.needCallbackURL = needCallbackURL;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
