/*
 * Holds parameters for a device reached by serial with a token and optional extras, and sends
 * requests to the address plus a fixed Oblatix API path. Validation requires a non-empty serial,
 * token and address, and the address must be http or https and parse with okhttp once the path is
 * added. needClearCacheWithNewParam reports a change of address or token. update copies serial,
 * token and extras from a valid instance of this type and rebuilds the URL.
 */
package hik.common.os.isapiclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

/**
 * DeviceSerial、Token、Address需要赋值 <br>
 */
public class ISAPIRequestParam_Oblatix extends ISAPIRequestParam {
    private String deviceSerial;
    private String token;
    private String url;

    public ISAPIRequestParam_Oblatix(@NonNull String address, @NonNull String deviceSerial, @NonNull String token) {
        this.address = address;
        this.deviceSerial = deviceSerial;
        this.token = token;
        this.url = convert2Url(address);
    }

    /**
     * Works like the three-argument form but also stores extras, which a later update replaces
     * with the source's extras, null included.
     */
    public ISAPIRequestParam_Oblatix(@NonNull String address, @NonNull String deviceSerial, @NonNull String token, @Nullable ParamExtras extras) {
        this.address = address;
        this.deviceSerial = deviceSerial;
        this.token = token;
        this.extras = extras;
        this.url = convert2Url(address);
    }

    private String convert2Url(String address) {
        // Adds the path with one slash between the two parts, so a base X and X/ produce the same
        // URL.
        return address.endsWith("/") ? address.concat("api/hikvision/") : address.concat("/api/hikvision/");
    }

    @Override
    public String getDeviceSerial() {
        return deviceSerial;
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
    public boolean isParamsValid() {
        return isParamsValid(this);
    }

    @Override
    public boolean needClearCacheWithNewParam(@NonNull ISAPIRequestParam o) {
        if (super.needClearCacheWithNewParam(o)) return true;
        // The token is read through o.getToken(), which returns an empty string for types without
        // a token, so a non-empty token here differs from any such instance.
        return !TextUtils.equals(token, o.getToken());
    }

    public void setDeviceSerial(@NonNull String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setToken(@NonNull String token) {
        this.token = token;
    }

    @Override
    public boolean update(@NonNull ISAPIRequestParam param) {
        // Only another Oblatix param is accepted, and it is validated before anything changes. On
        // false this object is left untouched.
        if (param instanceof ISAPIRequestParam_Oblatix) {
            ISAPIRequestParam_Oblatix ps = (ISAPIRequestParam_Oblatix) param;
            if (isParamsValid(ps)) {
                super.update(param);
                deviceSerial = ps.getDeviceSerial();
                token = ps.getToken();
                // Extras are assigned straight from the source, which the base update does not do,
                // so a null there clears them here.
                super.extras = ps.getExtras();
                url = convert2Url(address);
                return true;
            }
        }
        return false;
    }

    private boolean isParamsValid(ISAPIRequestParam param) {
        if (TextUtils.isEmpty(param.getDeviceSerial())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getToken())) {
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
}
