/*
 * Holds parameters for a device reached by serial with a username and an optional password, and
 * sends requests to the address plus a fixed user-devices ISAPI path. Validation checks only the
 * serial and the address, so empty or null credentials still pass. A change of address, username
 * or password makes needClearCacheWithNewParam report true. update copies from another instance of
 * this type only when that instance validates, and then rebuilds the URL.
 */
package hik.common.os.isapiclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

public class ISAPIRequestParam_HCEN extends ISAPIRequestParam {
    private String deviceSerial;
    private String username;
    private String password;
    private String url;

    public ISAPIRequestParam_HCEN(@NonNull String address, @NonNull String deviceSerial, @NonNull String username, @Nullable String password) {
        this.address = address;
        this.deviceSerial = deviceSerial;
        this.username = username;
        this.password = password;
        this.url = convert2Url(address);
    }

    public ISAPIRequestParam_HCEN(@NonNull String deviceSerial, @NonNull String username, @Nullable String password) {
        // When no address is given, a fixed https address is used; it passes validation's address
        // checks and forms the base of the URL.
        this.address = "https://any.any.com";
        this.deviceSerial = deviceSerial;
        this.username = username;
        this.password = password;
        this.url = convert2Url(this.address);
    }

    private String convert2Url(String address) {
        return address.endsWith("/") ? address.concat("v3/userdevices/v1/isapi/") : address.concat("/v3/userdevices/v1/isapi/");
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
        if (!TextUtils.equals(username, o.getUsername())) return true;
        // TextUtils.equals treats two nulls as equal, so replacing one null password with another
        // keeps the cache.
        return !TextUtils.equals(password, o.getPassword());
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setPassword(@Nullable String password) {
        this.password = password;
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
        if (TextUtils.isEmpty(param.getAddress())) {
            return false;
        }
        // The prefix check is case-sensitive, so a scheme written in capitals is rejected before
        // parsing.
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
        if (param instanceof ISAPIRequestParam_HCEN) {
            ISAPIRequestParam_HCEN ps = (ISAPIRequestParam_HCEN) param;
            // Validation runs before super.update, so a rejected parameter leaves this object
            // unchanged, including its address and cache flag.
            if (isParamsValid(ps)) {
                super.update(param);
                deviceSerial = ps.getDeviceSerial();
                username = ps.getUsername();
                password = ps.getPassword();
                url = convert2Url(address);
                return true;
            }
        }
        return false;
    }
}
