package common.os.sadp;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * JNA binding to the native device discovery library (sadp), loaded by HCSadpSDKJNAInstance:
 * discovery start with its device and data callbacks, adapter selection, device login and logout,
 * capabilities, network parameters and platform configuration of a discovered device. JNA looks
 * functions up by name, so method names must match the exported names exactly. The functions
 * take the native memory of their structures (getPointer() after write()) and return 0 on
 * failure; the error code is read with SADP_GetLastError.
 * <p>
 * This is the program's one copy of the library's callbacks and structures: the sadp business
 * module and the add-device module (hik.common.os.deviceaccess.base.common.sadp, whose
 * HCSadpSDKByJNA extends this interface and adds the structures only it uses, and whose
 * JavaInterface takes these structures directly) both use them. Each structure holds the fields
 * that the two modules read and write, in that order. Where the program fixes no buffer size, a
 * text field takes the size of what it holds (an IPv4 address 16 bytes, an IPv6 address 46, a MAC
 * address 20, other names and identifiers 64). The native library is not part of this project:
 * the structures' layout is to be checked against its header before it is supplied.
 */
public interface HCSadpSDKByJNA extends Library {

    /**
     * A device found, changed or gone: its information, with iResult telling which.
     */
    interface DeviceFindCallBack_V40 extends Callback {
        void invoke(SADP_DEVICE_INFO_V40 devInfo);
    }

    /**
     * A discovery packet seen on the network: its command, addresses, time and length.
     */
    interface DataCallBack extends Callback {
        void invoke(SADP_DATA_INFO datainfo);
    }

    /**
     * A byte buffer of a given size: a device id, MAC address or password handed to the library.
     */
    @Structure.FieldOrder({"byValue"})
    class BYTE_ARRAY extends Structure {
        public byte[] byValue;

        public BYTE_ARRAY(int size) {
            byValue = new byte[size];
        }
    }

    /**
     * The network adapters that discovery runs on.
     */
    @Structure.FieldOrder({"dwCount"})
    class ADAPTER_INFO_LIST extends Structure {
        public int dwCount;
    }

    /**
     * Discovery start: the device callback, the two subnet device callbacks and user data.
     */
    @Structure.FieldOrder({"fnDevCB", "fnSubnetDevCB", "fnSubnetDevCBV20", "pUserData"})
    class SADP_START_PARAM extends Structure {
        public DeviceFindCallBack_V40 fnDevCB;
        public Callback fnSubnetDevCB;
        public Callback fnSubnetDevCBV20;
        public Pointer pUserData;
    }

    /**
     * A found device: result (1 added, 2 and 4 updated, 3 gone), serial number, description,
     * activation, addresses, ports, type, software version and platform support.
     */
    @Structure.FieldOrder({"iResult", "szSerialNO", "szDevDesc", "szMAC", "byActivated", "szIPv4Address",
            "szIPv4SubnetMask", "szIPv4Gateway", "szIPv6Address", "szIPv6Gateway", "byIPv6MaskLen", "byDhcpEnabled",
            "dwPort", "wHttpPort", "dwDeviceType", "szDeviceSoftwareVersion", "bySupport", "bySupport1", "byHCPlatform",
            "byEnableHCPlatform", "byModifyVerificationCode", "byOBLATIXCode"})
    class SADP_DEVICE_INFO extends Structure {
        public int iResult;
        public byte[] szSerialNO = new byte[64];
        public byte[] szDevDesc = new byte[64];
        public byte[] szMAC = new byte[20];
        public byte byActivated;
        public byte[] szIPv4Address = new byte[16];
        public byte[] szIPv4SubnetMask = new byte[16];
        public byte[] szIPv4Gateway = new byte[16];
        public byte[] szIPv6Address = new byte[46];
        public byte[] szIPv6Gateway = new byte[46];
        public byte byIPv6MaskLen;
        public byte byDhcpEnabled;
        public int dwPort;
        public short wHttpPort;
        public int dwDeviceType;
        public byte[] szDeviceSoftwareVersion = new byte[64];
        public byte bySupport;
        public byte bySupport1;
        public byte byHCPlatform;
        public byte byEnableHCPlatform;
        public byte byModifyVerificationCode;
        public byte byOBLATIXCode;
    }

