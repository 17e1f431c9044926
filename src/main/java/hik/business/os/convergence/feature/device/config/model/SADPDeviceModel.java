/*
 * Holds the addresses, ports, activation state and capability flags of one device found by SADP,
 * and moves them between three forms: a JSON string, a String-keyed Map and an Android Parcel.
 * toDeviceModel fills a fresh instance from JSON through the setters, and deviceModelToMap reads
 * it back through the getters into a Map, or into one Map per device for the list overload. The
 * Map uses the same 24 keys as the JSON, plus two derived entries, deviceEnumType and
 * deviceSubType, and it turns two int fields into booleans. writeToParcel and the Parcel
 * constructor copy all 24 fields, and both must walk them in exactly the same order because a
 * Parcel stores values without names.
 */
package hik.business.os.convergence.feature.device.config.model;

import android.os.Parcel;
import android.os.Parcelable;

import ezpm.devices.DeviceModelRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are plain mutable holders: each setter overwrites one field with no checks, so nulls,
 * empty strings and out-of-range numbers are stored exactly as given.
 */
public class SADPDeviceModel implements Parcelable {

    /**
     * Parcelable requires this: Android calls createFromParcel to rebuild an instance from the
     * bytes writeToParcel produced, and newArray to allocate a typed array of the requested size
     * whose elements start as null.
     */
    public static final Creator<SADPDeviceModel> CREATOR = new Creator<SADPDeviceModel>() {
        @Override
        public SADPDeviceModel createFromParcel(Parcel parcel) {
            return new SADPDeviceModel(parcel);
        }

        @Override
        public SADPDeviceModel[] newArray(int i) {
            return new SADPDeviceModel[i];
        }
    };

    /**
     * IPv4地址
     */
    private String mIPV4Address = null;

    /**
     * IPv4网关
     */
    private String mIPV4GateWay = null;

    /**
     * IPv4子网掩码
     */
    private String mIPV4SubnetMask = null;

    /**
     * IPv6地址
     */
    private String mIPV6Address = null;

    /**
     * IPv6网关
     */
    private String mIPV6GateWay = null;

    /**
     * IPv6子网掩码长度
     */
    private int mIPV6MaskLen;

    /**
     * MAC地址
     */
    private String mMacAddress = null;

    /**
     * 设备序列号
     */
    private String mSerialNo;

    /**
     * 设备型号
     */
    private String mDeviceType;

    /**
     * 命令端口
     */
    private int mPort = 8000;

    /**
     * 是否已激活
     */
    private boolean mIsActivated;

    /**
     * DHCP服务状态，1 - 开启
     */
    private int mDHCPEnable;

    /**
     * SDK over TLS端口号
     */
    private int mDwSDKOverTLSPort;

    /**
     * Http端口号
     */
    private int mHttpPort;

    /**
     * 软件版本号
     */
    private String mSoftwareVersion;

    /**
     * 是否支持Hik-Connect（1-支持，2-不支持）
     */
    private boolean mIsSupportHikConnect = false;

    /**
     * 当前Hik-Connect开关状态是否是开启（1-开启，2-关闭）
     */
    private boolean mIsHikConnectOpen = false;

    /**
     * 是否需要设置Hik-Connect验证码（1-需要，2-不需要）
     */
    private boolean mIsNeedSetVerificationCode = false;
    /**
     * 是否支持协议模式安全重置密码功能
     */
    private int mSupportDevicePwdReset = 0;

    /**
     * 是否支持萤石云解绑, 取值范围:[0,1] 0-不支持，1-支持
     */
    private boolean supportOblatixUnbind = false;

    /**
     * 是否支持DHCP设置, true-支持，false-不支持
     */
    private boolean supportDHCP = false;
    /**
     * 设备类型编号
     */
    private int mDwDeviceType;

    /**
     * 是否是萤石设备
     */
    private boolean mIsOBLATIXDevice;

    /**
     * The JSON, Map and Parcel conversions all carry this field, but it is the only field that
     * equals, hashCode and toString leave out, so two devices that differ only in name compare
     * equal.
     */
    private String mDeviceName = null;

