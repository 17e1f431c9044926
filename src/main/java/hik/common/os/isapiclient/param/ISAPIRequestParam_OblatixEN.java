/*
 * Holds parameters for a device reached by serial with a token, a username and an optional
 * password, and sends requests to the address plus the same v2 ISAPI path used by the OblatixAxPro
 * variant. Validation needs a non-empty serial, token and username and an http or https address
 * that okhttp can parse once the path is added, while the password may be empty or null.
 * needClearCacheWithNewParam reports a change of address, token, username or password. update
 * validates the source first and copies all fields and rebuilds the URL only if it passes.
 */
package hik.common.os.isapiclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

/*
请求参数
*/
public class ISAPIRequestParam_OblatixEN extends ISAPIRequestParam {
    private String deviceSerial;
    private String token;
    private String username;
    private String password;
    private String url;

    /**
     * This is the only constructor, so an address is always required; url is derived from it here
     * and again on each successful update.
     */
    public ISAPIRequestParam_OblatixEN(@NonNull String address, @NonNull String deviceSerial, @NonNull String token, @NonNull String username, @Nullable String password) {
        this.address = address;
        this.deviceSerial = deviceSerial;
        this.token = token;
        this.username = username;
        this.password = password;
        this.url = convert2Url(address);
    }

    private String convert2Url(String address) {
        return address.endsWith("/") ? address.concat("api/hikvision/v2/isapi/") : address.concat("/api/hikvision/v2/isapi/");
    }

    @Override
    public String getDeviceSerial() {
        return deviceSerial;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public boolean isParamsValid() {
        return isParamsValid(this);
    }

    @Override
    public boolean needClearCacheWithNewParam(@NonNull ISAPIRequestParam o) {
        if (super.needClearCacheWithNewParam(o)) return true;
        // Types without a token return an empty string from o.getToken(), so comparing against
        // them reports a change unless this token is also the empty string.
        if (!TextUtils.equals(token, o.getToken())) return true;
        if (!TextUtils.equals(username, o.getUsername())) return true;
        return !TextUtils.equals(password, o.getPassword());
    }

    public void setDeviceSerial(@NonNull String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    public void setToken(@NonNull String token) {
        this.token = token;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }

    @Override
    public void update(@NonNull String username, @NonNull String password) {
        this.username = username;
        this.password = password;
    }

    private boolean isParamsValid(ISAPIRequestParam param) {
        if (TextUtils.isEmpty(param.getDeviceSerial())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getToken())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getUsername())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getAddress())) {
            return false;
        }
        if (!param.getAddress().startsWith("https://") && !param.getAddress().startsWith("http://")) {
            return false;
        }
        if (HttpUrl.parse(convert2Url(param.getAddress())) == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean update(@NonNull ISAPIRequestParam param) {
        if (param instanceof ISAPIRequestParam_OblatixEN) {
            ISAPIRequestParam_OblatixEN ps = (ISAPIRequestParam_OblatixEN) param;
            // Nothing changes, including the address and the cache flag, unless the source passes
            // validation.
            if (isParamsValid(ps)) {
                super.update(param);
                deviceSerial = ps.getDeviceSerial();
                token = ps.getToken();
                username = ps.getUsername();
                password = ps.getPassword();
                url = convert2Url(address);
                return true;
            }
        }
        return false;
    }
}
