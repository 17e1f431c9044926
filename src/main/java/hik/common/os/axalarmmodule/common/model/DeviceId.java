/*
 * Identifies an alarm host by two immutable strings and carries them between pages as a Parcelable
 * value. writeToParcel writes the serial and then the KMP id, and the private Parcel constructor
 * reads them back in that order, so the two must change together. equals and hashCode compare both
 * fields with null-safe Objects calls, so two instances holding the same strings are
 * interchangeable as map keys.
 */
package hik.common.os.axalarmmodule.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 报警主机标识：deviceSerial 为设备序列号，kmpDeviceId 为设备在 KMP 设备库中的 id。
 * 页面之间以 "INTENT_DEVICE_ID" 传递。
 */
public final class DeviceId implements Parcelable {

    private final String deviceSerial;
    private final String kmpDeviceId;

    public DeviceId(String deviceSerial, String kmpDeviceId) {
        this.deviceSerial = deviceSerial;
        this.kmpDeviceId = kmpDeviceId;
    }

    /**
     * Reads in the order writeToParcel writes; reordering either side would swap serial and KMP id
     * without any error.
     */
    private DeviceId(Parcel in) {
        this(in.readString(), in.readString());
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getKmpDeviceId() {
        return kmpDeviceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeString(kmpDeviceId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<DeviceId> CREATOR = new Creator<DeviceId>() {
        @Override
        public DeviceId createFromParcel(Parcel in) {
            return new DeviceId(in);
        }

        @Override
        public DeviceId[] newArray(int size) {
            return new DeviceId[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof DeviceId)) return false;
        DeviceId other = (DeviceId) o;
        return Objects.equals(deviceSerial, other.deviceSerial) && Objects.equals(kmpDeviceId, other.kmpDeviceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceSerial, kmpDeviceId);
    }

    @Override
    public String toString() {
        return "DeviceId(deviceSerial=" + deviceSerial + ", kmpDeviceId=" + kmpDeviceId + ")";
    }
}
