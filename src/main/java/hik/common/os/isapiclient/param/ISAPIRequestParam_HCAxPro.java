/*
 * Holds parameters for a device reached by serial with a username, password and user type, plus
 * realm and nonce values that are only stored and read back here. The request URL is the address
 * with a fixed user-devices ISAPI path appended, and it is rebuilt whenever update copies new
 * values. One constructor takes an address; the other sets a fixed https address and is the only
 * one that fills realm and nonce. needClearCacheWithNewParam treats a change of address, user
 * type, username or password as a reason to clear.
 */
package hik.common.os.isapiclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

/**
 * HCAxPro请求参数
 */
public class ISAPIRequestParam_HCAxPro extends ISAPIRequestParam {
    private String deviceSerial;
    private String username;
    private String password;
    private String userType;
    private String url;
    /**
     * Set by the second constructor or by the setters, and read back through getRealm and
     * getNonce.
     */
    private String realm;
    private String nonce;

    public ISAPIRequestParam_HCAxPro(@NonNull String address, @NonNull String deviceSerial, @NonNull String username, @Nullable String password, @NonNull String userType) {
        this.address = address;
        this.deviceSerial = deviceSerial;
        this.username = username;
        this.password = password;
        this.userType = userType;
        this.url = convert2Url(address);
    }

    public ISAPIRequestParam_HCAxPro(@NonNull String deviceSerial, @NonNull String username, @Nullable String password, @NonNull String userType, @Nullable String realm, @Nullable String nonce) {
        // A fixed https address is used here; it passes the scheme check and becomes the base of
        // url.
        this.address = "https://any.any.com";
        this.deviceSerial = deviceSerial;
        this.username = username;
        this.password = password;
        this.userType = userType;
        this.realm = realm;
        this.nonce = nonce;
        this.url = convert2Url(address);
    }

    private String convert2Url(String address) {
        // Adds the path with one slash between the two parts, so X and X/ both become
        // X/v3/userdevices/v1/isapi/.
        return address.endsWith("/") ? address.concat("v3/userdevices/v1/isapi/") : address.concat("/v3/userdevices/v1/isapi/");
    }

    @Override
    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getNonce() {
        return nonce;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public String getRealm() {
        return realm;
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
        // For a type without a user type, o.getUserType() returns the base empty string, so any
        // userType here other than the empty string counts as a change.
        if (!TextUtils.equals(userType, o.getUserType())) return true;
        if (!TextUtils.equals(username, o.getUsername())) return true;
        // TextUtils.equals counts two nulls as equal, so a null password on both sides does not
        // force a clear.
        return !TextUtils.equals(password, o.getPassword());
    }

    public void setDeviceSerial(@NonNull String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setNonce(String val) {
        nonce = val;
    }

    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    public void setRealm(String val) {
        realm = val;
    }

    public void setUserType(@NonNull String userType) {
        this.userType = userType;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }

    @Override
    public void update(@NonNull String username, @NonNull String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * This is the strictest check: password must be non-empty here, while HCEN and OblatixEN accept
     * a null password.
     */
    private boolean isParamsValid(ISAPIRequestParam param) {
        if (TextUtils.isEmpty(param.getDeviceSerial())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getUsername())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getPassword())) {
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
        // Parses the address with this class's path added; okhttp returns null when the result is
        // not a well-formed http or https URL, and that fails the check.
        if (HttpUrl.parse(convert2Url(param.getAddress())) == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean update(@NonNull ISAPIRequestParam param) {
        super.update(param);
        if (param instanceof ISAPIRequestParam_HCAxPro) {
            ISAPIRequestParam_HCAxPro ps = (ISAPIRequestParam_HCAxPro) param;
            // Only a valid instance of this type is copied. The user type comes along with the
            // other credentials, and url is rebuilt from the address that super.update has just
            // copied.
            if (isParamsValid(ps)) {
                deviceSerial = ps.getDeviceSerial();
                username = ps.getUsername();
                password = ps.getPassword();
                userType = ps.getUserType();
                url = convert2Url(address);
                return true;
            }
        }
        return false;
    }
}