    /**
     * A found device with the extended fields: serial, description, unified id, local addresses,
     * secure ports and states, security suite and discovery-only flag.
     */
    @Structure.FieldOrder({"struSadpDeviceInfo", "szSerialNOEx", "szDevDescEx", "szUniformDevID", "szDevUUID",
            "szLocalIPv4Address", "szLocalIPv6Address", "wHttpsPort", "dwSDKOverTLSPort", "bySecurityMode",
            "bySDKServerStatus", "bySDKOverTLSServerStatus", "bySupportOblatixUnbind", "byDiscoveryOnly",
            "szSecuritySuite"})
    class SADP_DEVICE_INFO_V40 extends Structure {
        public SADP_DEVICE_INFO struSadpDeviceInfo = new SADP_DEVICE_INFO();
        public byte[] szSerialNOEx = new byte[64];
        public byte[] szDevDescEx = new byte[64];
        public byte[] szUniformDevID = new byte[64];
        public byte[] szDevUUID = new byte[64];
        public byte[] szLocalIPv4Address = new byte[16];
        public byte[] szLocalIPv6Address = new byte[46];
        public short wHttpsPort;
        public int dwSDKOverTLSPort;
        public byte bySecurityMode;
        public byte bySDKServerStatus;
        public byte bySDKOverTLSServerStatus;
        public byte bySupportOblatixUnbind;
        public byte byDiscoveryOnly;
        public byte[] szSecuritySuite = new byte[64];
    }

    /**
     * The time of a discovery packet, counted like C's struct tm (years from 1900, months from 0),
     * with microseconds.
     */
    @Structure.FieldOrder({"tm_year", "tm_mon", "tm_mday", "tm_hour", "tm_min", "tm_sec", "tm_usec"})
    class SADP_TIME extends Structure {
        public int tm_year;
        public int tm_mon;
        public int tm_mday;
        public int tm_hour;
        public int tm_min;
        public int tm_sec;
        public int tm_usec;
    }

    /**
     * A discovery packet: its command type, source and destination address, time and data length.
     */
    @Structure.FieldOrder({"szCommandType", "szSrcIP", "szDstIP", "struTime", "dwDataLen"})
    class SADP_DATA_INFO extends Structure {
        public byte[] szCommandType = new byte[64];
        public byte[] szSrcIP = new byte[46];
        public byte[] szDstIP = new byte[46];
        public SADP_TIME struTime = new SADP_TIME();
        public int dwDataLen;
    }

    /**
     * Login request of a device: its own size, user name and password.
     */
    @Structure.FieldOrder({"dwSize", "szUserName", "szPassword"})
    class SADP_LOGIN_PARAM_V50 extends Structure {
        public int dwSize;
        public byte[] szUserName = new byte[64];
        public byte[] szPassword = new byte[64];
    }

    /**
     * Login answer: its own size, the device's serial number, description, firmware version and
     * lock state.
     */
    @Structure.FieldOrder({"dwSize", "szSerialNumber", "szDevDescEx", "szFirmwareVersion", "byLockStatus"})
    class SADP_LOGIN_RET_INFO extends Structure {
        public int dwSize;
        public byte[] szSerialNumber = new byte[64];
        public byte[] szDevDescEx = new byte[64];
        public byte[] szFirmwareVersion = new byte[64];
        public byte byLockStatus;
    }

    /**
     * What a device supports: its own size and one flag each (IPv6, lock, factory reset, platform,
     * verification code, unbinding, user token and the reset ways).
     */
    @Structure.FieldOrder({"dwSize", "bySupportIPv6", "bySupportModifyIPv6", "bySupportLock", "bySupportFactoryReset",
            "byHCPlatform", "byModifyVerificationCode", "bySupportOblatixUnbind", "bySupportOblatixUserToken",
            "bySupportReset2", "bySupportGuidReset", "bySupportQuestionReset", "bySupportMailReset",
            "bySupportPhoneReset"})
    class SADP_DEV_CAPABILITY_V50 extends Structure {
        public int dwSize;
        public byte bySupportIPv6;
        public byte bySupportModifyIPv6;
        public byte bySupportLock;
        public byte bySupportFactoryReset;
        public byte byHCPlatform;
        public byte byModifyVerificationCode;
        public byte bySupportOblatixUnbind;
        public byte bySupportOblatixUserToken;
        public byte bySupportReset2;
        public byte bySupportGuidReset;
        public byte bySupportQuestionReset;
        public byte bySupportMailReset;
        public byte bySupportPhoneReset;
    }

