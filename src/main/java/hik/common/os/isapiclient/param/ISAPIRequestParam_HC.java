/*
 * Builds parameters for a device reached by serial through a base address, and derives the request
 * URL by appending a fixed device ISAPI path to that address. Validation needs a non-empty serial
 * and an http or https address that okhttp can parse once the path is added. update copies from
 * another instance of this type only after that check passes, then rebuilds the URL.
 */
package hik.common.os.isapiclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.HttpUrl;

public class ISAPIRequestParam_HC extends ISAPIRequestParam {
    private String deviceSerial;
    private String url;

    public ISAPIRequestParam_HC(@NonNull String address, @NonNull String deviceSerial) {
        this.address = address;
        this.deviceSerial = deviceSerial;
        this.url = convert2Url(address);
    }

    /**
     * Appends the path with exactly one slash between the two parts, so a base X and X/ both give
     * X/api/device/isapi/.
     */
    private String convert2Url(String address) {
        return address.endsWith("/") ? address.concat("api/device/isapi/") : address.concat("/api/device/isapi/");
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
    public boolean needClearCacheWithNewParam(@NonNull ISAPIRequestParam o) {
        return super.needClearCacheWithNewParam(o);
    }

    public void setDeviceSerial(@NonNull String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    @Override
    public boolean update(@NonNull ISAPIRequestParam param) {
        if (param instanceof ISAPIRequestParam_HC) {
            ISAPIRequestParam_HC ps = (ISAPIRequestParam_HC) param;
            if (isParamsValid(ps)) {
                super.update(param);
                deviceSerial = ps.getDeviceSerial();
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
        if (TextUtils.isEmpty(param.getAddress())) {
            return false;
        }
        // The prefix test is case-sensitive, so an upper-case scheme fails here even though okhttp
        // would accept it.
        if (!param.getAddress().startsWith("https://") && !param.getAddress().startsWith("http://")) {
            return false;
        }
        if (HttpUrl.parse(convert2Url(param.getAddress())) == null) {
            return false;
        }
        return true;
    }
}
