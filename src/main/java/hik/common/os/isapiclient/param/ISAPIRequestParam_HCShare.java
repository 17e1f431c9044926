/*
 * Holds a device serial and a service address, and derives from the address the base URL that
 * requests are resolved against. The URL is recomputed whenever update() accepts a new param. The
 * private validity check, used both for this object and for incoming params, requires a serial, an
 * http or https address, and a URL that OkHttp can parse.
 */
package hik.common.os.isapiclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.HttpUrl;

/**
 * hc share param
 */
public class ISAPIRequestParam_HCShare extends ISAPIRequestParam {
    private String deviceSerial;
    private String url;

    public ISAPIRequestParam_HCShare(@NonNull String deviceSerial) {
        // The one-argument request constructor rejects this exact address. The two-argument one
        // accepts it only when the builder config is an IHCConfig.
        this.address = "https://any.any.com";
        this.deviceSerial = deviceSerial;
        url = convert2Url(address);
    }

    public ISAPIRequestParam_HCShare(@NonNull String address, @NonNull String deviceSerial) {
        this.address = address;
        this.deviceSerial = deviceSerial;
        url = convert2Url(address);
    }

    @NonNull
    private String convert2Url(String address) {
        String url;
        if (address.endsWith("/")) {
            url = address + "v3/userdevices/v1/isapi/";
        } else {
            url = address + "/v3/userdevices/v1/isapi/";
        }
        return url;
    }

    @Override
    public String getDeviceSerial() {
        return deviceSerial;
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
    public boolean needClearCacheWithNewParam(@NonNull ISAPIRequestParam newParam) {
        if (super.needClearCacheWithNewParam(newParam)) {
            return true;
        }
        return false;
    }

    public void setDeviceSerial(@NonNull String serial) {
        this.deviceSerial = serial;
    }

    @Override
    public boolean update(@NonNull ISAPIRequestParam param) {
        if (param instanceof ISAPIRequestParam_HCShare && isParamsValid((ISAPIRequestParam_HCShare) param)) {
            super.update(param);
            ISAPIRequestParam_HCShare newParam = (ISAPIRequestParam_HCShare) param;
            deviceSerial = newParam.getDeviceSerial();
            // Rebuilt after super.update so that the URL follows the address field as it stands
            // after the base update.
            url = convert2Url(address);
            return true;
        }
        return false;
    }

    private boolean isParamsValid(ISAPIRequestParam param) {
        if (TextUtils.isEmpty(param.getDeviceSerial())) {
            return false;
        }
        if (TextUtils.isEmpty(param.getAddress())) {
            return false;
        }
        if (!(param.getAddress().startsWith("https://") || param.getAddress().startsWith("http://"))) {
            return false;
        }
        if (HttpUrl.parse(convert2Url(param.getAddress())) == null) {
            return false;
        }
        return true;
    }
}
