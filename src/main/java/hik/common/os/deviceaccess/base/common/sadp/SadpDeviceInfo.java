/*
 * Holds the details of one device found by SADP discovery, with parseFrom filling it from a native
 * SADP_DEVICE_INFO_V40 struct and its nested SADP_DEVICE_INFO. Text fields arrive as byte buffers
 * and pass through getContent, while unsigned native numbers are widened with masks. The
 * discovery-only flag changes how parseFrom derives the HC platform and TLS fields, and getStatus
 * folds the activation and HC platform flags into one of the three STATUS constants.
 */
package hik.common.os.deviceaccess.base.common.sadp;

import hik.common.os.deviceaccess.base.unionlib.utils.ByteArrayUtil;

import java.io.Serializable;
import java.util.Arrays;

/**
 * SADP 搜索到的设备信息
 */

@SuppressWarnings("serial")
public class SadpDeviceInfo implements Serializable {

    /**
     * 已激活 - 未开启协议
     */
    public static final int STATUS_ACTIVED_NOT_ENABLE_OPENED_HC_PROTOCOL = 1;
    /**
     * 未激活
     */
    public static final int STATUS_NOT_ACTIVED = 2;
    /**
     * 其他状态
     */
    public static final int STATUS_ACTIVED_OTHER = 3;

    /**
     * 序列号
     */
    public String deviceSerialNo;

    /**
     * parseFrom fills this from szSerialNOEx but leaves deviceSerialNo at its empty default, so
     * only the six-argument constructor sets both serial numbers.
     */
    public String fullSerialNo;
    /**
     * 设备类型
     */
    public String mDeviceType = "";
    /**
     * MAC
     */
    public String mMacAddress = "";
    /**
     * 设备IP4地址
     */
    public String ipV4Address = "";
    /**
     * 设备IP4网关地址
     */
    public String mIPV4GateWay = "";
    /**
     * 子网掩码
     */
    public String mIPV4SubnetMask = "";
    /**
     * 是否启用DHCP
     */
    public int mDHCPEnable = 0;
    /**
     * 设备IPv6地址
     */
    public String mIPV6Address = "";
    /**
     * 设备IPv6网关地址
     */
    public String mIPV6GateWay = "";
    /**
     * 设备IPv6地址子网前缀长度
     */
    private int mIPV6MaskLen = 0;
    /**
     * 设备端口
     */
    public int port = 8000;

    /**
     * HTTP端口号
     */
    public int httpPort;

    /**
     * 软件版本
     */
    public String mSoftwareVersion;

    /**
     * 校验码
     */
    public String mVerifyCode;

    /**
     * 本地IPV6地址
     */
    public String mLocalIPv6Address;

    /**
     * 融合设备ID
     */
    public String szUniformDevIDString;

    /**
     * 融合设备ID
     */
    public byte[] szUniformDevID;

    /**
     * 设备激活状态
     */
    public int isActivated;

    /**
     * 是否支持HC平台
     */
    public int enableHCPlatform;

    /**
     * 是否开启HC平台
     */
    public int isOpenHCPlatform;

    /**
     * 是否可以修改密码
     */
    public int isModifyPassword;

    /**
     * Unsigned copy of the native discovery-only flag; parseFrom treats a raw value of 1 as the
     * switch for forced HC platform support and the security-suite TLS path.
     */
    public int byDiscoveryOnly;

    public int sdkOverTLSPort;

    public void setSdkOverTLSPort( int sdkOverTLSPort ) {
        this.sdkOverTLSPort = sdkOverTLSPort;
    }

    public int getSdkOverTLSPort() {
        return sdkOverTLSPort;
    }

    public boolean sdkOverTLSStatus;

    public boolean isSdkOverTLSStatus() {
        return sdkOverTLSStatus;
    }

    public void setSdkOverTLSStatus( boolean sdkOverTLSStatus ) {
        this.sdkOverTLSStatus = sdkOverTLSStatus;
    }

    /**
     * Sets every string field that lacks an initializer to an empty string and httpPort to 80, so
     * no string field of a fresh instance is null.
     */
    public SadpDeviceInfo() {
        deviceSerialNo = "";
        fullSerialNo = "";
        httpPort = 80;
        mSoftwareVersion = "";
        mVerifyCode = "";
        mLocalIPv6Address = "";
        szUniformDevIDString = "";
        szUniformDevID = null;
        byDiscoveryOnly = 0;
        sdkOverTLSPort = 0;
        sdkOverTLSStatus = false;

    }

    /**
     * Runs the raw native buffer through ByteArrayUtil.getValidByte and decodes the result with
     * the platform default charset.
     */
    private static String getContent( byte[] bytes ) {
        byte[] tmpBytes = ByteArrayUtil.INSTANCE.getValidByte( bytes );
        return new String( tmpBytes );
    }

