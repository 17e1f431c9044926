/*
 * Holds parameters for a device reached by serial with a token, a username with a password digest,
 * a user type and an optional callback, plus realm and nonce values that are only stored and read
 * back here. Requests go to the address plus a fixed v2 ISAPI path. The digest is exposed through
 * getPassword, which the shared cache comparison reads, and also through getPasswordDigest.
 * needClearCacheWithNewParam reports a change of address, token, username, digest or device
 * serial. update copies from a valid instance of this type and rebuilds the URL.
 */
package hik.common.os.isapiclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.isapiclient.callback.OblatixCallback;

import okhttp3.HttpUrl;

/*
请求参数
*/
public class ISAPIRequestParam_OblatixAxPro extends ISAPIRequestParam {
    private String deviceSerial;
    private String token;
    private String username;
    private String passwordDigest;
    private String userType;
    /**
     * Optional; update copies it from the source, so it can become null there.
     */
    private OblatixCallback oblatixCallback;
    private String url;

    private String realm;
    private String nonce;

    /**
     * Leaves realm and nonce null; use the second constructor or the setters to fill them.
     */
    public ISAPIRequestParam_OblatixAxPro(@NonNull String address, @NonNull String deviceSerial, @NonNull String token, @NonNull String username, @Nullable String passwordDigest, @NonNull String userType, @Nullable OblatixCallback oblatixCallback) {
        this.address = address;
        this.deviceSerial = deviceSerial;
        this.token = token;
        this.username = username;
        this.passwordDigest = passwordDigest;
        this.userType = userType;
        this.oblatixCallback = oblatixCallback;
        this.url = convert2Url(address);
    }

    public ISAPIRequestParam_OblatixAxPro(@NonNull String address, @NonNull String deviceSerial, @NonNull String token,
                                        @NonNull String username, @Nullable String passwordDigest, @NonNull String userType,
                                        @Nullable String realm, @Nullable String nonce,
                                        @Nullable OblatixCallback cb) {
        this.address = address;
        this.deviceSerial = deviceSerial;
        this.token = token;
        this.username = username;
        this.passwordDigest = passwordDigest;
        this.userType = userType;
        this.oblatixCallback = cb;
        this.realm = realm;
        this.nonce = nonce;
        this.url = convert2Url(this.address);
    }

    private String convert2Url(String address) {
        // Adds the v2 path with one slash between the two parts, so a base X and X/ give the same
        // URL.
        return address.endsWith("/") ? address.concat("api/hikvision/v2/isapi/") : address.concat("/api/hikvision/v2/isapi/");
    }

    @Override
    public String getDeviceSerial() {
        return deviceSerial;
    }

    public OblatixCallback getOblatixCallback() {
        return oblatixCallback;
    }

    public String getNonce() {
        return nonce;
    }

    @Override
    public String getPassword() {
        // Returns the digest, so code written against the base type, including
        // needClearCacheWithNewParam, sees it as the password.
        return passwordDigest;
    }

    public String getPasswordDigest() {
        return passwordDigest;
    }

    public String getRealm() {
        return realm;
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
    public String getUserType() {
        return userType;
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
        if (!TextUtils.equals(token, o.getToken())) return true;
        if (!TextUtils.equals(username, o.getUsername())) return true;
        // On an instance of this type, o.getPassword() returns its digest, so the two digests are
        // compared directly.
        if (!TextUtils.equals(passwordDigest, o.getPassword())) return true;
        // Unlike the other variants, a change of device serial alone also reports true.
        return !TextUtils.equals(deviceSerial, o.getDeviceSerial());
    }

    /**
     * Unlike setUsername, this accepts null for either value; nothing is validated and url stays
     * as it is.
     */
    public void setCredential(@Nullable String username, @Nullable String password) {
        this.username = username;
        this.passwordDigest = password;
    }

    public void setDeviceSerial(@NonNull String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setOblatixCallback(OblatixCallback cb) {
        oblatixCallback = cb;
    }

    public void setNonce(String val) {
        nonce = val;
    }

    public void setRealm(String val) {
        realm = val;
    }

    public void setToken(@NonNull String token) {
        this.token = token;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }

    @Override
    public void update(@NonNull String username, @NonNull String password) {
        this.username = username;
        this.passwordDigest = password;
    }

    /**
     * Username and digest are not checked, so an instance with empty credentials still validates
     * if serial, token, user type and address pass.
     */
    private boolean isParamsValid(ISAPIRequestParam param) {
        if (TextUtils.isEmpty(param.getDeviceSerial())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getToken())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getUserType())) {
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
        super.update(param);

        if (param instanceof ISAPIRequestParam_OblatixAxPro) {
            ISAPIRequestParam_OblatixAxPro ps = (ISAPIRequestParam_OblatixAxPro) param;
            // The callback is copied even when it is null, and url is rebuilt from the address
            // that super.update has already set.
            if (isParamsValid(ps)) {
                deviceSerial = ps.getDeviceSerial();
                token = ps.getToken();
                username = ps.getUsername();
                passwordDigest = ps.getPassword();
                oblatixCallback = ps.getOblatixCallback();
                url = convert2Url(address);
                return true;
            }
        }
        return false;
    }
}