    /**
     * New network parameters of a device: IPv4 address, mask and gateway, IPv6 address, gateway
     * and prefix length, ports and DHCP.
     */
    @Structure.FieldOrder({"szIPv4Address", "szIPv4SubNetMask", "szIPv4Gateway", "szIPv6Address", "szIPv6Gateway",
            "wPort", "wHttpPort", "byIPv6MaskLen", "byDhcpEnable", "dwSDKOverTLSPort"})
    class SADP_DEV_NET_PARAM extends Structure {
        public byte[] szIPv4Address = new byte[16];
        public byte[] szIPv4SubNetMask = new byte[16];
        public byte[] szIPv4Gateway = new byte[16];
        public byte[] szIPv6Address = new byte[46];
        public byte[] szIPv6Gateway = new byte[46];
        public short wPort;
        public short wHttpPort;
        public byte byIPv6MaskLen;
        public byte byDhcpEnable;
        public int dwSDKOverTLSPort;
    }

    /**
     * Answer of a network change: attempts left and remaining lock time after a wrong password.
     */
    @Structure.FieldOrder({"byRetryModifyTime", "bySurplusLockTime"})
    class SADP_DEV_RET_NET_PARAM extends Structure {
        public byte byRetryModifyTime;
        public byte bySurplusLockTime;
    }

    /**
     * Platform configuration of a device: its own size, whether the platform is on, the admin
     * password and the verification code.
     */
    @Structure.FieldOrder({"dwSize", "byEnableHCPlatform", "szPassword", "szVerificationCode"})
    class SADP_HCPLATFORM_STATUS_INFO extends Structure {
        public int dwSize;
        public byte byEnableHCPlatform;
        public byte[] szPassword = new byte[64];
        public byte[] szVerificationCode = new byte[32];
    }

    /**
     * Lock state after a failed configuration: attempts left and remaining lock time.
     */
    @Structure.FieldOrder({"byRetryTime", "bySurplusLockTime"})
    class SADP_DEV_LOCK_INFO extends Structure {
        public byte byRetryTime;
        public byte bySurplusLockTime;
    }

    /** Starts discovery with the given SADP_START_PARAM. */
    int SADP_Start_V50(Pointer lpStartParam);

    /** Restricts discovery to the adapters of the given ADAPTER_INFO_LIST. */
    int SADP_Set_AdapterInfo(Pointer lpAdapterInfo);

    /** Registers the callback for discovery packets; the structure is handed to it. */
    int SADP_Set_DataCB(DataCallBack fnDataCB, Pointer pUserData);

    /** Logs in to the device with the given unified id. */
    int SADP_LoginDevice_V50(Pointer lpDevID, Pointer lpLoginParam, Pointer lpLoginRetInfo);

    /** Logs out of the device with the given unified id. */
    int SADP_LogoutDevice_V50(Pointer lpDevID);

    /** Reads what the device with the given unified id supports. */
    int SADP_GetDeviceCapabilities_V50(Pointer lpDevID, Pointer lpCapability);

    /** Changes the network parameters of the device with the given MAC address. */
    int SADP_ModifyDeviceNetParam_V40(Pointer lpMacAddress, Pointer lpPassword, Pointer lpNetParam,
            Pointer lpRetNetParam, int dwOutBuffSize);

    /**
     * Applies one configuration (dwCommand) to the device with the given serial; the output buffer
     * receives the lock state on failure.
     */
    int SADP_SetDeviceConfig(Pointer lpDevSerial, int dwCommand, Pointer lpInBuffer, int dwInBuffSize,
            Pointer lpOutBuffer, int dwOutBuffSize);
}