    /**
     * Fields not read here, such as deviceSerialNo and mVerifyCode, keep their constructor
     * defaults; unsigned bytes are masked, so a raw -1 reads as 255.
     */
    public static SadpDeviceInfo parseFrom( HCSadpSDKByJNA.SADP_DEVICE_INFO_V40 deviceInfo ) {
        SadpDeviceInfo sadpDeviceInfo = new SadpDeviceInfo();
        HCSadpSDKByJNA.SADP_DEVICE_INFO sadpDeviceInfoBase = deviceInfo.struSadpDeviceInfo;

        byte[] validSerialNO =
                ByteArrayUtil.INSTANCE.getValidByte( deviceInfo.szSerialNOEx );
        String fullSerialNo = getContent( validSerialNO );

        sadpDeviceInfo.fullSerialNo = fullSerialNo;
        sadpDeviceInfo.ipV4Address = getContent( sadpDeviceInfoBase.szIPv4Address );
        sadpDeviceInfo.mIPV4GateWay = getContent( sadpDeviceInfoBase.szIPv4Gateway );
        sadpDeviceInfo.mIPV4SubnetMask =
                getContent( sadpDeviceInfoBase.szIPv4SubnetMask );
        sadpDeviceInfo.mIPV6Address = getContent( sadpDeviceInfoBase.szIPv6Address );
        sadpDeviceInfo.mIPV6GateWay = getContent( sadpDeviceInfoBase.szIPv6Gateway );
        sadpDeviceInfo.setIPV6MaskLen( sadpDeviceInfoBase.byIPv6MaskLen & 0xFF );
        sadpDeviceInfo.mLocalIPv6Address = getContent( deviceInfo.szLocalIPv6Address );
        // 设备唯一ID
        sadpDeviceInfo.szUniformDevIDString = getContent( deviceInfo.szUniformDevID );
        // Kept as a separate copy, so later writes to the native struct's array do not reach this
        // object.
        sadpDeviceInfo.szUniformDevID =
                Arrays.copyOf( deviceInfo.szUniformDevID, deviceInfo.szUniformDevID.length );
        sadpDeviceInfo.byDiscoveryOnly = deviceInfo.byDiscoveryOnly & 0xFF;

        sadpDeviceInfo.mMacAddress = getContent( sadpDeviceInfoBase.szMAC );
        sadpDeviceInfo.mDeviceType = getContent( sadpDeviceInfoBase.szDevDesc );
        sadpDeviceInfo.mDHCPEnable = sadpDeviceInfoBase.byDhcpEnabled & 0xFF;

        // The 0xFFFF mask keeps the low 16 bits as a non-negative int, so a raw -15536 becomes
        // port 50000.
        sadpDeviceInfo.httpPort = sadpDeviceInfoBase.wHttpPort & 0xFFFF;
        sadpDeviceInfo.port = sadpDeviceInfoBase.dwPort;
        sadpDeviceInfo.mSoftwareVersion =
                getContent( sadpDeviceInfoBase.szDeviceSoftwareVersion );
        // Copied without masking, so getStatus sees the raw signed value, and only 1 counts as not
        // activated there.
        sadpDeviceInfo.isActivated = sadpDeviceInfoBase.byActivated;
        sadpDeviceInfo.enableHCPlatform = sadpDeviceInfoBase.byHCPlatform;
        // Discovery-only records get HC platform support forced to 1 whatever byHCPlatform says,
        // which leaves getStatus depending only on isActivated and isOpenHCPlatform.
        if (deviceInfo.byDiscoveryOnly == 1) {
            sadpDeviceInfo.enableHCPlatform = 1;
        } else {
            sadpDeviceInfo.enableHCPlatform = sadpDeviceInfoBase.byHCPlatform;
        }

        sadpDeviceInfo.isOpenHCPlatform = sadpDeviceInfoBase.byEnableHCPlatform;
        sadpDeviceInfo.isModifyPassword = sadpDeviceInfoBase.byModifyVerificationCode;
        if (deviceInfo.byDiscoveryOnly == 1) {
            // If reading the security suite throws, the exception is dropped and the TLS status
            // and port keep their construction values, false and 0.
            try {
                // TLS counts as enabled only when byte 11 of szSecuritySuite equals 49; an array
                // shorter than 12 bytes throws here.
                sadpDeviceInfo.setSdkOverTLSStatus( deviceInfo.szSecuritySuite[11] == 49 ? true : false );
                // In this branch a reported port of 0 is replaced by 8443, while any nonzero port
                // is kept.
                if (deviceInfo.dwSDKOverTLSPort == 0) {
                    sadpDeviceInfo.setSdkOverTLSPort( 8443 );
                } else {
                    sadpDeviceInfo.setSdkOverTLSPort( deviceInfo.dwSDKOverTLSPort );
                }

            } catch (Exception e) {

            }
        } else {
            // Outside discovery-only mode any positive server status means TLS is on, and the port
            // is copied as-is, so a 0 stays 0.
            sadpDeviceInfo.setSdkOverTLSStatus( deviceInfo.bySDKOverTLSServerStatus > 0 ? true : false );
            sadpDeviceInfo.setSdkOverTLSPort( deviceInfo.dwSDKOverTLSPort );

        }

        return sadpDeviceInfo;
    }

