/*
 * Describes a device reached directly by host and port, with optional credentials, and derives the
 * base URL from scheme, host and port. Only the constructor taking useHttps can select https; the
 * others leave it false and build an http URL. update(ISAPIRequestParam) copies port, credentials
 * and scheme from a valid param of the same type and rebuilds the URL. needClearCacheWithNewParam
 * reports when port or credentials differ, so the caller can drop what was built with the old
 * values.
 */
package hik.common.os.isapiclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

/**
 * ip domain param
 */
public class ISAPIRequestParam_IPDomain extends ISAPIRequestParam {

    private int port;
    private String username;
    private String password;
    private String url;
    private boolean useHttps;
    private String netStatus;

    public ISAPIRequestParam_IPDomain(@NonNull String address, int port, @Nullable String username, @Nullable String password) {
        this.address = address;
        this.port = port;
        this.username = username;
        this.password = password;
        this.url = convert2Url(address);
    }

    public ISAPIRequestParam_IPDomain(@NonNull String address, int port, @Nullable String username, @Nullable String password, boolean useHttps) {
        this.address = address;
        this.port = port;
        this.username = username;
        this.password = password;
        // Set before convert2Url runs, because that call reads the scheme from this field.
        this.useHttps = useHttps;
        this.url = convert2Url(address);
    }

    public ISAPIRequestParam_IPDomain(@NonNull String address, int port, @Nullable String username, @Nullable String password, @Nullable String netStatus) {
        this.address = address;
        this.port = port;
        this.username = username;
        this.password = password;
        this.url = convert2Url(address);
        this.netStatus = netStatus;
    }

    private String convert2Url(String address) {
        String ipDomainAddress;
        if (useHttps) {
            ipDomainAddress = "https://" + address + ":" + port + "/";
        } else {
            ipDomainAddress = "http://" + address + ":" + port + "/";
        }
        return ipDomainAddress;
    }

    /**
     * @return this param's netStatus
     */
    @Nullable
    public String getNetStatus() {
        return netStatus;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public boolean getUseHttps() {
        return useHttps;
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
    public boolean needClearCacheWithNewParam(@NonNull ISAPIRequestParam newParam) {
        if (super.needClearCacheWithNewParam(newParam)) {
            return true;
        }
        // Returns true when the port, username or password differ, or when the base class finds
        // any other reason to clear.
        if (port != newParam.getPort()) {
            return true;
        }
        // TextUtils.equals treats two nulls as equal, so two params without credentials do not
        // force a clear.
        if (!TextUtils.equals(username, newParam.getUsername())) {
            return true;
        }
        if (!TextUtils.equals(password, newParam.getPassword())) {
            return true;
        }
        return false;
    }

    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUsername(@Nullable String username) {
        this.username = username;
    }

    @Override
    public void update(@NonNull String username, @NonNull String password) {
        // Replaces only the credentials. The URL holds no credentials, so it is left as it is.
        this.username = username;
        this.password = password;
    }

    private boolean isParamsValid(ISAPIRequestParam param) {
        // Both ends of the range are allowed: 0 and 65535 pass, while -1 and 65536 fail.
        if ((param.getPort() < 0) || (param.getPort() > 65535)) {
            return false;
        }
        if (HttpUrl.parse(convert2Url(param.getAddress())) == null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean update(@NonNull ISAPIRequestParam param) {
        if (param instanceof ISAPIRequestParam_IPDomain && isParamsValid((ISAPIRequestParam_IPDomain) param)) {
            super.update(param);
            ISAPIRequestParam_IPDomain newParam = (ISAPIRequestParam_IPDomain) param;
            port = newParam.getPort();
            username = newParam.getUsername();
            password = newParam.getPassword();
            // useHttps is copied before convert2Url, so the rebuilt URL uses the new param's
            // scheme along with its new port.
            useHttps = newParam.getUseHttps();
            url = convert2Url(address);
            return true;
        }
        return false;
    }
}
