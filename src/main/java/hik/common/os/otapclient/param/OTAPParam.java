/*
 * Base parameter object whose state is an address, a cloud scene, optional extras, three request
 * flags and a concurrency limit. Most getters return fixed defaults instead of stored state, and
 * isParamsValid is false here. update copies a new object's address and scene, and
 * needClearCacheWithNewParam compares addresses to tell the caller whether cached data tied to the
 * old address should be dropped.
 */
package hik.common.os.otapclient.param;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class OTAPParam {

    /**
     * Starts as CloudScene.Default.INSTANCE; only update(OTAPParam) or a subclass replaces it.
     */
    protected CloudScene cloudScene = CloudScene.Default.INSTANCE;

    protected String address;

    protected ParamExtras extras;

    private boolean isShareChildDeviceRequest = false;

    private boolean isSetToCloud = false;

    private boolean isSupportSessionTimeoutReLogin = true;

    /**
     * Default limit of 5; the setter does no range check, so zero or negative values are stored as
     * given.
     */
    private int maxConcurrencyCount = 5;

    /**
     * Always false in this class, so a plain OTAPParam never reports itself valid.
     */
    public boolean isParamsValid() {
        return false;
    }

    public CloudScene getCloudScene() {
        return cloudScene;
    }

    /**
     * try to update parameters, bind Class.OTAPParam INCLUDE LOCAL PARAMETERS。
     *
     * @return 返回是否更新了相关参数
     */
    public boolean update(@NonNull OTAPParam newParam) {
        // Copies only address and cloudScene; extras, the flags and the concurrency limit keep
        // their current values. It returns true whether or not anything changed.
        address = newParam.address;
        cloudScene = newParam.cloudScene;
        return true;
    }

    public boolean needClearCacheWithNewParam(@NonNull OTAPParam newParam) {
        // TextUtils.equals treats two nulls as equal, e.g. null vs "x" gives true, null vs null
        // gives false. Call this before update(newParam), since afterwards the addresses match and
        // it returns false.
        return !TextUtils.equals(address, newParam.address);
    }

    /**
     * try to update extra parameters, bind Class.OTAPParam ONLY FOR UPDATE , DISCARD VALUE。
     *
     * @param key
     * @param content
     */
    public void update(@NonNull String key, @NonNull String content) {
    }

    /**
     * 当前用户类型
     */
    public String getUserType() {
        return "";
    }

    public String getToken() {
        return "";
    }

    public String getDeviceSerial() {
        return "";
    }

    public String getDeviceMac() {
        return "";
    }

    public int getPort() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getUsername() {
        return "";
    }

    public String getPassword() {
        return "";
    }

    public DataConvertType getDataConvertType() {
        return DataConvertType.ORIGINAL_TYPE;
    }

    public OTAPMode getOtapMode() {
        return OTAPMode.ORIGINAL_MODE;
    }

    /**
     * 获取预置的取流url
     */
    public String getUrl() {
        return "";
    }

    /**
     * 获取未经预处理的原始地址：可能带fixedQuery.
     */
    public String getOriginalUrl() {
        return "";
    }

    public boolean isShareChildDeviceRequest() {
        return isShareChildDeviceRequest;
    }

    public boolean isSetToCloud() {
        return isSetToCloud;
    }

    public boolean isSupportSessionTimeoutReLogin() {
        return isSupportSessionTimeoutReLogin;
    }

    public void setShareChildDeviceRequest(boolean shareChildDeviceRequest) {
        isShareChildDeviceRequest = shareChildDeviceRequest;
    }

    public void setSetToCloud(boolean isSetToCloud) {
        this.isSetToCloud = isSetToCloud;
    }

    public void setSupportSessionTimeoutReLogin(boolean supportSessionTimeoutReLogin) {
        isSupportSessionTimeoutReLogin = supportSessionTimeoutReLogin;
    }

    public ParamExtras getExtras() {
        return extras;
    }

    /*ThreadPool*/
    public int getMaxConcurrencyCount() {
        return maxConcurrencyCount;
    }

    /**
     * The NonNull annotation is not checked at runtime; a null passed here is stored.
     */
    public void setAddress(@NonNull String address) {
        this.address = address;
    }

    public void setExtras(ParamExtras extras) {
        this.extras = extras;
    }

    /*ThreadPool*/
    public void setMaxConcurrencyCount(int maxConcurrencyCount) {
        this.maxConcurrencyCount = maxConcurrencyCount;
    }
}