    public int getIPV6MaskLen() {
        return mIPV6MaskLen;
    }

    public void setIPV6MaskLen( int mask ) {
        this.mIPV6MaskLen = mask;
    }

    public String getVerifyCode() {
        return mVerifyCode;
    }

    public void setVerifyCode( String verifyCode ) {
        this.mVerifyCode = verifyCode;
    }

    /**
     * 获取融合设备ID的副本
     * 
     * @return 融合设备ID，未设置时为null
     */
    public byte[] getSzUniformDevID() {
        return szUniformDevID == null ? null
                : Arrays.copyOf( szUniformDevID, szUniformDevID.length );
    }

    /**
     * 设置融合设备ID（保存副本）
     */
    public void setSzUniformDevID( byte[] szUniformDevID ) {
        this.szUniformDevID = szUniformDevID == null ? null
                : Arrays.copyOf( szUniformDevID, szUniformDevID.length );
    }

    /**
     * Returns false for null, for an empty array or for an array of only zero bytes, and true at
     * the first nonzero byte; szUniformDevIDString is not consulted.
     */
    public boolean hasUniformDevID() {
        if (szUniformDevID == null || szUniformDevID.length == 0) {
            return false;
        }
        for (byte b : szUniformDevID) {
            if (b != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Byte arguments widen with sign extension, so a byte of -1 is stored as -1 rather than the
     * 255 that parseFrom would produce; network fields keep their initializer values.
     */
    public SadpDeviceInfo( String fullSerialNo, byte isActivated,
            byte enableHCPlatform, byte isOpenHCPlatform, byte isModifyPassword ) {
        deviceSerialNo = "";
        httpPort = 80;
        mSoftwareVersion = "";
        mVerifyCode = "";
        mLocalIPv6Address = "";
        szUniformDevIDString = "";
        szUniformDevID = null;
        byDiscoveryOnly = 0;
        sdkOverTLSPort = 0;
        sdkOverTLSStatus = false;

        this.fullSerialNo = fullSerialNo;
        this.isActivated = isActivated;
        this.enableHCPlatform = enableHCPlatform;
        this.isOpenHCPlatform = isOpenHCPlatform;
        this.isModifyPassword = isModifyPassword;
    }

    public SadpDeviceInfo( String fullSerialNo, String deviceSerialNo, byte isActivated,
            byte enableHCPlatform, byte isOpenHCPlatform, byte isModifyPassword ) {
        httpPort = 80;
        mSoftwareVersion = "";
        mVerifyCode = "";
        mLocalIPv6Address = "";
        szUniformDevIDString = "";
        szUniformDevID = null;
        byDiscoveryOnly = 0;
        sdkOverTLSPort = 0;
        sdkOverTLSStatus = false;

        this.isActivated = isActivated;
        this.enableHCPlatform = enableHCPlatform;
        this.isOpenHCPlatform = isOpenHCPlatform;
        this.isModifyPassword = isModifyPassword;
        this.deviceSerialNo = deviceSerialNo;
        this.fullSerialNo = fullSerialNo;
    }

    /**
     * 根据设备状态，获取状态标识
     *
     * @return status 状态标识引用SadpDeviceInfo中的状态字段
     */
    public int getStatus() {
        /*
         * 未激活
         */
        if (this.isActivated == 1) {
            // The activation check runs first, so an isActivated of 1 yields STATUS_NOT_ACTIVED
            // whatever the HC platform flags are.
            return STATUS_NOT_ACTIVED;
        }
        // For example, isActivated 0, enableHCPlatform 1 and isOpenHCPlatform 0 give
        // STATUS_ACTIVED_NOT_ENABLE_OPENED_HC_PROTOCOL, while isOpenHCPlatform 1 falls through to
        // STATUS_ACTIVED_OTHER.
        if (this.enableHCPlatform == 1 && this.isOpenHCPlatform != 1) {
            return STATUS_ACTIVED_NOT_ENABLE_OPENED_HC_PROTOCOL;
        }
        return STATUS_ACTIVED_OTHER;
    }
}
