/*
 * Carries one device's network and status details (IPv4 and IPv6 addresses, MAC, serial, type,
 * ports, software version, activation and cloud-service flags) and lets them pass between Android
 * components as a Parcelable. Values are filled through setters, or rebuilt from a Parcel by
 * CREATOR, which calls the protected Parcel constructor. writeToParcel and that constructor must
 * handle fields in exactly the same order and with the same types, because a Parcel is read back
 * by position: changing one without the other shifts every later field. Booleans travel as single
 * bytes, with two different encodings described at those methods.
 */
package hik.business.os.convergence.device.config.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SADPDeviceModel implements Parcelable {
    private String mIPV4Address = null;
    private String mIPV4GateWay = null;
    private String mIPV4SubnetMask = null;
    private String mIPV6Address = null;
    private String mIPV6GateWay = null;
    private String mMacAddress = null;
    private String mSerialNo;
    private String mDeviceType;
    /**
     * A new instance starts at 8000, but the Parcel constructor overwrites it with the written
     * value. So 8000 only survives on objects built with the no-arg constructor and never given a
     * port.
     */
    private int mPort = 8000;
    private boolean mIsActivated;
    private int mIPV6MaskLen;
    private int mDHCPEnable;
    private int mDwSDKOverTLSPort;
    private int mHttpPort;
    private String mSoftwareVersion;
    /**
     * These three flags default to false. They are the booleans written with the 1-or-2 byte
     * scheme in writeToParcel.
     */
    private boolean mIsSupportHikConnect = false;
    private boolean mIsHikConnectOpen = false;
    private boolean mIsNeedSetVerificationCode = false;

    public SADPDeviceModel() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. The mask length int comes between
     * the IPv6 gateway and the MAC string. mIsActivated is true for any nonzero byte, while the
     * last three flags are true only for byte 1, so the 2 written for false reads back as false.
     */
    protected SADPDeviceModel(Parcel in) {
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
        mIsActivated = in.readByte() != 0;
        mDHCPEnable = in.readInt();
        mDwSDKOverTLSPort = in.readInt();
        mHttpPort = in.readInt();
        mSoftwareVersion = in.readString();
        mIsSupportHikConnect = in.readByte() == 1;
        mIsHikConnectOpen = in.readByte() == 1;
        mIsNeedSetVerificationCode = in.readByte() == 1;
    }

    /**
     * The Parcelable contract requires this field. Android uses it to rebuild single instances and
     * arrays when unmarshalling.
     */
    public static final Creator<SADPDeviceModel> CREATOR = new Creator<SADPDeviceModel>() {
        @Override
        public SADPDeviceModel createFromParcel(Parcel in) {
            return new SADPDeviceModel(in);
        }

        @Override
        public SADPDeviceModel[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The caller fills
            // them.
            return new SADPDeviceModel[size];
        }
    };

    public String getSerialNo() {
        return mSerialNo;
    }

    public void setSerialNo(String serialNo) {
        mSerialNo = serialNo;
    }

    public String getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(String deviceType) {
        mDeviceType = deviceType;
    }

    public String getIPV4Address() {
        return mIPV4Address;
    }

    public void setIPV4Address(String ipv4Address) {
        mIPV4Address = ipv4Address;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public String getIPV4SubnetMask() {
        return mIPV4SubnetMask;
    }

    public void setIPV4SubnetMask(String ipv4SubnetMask) {
        mIPV4SubnetMask = ipv4SubnetMask;
    }

    public String getIPV4GateWay() {
        return mIPV4GateWay;
    }

    public void setIPV4GateWay(String ipv4GateWay) {
        mIPV4GateWay = ipv4GateWay;
    }

    public String getMacAddress() {
        return mMacAddress;
    }

    public void setMacAddress(String macAddress) {
        mMacAddress = macAddress;
    }

    public boolean isActivated() {
        return mIsActivated;
    }

    /**
     * Sets the value returned by isActivated. The setter and getter use different words, so search
     * for both when tracing the flag.
     */
    public void setActived(boolean actived) {
        mIsActivated = actived;
    }

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        mSoftwareVersion = softwareVersion;
    }

    public String getIPV6Address() {
        return mIPV6Address;
    }

    public void setIPV6Address(String IPV6Address) {
        mIPV6Address = IPV6Address;
    }

    public String getIPV6GateWay() {
        return mIPV6GateWay;
    }

    public void setIPV6GateWay(String IPV6GateWay) {
        mIPV6GateWay = IPV6GateWay;
    }

    public int getIPV6MaskLen() {
        return mIPV6MaskLen;
    }

    public void setIPV6MaskLen(int IPV6MaskLen) {
        mIPV6MaskLen = IPV6MaskLen;
    }

    public int getDHCPEnable() {
        return mDHCPEnable;
    }

    public void setDHCPEnable(int DHCPEnable) {
        mDHCPEnable = DHCPEnable;
    }

    public int getDwSDKOverTLSPort() {
        return mDwSDKOverTLSPort;
    }

    public void setDwSDKOverTLSPort(int dwSDKOverTLSPort) {
        mDwSDKOverTLSPort = dwSDKOverTLSPort;
    }

    public int getHttpPort() {
        return mHttpPort;
    }

    public void setHttpPort(int httpPort) {
        mHttpPort = httpPort;
    }

    /**
     * 是否需要设置验证码
     */
    public void setNeedSetVerificationCode(boolean isNeedSetVerificationCode) {
        mIsNeedSetVerificationCode = isNeedSetVerificationCode;
    }

    public boolean isNeedSetVerificationCode() {
        return mIsNeedSetVerificationCode;
    }

    public void setHikConnectOpen(boolean hikConnectOpen) {
        mIsHikConnectOpen = hikConnectOpen;
    }

    public boolean isHikConnectOpen() {
        return mIsHikConnectOpen;
    }

    public void setSupportHikConnect(boolean supportHikConnect) {
        mIsSupportHikConnect = supportHikConnect;
    }

    public boolean isSupportHikConnect() {
        return mIsSupportHikConnect;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors. Every field
        // written here is a string, int or byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mIPV4Address);
        parcel.writeString(mIPV4GateWay);
        parcel.writeString(mIPV4SubnetMask);
        parcel.writeString(mIPV6Address);
        parcel.writeString(mIPV6GateWay);
        parcel.writeInt(mIPV6MaskLen);
        parcel.writeString(mMacAddress);
        parcel.writeString(mSerialNo);
        parcel.writeString(mDeviceType);
        parcel.writeInt(mPort);
        // Written as 1 or 0 and read back as true for any nonzero byte.
        parcel.writeByte((byte) (mIsActivated ? 1 : 0));
        parcel.writeInt(mDHCPEnable);
        parcel.writeInt(mDwSDKOverTLSPort);
        parcel.writeInt(mHttpPort);
        parcel.writeString(mSoftwareVersion);
        // These three flags use 1 for true and 2 for false. The reader tests for 1, so true gives
        // 1, which reads as true, and false gives 2, which reads as false.
        parcel.writeByte((byte) (mIsSupportHikConnect ? 1 : 2));
        parcel.writeByte((byte) (mIsHikConnectOpen ? 1 : 2));
        parcel.writeByte((byte) (mIsNeedSetVerificationCode ? 1 : 2));
    }

    @Override
    public String toString() {
        return "SADPDevice{" +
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
                ", mIsNeedSetVerificationCode=" + mIsNeedSetVerificationCode + "'" +
                '}';
    }
}