    /**
     * String fields start null, numbers 0 and flags false, except mPort, which starts at 8000;
     * toDeviceModel begins from this state.
     */
    public SADPDeviceModel() {

    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them; if one side changes without
     * the other, every later value is read from the wrong position and comes out wrong.
     */
    public SADPDeviceModel(Parcel in) {
        mIPV4Address = in.readString();
        mIPV4GateWay = in.readString();
        mIPV4SubnetMask = in.readString();
        mIPV6Address = in.readString();
        mIPV6GateWay = in.readString();
        mIPV6MaskLen = in.readInt();
        mMacAddress = in.readString();
        mSerialNo = in.readString();
        mDeviceType = in.readString();
        mPort = in.readInt();
        // Activation was written as 1 or 0, so any nonzero byte counts as true here.
        mIsActivated = in.readByte() != 0;
        mDHCPEnable = in.readInt();
        mDwSDKOverTLSPort = in.readInt();
        mHttpPort = in.readInt();
        mSoftwareVersion = in.readString();
        // The three Hik-Connect flags were written as 1 or 2, so the == 1 test turns 2 into false;
        // the same test also reads the 1/0 bytes of the later flags correctly.
        mIsSupportHikConnect = in.readByte() == 1;
        mIsHikConnectOpen = in.readByte() == 1;
        mIsNeedSetVerificationCode = in.readByte() == 1;
        supportOblatixUnbind = in.readByte() == 1;
        supportDHCP = in.readByte() == 1;
        mSupportDevicePwdReset = in.readInt();
        mDwDeviceType = in.readInt();
        mIsOBLATIXDevice = in.readByte() == 1;
        // mDeviceName was written last, so it is read last.
        mDeviceName = in.readString();
    }

    /**
     * SADP设备对象列表逐个转换为Map，以列表形式返回
     */
    public static List<Map<String, Object>> deviceModelToMap(List<SADPDeviceModel> list) {
        // Builds one Map per device and keeps the list order; an empty list gives an empty result,
        // while a null list or a null element throws NullPointerException.
        List<Map<String, Object>> sadpDeviceList = new ArrayList<Map<String, Object>>();
        for (SADPDeviceModel model : list) {
            Map<String, Object> sadpDeviceModelMap = deviceModelToMap(model);
            sadpDeviceList.add(sadpDeviceModelMap);
        }
        return sadpDeviceList;
    }

    /**
     * 将JSON字符串转换为 SADPDeviceModel
     */
    public static SADPDeviceModel toDeviceModel(String devicesMap) {
        // The instance exists before parsing starts, so the method returns a model even when the
        // string cannot be parsed.
        SADPDeviceModel SADPDeviceModel = new SADPDeviceModel();
        try {
            // Only this constructor can throw JSONException here; the opt calls below return their
            // fallback value instead of throwing when a key is missing or its value cannot be
            // converted.
            JSONObject deviceDate = new JSONObject(devicesMap);
            // Every string key falls back to an empty string, so after a successful parse no
            // string field is left null, deviceName included.
            SADPDeviceModel.setDeviceType(deviceDate.optString("deviceType", ""));
            SADPDeviceModel.setDwDeviceType(deviceDate.optInt("deviceTypeNumber", 0));
            SADPDeviceModel.setSerialNo(deviceDate.optString("serialNo", ""));
            SADPDeviceModel.setIPV4Address(deviceDate.optString("ipv4Address", ""));
            SADPDeviceModel.setIPV4GateWay(deviceDate.optString("ipv4Gateway", ""));
            SADPDeviceModel.setIPV4SubnetMask(deviceDate.optString("ipv4SubnetMask", ""));
            SADPDeviceModel.setMacAddress(deviceDate.optString("macAddress", ""));
            // A missing port key gives 0, not the 8000 default, because the fallback value still
            // goes through the setter.
            SADPDeviceModel.setPort(deviceDate.optInt("port", 0));
            SADPDeviceModel.setSoftwareVersion(deviceDate.optString("softwareVersion", ""));
            // The key is spelled isActived, the same spelling deviceModelToMap uses for its Map
            // key.
            SADPDeviceModel.setActived(deviceDate.optBoolean("isActived", false));
            SADPDeviceModel.setIPV6Address(deviceDate.optString("ipv6Address", ""));
            SADPDeviceModel.setIPV6GateWay(deviceDate.optString("ipv6Gateway", ""));
            SADPDeviceModel.setIPV6MaskLen(deviceDate.optInt("ipv6MaskLen", 0));
            SADPDeviceModel.setDHCPEnable(deviceDate.optInt("isDhcpEnabled", 0));
            SADPDeviceModel.setHttpPort(deviceDate.optInt("httpPort", 0));
            SADPDeviceModel.setDwSDKOverTLSPort(deviceDate.optInt("sdkOverTLSPort", 0));
            SADPDeviceModel.setSupportHikConnect(deviceDate.optBoolean("supportHCPlatform", false));
            SADPDeviceModel.setHikConnectOpen(deviceDate.optBoolean("enableHCPlatform", false));
            SADPDeviceModel.setNeedSetVerificationCode(deviceDate.optBoolean("isModifyVerificationCode", false));
            SADPDeviceModel.setOBLATIXDevice(deviceDate.optBoolean("isOblatix", false));
            SADPDeviceModel.setSupportDevicePwdReset(deviceDate.optInt("supportEncryptResetPassword", 0));
            SADPDeviceModel.setSupportOblatixUnbind(deviceDate.optBoolean("supportOblatixUnbind", false));
            SADPDeviceModel.setSupportDHCP(deviceDate.optBoolean("supportDHCP", false));
            SADPDeviceModel.setDeviceName(deviceDate.optString("deviceName", ""));
        } catch (JSONException e) {
            // On malformed JSON the error is only printed. No setter has run yet, so the returned
            // model keeps the no-argument defaults: null strings, port 8000 and false flags.
            e.printStackTrace();
        }
        return SADPDeviceModel;
    }

    /**
     * 将单个SADP设备对象转换为Map
     */
    public static Map<String, Object> deviceModelToMap(SADPDeviceModel deviceModel) {
        // Every value comes from a getter, so strings may be null, and ints and booleans are boxed
        // into Integer and Boolean entries.
        Map<String, Object> sadpDeviceModelMap = new HashMap<>();
        sadpDeviceModelMap.put("deviceType", deviceModel.getDeviceType());
        sadpDeviceModelMap.put("deviceTypeNumber", deviceModel.getDwDeviceType());
        sadpDeviceModelMap.put("serialNo", deviceModel.getSerialNo());
        sadpDeviceModelMap.put("ipv4Address", deviceModel.getIPV4Address());
        sadpDeviceModelMap.put("ipv4Gateway", deviceModel.getIPV4GateWay());
        sadpDeviceModelMap.put("ipv4SubnetMask", deviceModel.getIPV4SubnetMask());
        sadpDeviceModelMap.put("macAddress", deviceModel.getMacAddress());
        sadpDeviceModelMap.put("port", deviceModel.getPort());
        sadpDeviceModelMap.put("softwareVersion", deviceModel.getSoftwareVersion());
        sadpDeviceModelMap.put("isActived", deviceModel.isActivated());
        sadpDeviceModelMap.put("ipv6Address", deviceModel.getIPV6Address());
        sadpDeviceModelMap.put("ipv6Gateway", deviceModel.getIPV6GateWay());
        sadpDeviceModelMap.put("ipv6MaskLen", deviceModel.getIPV6MaskLen());
        // Stored as a boolean, not an int: a stored 1 gives true, and any other value, such as 0
        // or 2, gives false.
        sadpDeviceModelMap.put("isDhcpEnabled", deviceModel.getDHCPEnable() == 1);
        sadpDeviceModelMap.put("httpPort", deviceModel.getHttpPort());
        sadpDeviceModelMap.put("sdkOverTLSPort", deviceModel.getDwSDKOverTLSPort());
        sadpDeviceModelMap.put("supportHCPlatform", deviceModel.isSupportHikConnect());
        sadpDeviceModelMap.put("enableHCPlatform", deviceModel.isHikConnectOpen());
        sadpDeviceModelMap.put("isModifyVerificationCode", deviceModel.isNeedSetVerificationCode());
        sadpDeviceModelMap.put("isOblatix", deviceModel.isOBLATIXDevice());
        // The same reduction applies here: only a stored 1 becomes true.
        sadpDeviceModelMap.put("supportEncryptResetPassword", deviceModel.isSupportDevicePwdReset() == 1);
        sadpDeviceModelMap.put("supportOblatixUnbind", deviceModel.isSupportOblatixUnbind());
        sadpDeviceModelMap.put("supportDHCP", deviceModel.isSupportDHCP());
        // Both the numeric type code and the model string go to DeviceModelRegistry, which
        // computes these two derived entries; they exist only in the Map and are never stored on
        // the model.
        sadpDeviceModelMap.put("deviceEnumType", DeviceModelRegistry.resolveDeviceType(deviceModel.getDwDeviceType(), deviceModel.getDeviceType()));
        sadpDeviceModelMap.put("deviceSubType", DeviceModelRegistry.resolveSubType(deviceModel.getDwDeviceType(), deviceModel.getDeviceType()));
        sadpDeviceModelMap.put("deviceName", deviceModel.getDeviceName());
        return sadpDeviceModelMap;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parceled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class, even when every field matches.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SADPDeviceModel that = (SADPDeviceModel) obj;
        // Compares the 14 primitive fields with != and the 9 string fields with the null-safe
        // Objects.equals, leaving out mDeviceName; hashCode covers the same 23 fields, so equal
        // models hash alike.
        return !(supportDHCP != that.supportDHCP ||
                supportOblatixUnbind != that.supportOblatixUnbind ||
                mIPV6MaskLen != that.mIPV6MaskLen ||
                mPort != that.mPort ||
                mIsActivated != that.mIsActivated ||
                mDHCPEnable != that.mDHCPEnable ||
                mHttpPort != that.mHttpPort ||
                mIsSupportHikConnect != that.mIsSupportHikConnect ||
                mIsHikConnectOpen != that.mIsHikConnectOpen ||
                mIsNeedSetVerificationCode != that.mIsNeedSetVerificationCode ||
                mDwSDKOverTLSPort != that.mDwSDKOverTLSPort ||
                mSupportDevicePwdReset != that.mSupportDevicePwdReset ||
                mDwDeviceType != that.mDwDeviceType ||
                mIsOBLATIXDevice != that.mIsOBLATIXDevice ||
                !Objects.equals(mIPV4Address, that.mIPV4Address) ||
                !Objects.equals(mIPV4GateWay, that.mIPV4GateWay) ||
                !Objects.equals(mIPV4SubnetMask, that.mIPV4SubnetMask) ||
                !Objects.equals(mIPV6Address, that.mIPV6Address) ||
                !Objects.equals(mIPV6GateWay, that.mIPV6GateWay) ||
                !Objects.equals(mMacAddress, that.mMacAddress) ||
                !Objects.equals(mSerialNo, that.mSerialNo) ||
                !Objects.equals(mDeviceType, that.mDeviceType) ||
                !Objects.equals(mSoftwareVersion, that.mSoftwareVersion));
    }

    public int getDHCPEnable() {
        return mDHCPEnable;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public int getDwDeviceType() {
        return mDwDeviceType;
    }

    public int getDwSDKOverTLSPort() {
        return mDwSDKOverTLSPort;
    }

    public int getHttpPort() {
        return mHttpPort;
    }

    public String getIPV4Address() {
        return mIPV4Address;
    }

    public String getIPV4GateWay() {
        return mIPV4GateWay;
    }

    public String getIPV4SubnetMask() {
        return mIPV4SubnetMask;
    }

    public String getIPV6Address() {
        return mIPV6Address;
    }

    public String getIPV6GateWay() {
        return mIPV6GateWay;
    }

    public int getIPV6MaskLen() {
        return mIPV6MaskLen;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public int getPort() {
        return mPort;
    }

    public String getSerialNo() {
        return mSerialNo;
    }

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each value and accepts nulls, so a model with null strings still
        // hashes; keep this list matching the fields compared in equals.
        return Objects.hash(mIPV4Address, mIPV4GateWay, mIPV4SubnetMask, mIPV6Address, mIPV6GateWay, mIPV6MaskLen,
                mMacAddress, mSerialNo, mDeviceType, mPort, mIsActivated, mDHCPEnable, mHttpPort, mSoftwareVersion,
                mIsSupportHikConnect, mIsHikConnectOpen, mIsNeedSetVerificationCode, mDwSDKOverTLSPort, mSupportDevicePwdReset,
                supportOblatixUnbind, mDwDeviceType, mIsOBLATIXDevice, supportDHCP);
    }

    public boolean isActivated() {
        return mIsActivated;
    }

    public boolean isOBLATIXDevice() {
        return mIsOBLATIXDevice;
    }

    public boolean isHikConnectOpen() {
        return mIsHikConnectOpen;
    }

    public boolean isNeedSetVerificationCode() {
        return mIsNeedSetVerificationCode;
    }

    public boolean isSupportDHCP() {
        return supportDHCP;
    }

    /**
     * Returns the stored int unchanged, so callers see whatever number the JSON or Parcel
     * supplied, not only 0 or 1.
     */
    public int isSupportDevicePwdReset() {
        return mSupportDevicePwdReset;
    }

    public boolean isSupportOblatixUnbind() {
        return supportOblatixUnbind;
    }

    public boolean isSupportHikConnect() {
        return mIsSupportHikConnect;
    }

    public void setActived(boolean actived) {
        mIsActivated = actived;
    }

    public void setDHCPEnable(int DHCPEnable) {
        mDHCPEnable = DHCPEnable;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public void setDwDeviceType(int dwDeviceType) {
        this.mDwDeviceType = dwDeviceType;
    }

    public void setDwSDKOverTLSPort(int dwSDKOverTLSPort) {
        mDwSDKOverTLSPort = dwSDKOverTLSPort;
    }

    public void setOBLATIXDevice(boolean OBLATIXDevice) {
        mIsOBLATIXDevice = OBLATIXDevice;
    }

    public void setHikConnectOpen(boolean hikConnectOpen) {
        mIsHikConnectOpen = hikConnectOpen;
    }

    public void setHttpPort(int httpPort) {
        mHttpPort = httpPort;
    }

    public void setIPV4Address(String IPV4Address) {
        mIPV4Address = IPV4Address;
    }

    public void setIPV4GateWay(String IPV4GateWay) {
        mIPV4GateWay = IPV4GateWay;
    }

    public void setIPV4SubnetMask(String IPV4SubnetMask) {
        mIPV4SubnetMask = IPV4SubnetMask;
    }

    public void setIPV6Address(String IPV6Address) {
        mIPV6Address = IPV6Address;
    }

    public void setIPV6GateWay(String IPV6GateWay) {
        mIPV6GateWay = IPV6GateWay;
    }

    public void setIPV6MaskLen(int IPV6MaskLen) {
        mIPV6MaskLen = IPV6MaskLen;
    }

    public void setMacAddress(String macAddress) {
        mMacAddress = macAddress;
    }

    public void setNeedSetVerificationCode(boolean needSetVerificationCode) {
        mIsNeedSetVerificationCode = needSetVerificationCode;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public void setSerialNo(String serialNo) {
        mSerialNo = serialNo;
    }

    public void setSoftwareVersion(String softwareVersion) {
        mSoftwareVersion = softwareVersion;
    }

    public void setSupportDHCP(boolean supportDHCP) {
        this.supportDHCP = supportDHCP;
    }

    public void setSupportDevicePwdReset(int supportDevicePwdReset) {
        mSupportDevicePwdReset = supportDevicePwdReset;
    }

    public void setSupportOblatixUnbind(boolean supportOblatixUnbind) {
        this.supportOblatixUnbind = supportOblatixUnbind;
    }

    public void setSupportHikConnect(boolean supportHikConnect) {
        mIsSupportHikConnect = supportHikConnect;
    }

    @Override
    public String toString() {
        // Lists 23 fields and leaves out mDeviceName; strings are wrapped in single quotes, so a
        // null string prints as 'null'.
        return "SADPDeviceModel{" +
                "mIPV4Address='" + mIPV4Address + '\'' +
                ", mIPV4GateWay='" + mIPV4GateWay + '\'' +
                ", mIPV4SubnetMask='" + mIPV4SubnetMask + '\'' +
                ", mIPV6Address='" + mIPV6Address + '\'' +
                ", mIPV6GateWay='" + mIPV6GateWay + '\'' +
                ", mIPV6MaskLen=" + mIPV6MaskLen +
                ", mMacAddress='" + mMacAddress + '\'' +
                ", mSerialNo='" + mSerialNo + '\'' +
                ", mDeviceType='" + mDeviceType + '\'' +
                ", mPort=" + mPort +
                ", mIsActivated=" + mIsActivated +
                ", mDHCPEnable=" + mDHCPEnable +
                ", mHttpPort=" + mHttpPort +
                ", mSoftwareVersion='" + mSoftwareVersion + '\'' +
                ", mIsSupportHikConnect=" + mIsSupportHikConnect +
                ", mIsHikConnectOpen=" + mIsHikConnectOpen +
                ", mIsNeedSetVerificationCode=" + mIsNeedSetVerificationCode +
                ", mDwSDKOverTLSPort=" + mDwSDKOverTLSPort +
                ", mSupportDevicePwdReset=" + mSupportDevicePwdReset +
                ", supportOblatixUnbind=" + supportOblatixUnbind +
                ", supportDHCP=" + supportDHCP +
                ", mDwDeviceType=" + mDwDeviceType +
                ", mIsOBLATIXDevice=" + mIsOBLATIXDevice +
                '}';
    }

    /**
     * Every field is written here, and the Parcel constructor must
     * read them back in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mIPV4Address);
        dest.writeString(mIPV4GateWay);
        dest.writeString(mIPV4SubnetMask);
        dest.writeString(mIPV6Address);
        dest.writeString(mIPV6GateWay);
        dest.writeInt(mIPV6MaskLen);
        dest.writeString(mMacAddress);
        dest.writeString(mSerialNo);
        dest.writeString(mDeviceType);
        dest.writeInt(mPort);
        // Activation is written as 1 or 0, and the Parcel constructor reads it back with != 0.
        dest.writeByte((byte) (mIsActivated ? 1 : 0));
        dest.writeInt(mDHCPEnable);
        dest.writeInt(mDwSDKOverTLSPort);
        dest.writeInt(mHttpPort);
        dest.writeString(mSoftwareVersion);
        // Hik-Connect flags are written as 1 (true) / 2 (false)
        dest.writeByte((byte) (mIsSupportHikConnect ? 1 : 2));
        dest.writeByte((byte) (mIsHikConnectOpen ? 1 : 2));
        dest.writeByte((byte) (mIsNeedSetVerificationCode ? 1 : 2));
        // The remaining boolean flags use 1 or 0; the constructor reads them with == 1, so 0
        // becomes false.
        dest.writeByte((byte) (supportOblatixUnbind ? 1 : 0));
        dest.writeByte((byte) (supportDHCP ? 1 : 0));
        // mSupportDevicePwdReset is written as a full int, so its exact value survives the round
        // trip, not just 1 or 0.
        dest.writeInt(mSupportDevicePwdReset);
        dest.writeInt(mDwDeviceType);
        dest.writeByte((byte) (mIsOBLATIXDevice ? 1 : 0));
        // Written last, and the Parcel constructor reads it last as well.
        dest.writeString(mDeviceName);
    }
}
