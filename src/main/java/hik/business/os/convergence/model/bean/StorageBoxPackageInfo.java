/*
 * Holds one storage box's package subscription as read from JSON: device-level fields such as
 * camera number, name, online state and expiry, plus a list of packages, each with its own time
 * range and storage length. Jackson binds each field through the JSON key given in its
 * @JsonProperty, and ignoreUnknown on both levels lets extra keys pass without failing. Unlike the
 * neighbouring beans, neither class implements Serializable.
 */
package hik.business.os.convergence.model.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 存储盒套餐
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StorageBoxPackageInfo {

    /**
     * The keys equal the field names, but the annotations fix them. Renaming a field therefore
     * keeps the JSON key unchanged.
     */
    @JsonProperty("cameraNo")
    private int cameraNo;
    @JsonProperty("deviceName")
    private String deviceName;
    /**
     * Expiry arrives in three forms (a date string, a day count and a long time), and each is
     * stored as received. None of them is recomputed from the others, so they can disagree if the
     * source sends mismatched values.
     */
    @JsonProperty("expireDate")
    private String expireDate;
    @JsonProperty("expireDay")
    private int expireDay;
    @JsonProperty("expireTime")
    private long expireTime;
    @JsonProperty("onlineStatus")
    private int onlineStatus;
    @JsonProperty("status")
    private int status;
    /**
     * Null when the key is absent. An empty JSON array yields an empty list instead, so callers
     * must handle both cases.
     */
    @JsonProperty("packages")
    private List<PackagesBean> packages;

    public int getCameraNo() {
        return cameraNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public int getStatus() {
        return status;
    }

    public void setCameraNo(int cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPackages(List<PackagesBean> packages) {
        this.packages = packages;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The annotation is repeated because the outer class's annotation does not carry over to
     * nested types. Without it, an unknown key inside a package entry would fail deserialization
     * of the whole object.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PackagesBean {

        /**
         * Both times are raw longs with no ordering check, so an effect time later than the expire
         * time is accepted as it is.
         */
        @JsonProperty("effectTime")
        private long effectTime;
        @JsonProperty("expireTime")
        private long expireTime;
        @JsonProperty("status")
        private int status;
        /**
         * The number alone does not give a duration; it has to be read together with
         * storageTimeUnit.
         */
        @JsonProperty("storageTime")
        private int storageTime;
        @JsonProperty("storageTimeUnit")
        private int storageTimeUnit;

        public long getEffectTime() {
            return effectTime;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public int getStatus() {
            return status;
        }

        public int getStorageTime() {
            return storageTime;
        }

        public int getStorageTimeUnit() {
            return storageTimeUnit;
        }

        public void setEffectTime(long effectTime) {
            this.effectTime = effectTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStorageTime(int storageTime) {
            this.storageTime = storageTime;
        }

        public void setStorageTimeUnit(int storageTimeUnit) {
            this.storageTimeUnit = storageTimeUnit;
        }
    }
}
