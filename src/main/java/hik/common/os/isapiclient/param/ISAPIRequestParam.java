/*
 * Holds the settings shared by every request-parameter variant: a base address, optional extras
 * and whether an authentication cache may be used. Getters for credentials, token and URL return
 * empty strings and validation returns false here, so a subtype must override the ones it
 * supports. needClearCacheWithNewParam reports whether a new instance differs enough to clear a
 * cache, and update copies values from another instance.
 */
package hik.common.os.isapiclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ISAPIRequestParam {
    protected String address;
    protected ParamExtras extras;
    /**
     * Defaults to true, so the auth cache is used unless it is turned off.
     */
    private boolean useAuthCache = true;

    public String getAddress() {
        return address;
    }

    public String getDeviceSerial() {
        return "";
    }

    public ParamExtras getExtras() {
        return extras;
    }

    public String getPassword() {
        return "";
    }

    public int getPort() {
        return 0;
    }

    public String getToken() {
        return "";
    }

    public String getUrl() {
        return "";
    }

    public String getUserType() {
        return "";
    }

    public String getUsername() {
        return "";
    }

    public boolean isParamsValid() {
        return false;
    }

    public boolean isUseAuthCache() {
        return useAuthCache;
    }

    public boolean needClearCacheWithNewParam(@NonNull ISAPIRequestParam o) {
        return !TextUtils.equals(address, o.address);
    }

    public void setAddress(@NonNull String address) {
        this.address = address;
    }

    public void setExtras(ParamExtras extras) {
        this.extras = extras;
    }

    public void setUseAuthCache(boolean useAuthCache) {
        this.useAuthCache = useAuthCache;
    }

    /**
     * Does nothing here; subtypes that carry credentials override it.
     */
    public void update(@NonNull String username, @NonNull String password) {

    }

    public boolean update(@NonNull ISAPIRequestParam param) {
        useAuthCache = param.useAuthCache;
        address = param.address;
        return true;
    }
}
