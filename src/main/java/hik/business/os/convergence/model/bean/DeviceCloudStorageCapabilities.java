/*
 * Holds a device's cloud-storage capability flags as parsed by Gson from JSON, with one nested
 * object carrying the supported channel count and three boolean abilities.
 */
package hik.business.os.convergence.model.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 设备云存储能力
 */
public class DeviceCloudStorageCapabilities {

    /**
     * cloudStorageAbilities : {"supportChannelsNum":1,"isSupportCloudStorageList":true,"isSupportCloudStorageParameter":true,"isSupportSmartCodeMutex":true}
     */
    private CloudStorageAbilitiesBean cloudStorageAbilities;

    /**
     * Returns null when the response had no cloudStorageAbilities object, so callers must check it
     * before reading any flag.
     */
    public @Nullable
    CloudStorageAbilitiesBean getCloudStorageAbilities() {
        return cloudStorageAbilities;
    }

    public static class CloudStorageAbilitiesBean {
        private int supportChannelsNum;
        /**
         * SerializedName maps each JSON key that keeps its "is" prefix onto a field without it; a
         * missing key leaves the flag false and the channel count 0.
         */
        @SerializedName("isSupportCloudStorageList")
        private boolean supportCloudStorageList;
        @SerializedName("isSupportCloudStorageParameter")
        private boolean supportCloudStorageParameter;
        @SerializedName("isSupportSmartCodeMutex")
        private boolean supportSmartCodeMutex;

        public int getSupportChannelsNum() {
            return supportChannelsNum;
        }

        public boolean isSupportCloudStorageList() {
            return supportCloudStorageList;
        }

        public boolean isSupportCloudStorageParameter() {
            return supportCloudStorageParameter;
        }

        public boolean isSupportSmartCodeMutex() {
            return supportSmartCodeMutex;
        }
    }
}
