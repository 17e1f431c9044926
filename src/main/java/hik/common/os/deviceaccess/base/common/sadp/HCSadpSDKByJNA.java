package hik.common.os.deviceaccess.base.common.sadp;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

/**
 * The add-device module's JNA view of the native device discovery library (sadp): the callbacks
 * and structures that JavaInterface's functions take and hand back. The structures are passed to
 * the library directly (JNA writes them before the call and reads them after).
 * <p>
 * The structures hold the fields that the module reads and writes, in that order; where a
 * structure has the same name in common.os.sadp.HCSadpSDKByJNA (the binding of the sadp business
 * module), its field list and sizes are taken from there. Where the program fixes no buffer size, a
 * text field takes the size of what it holds (an IPv4 address 16 bytes, an IPv6 address 46, a MAC
 * address 20, other names and identifiers 64). The native library is not part of this project: the
 * layout is to be checked against its header before it is supplied.
 */
public interface HCSadpSDKByJNA extends Library {

    /**
     * A device found, changed or gone: its information, with iResult telling which.
     */
    interface DeviceFindCallBack_V40 extends Callback {
        void invoke(SADP_DEVICE_INFO_V40 devInfo);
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
     * Discovery start: the device callback and user data.
     */
    @Structure.FieldOrder({"fnDevCB", "pUserData"})
    class SADP_START_PARAM extends Structure {
        public DeviceFindCallBack_V40 fnDevCB;
        public Pointer pUserData;
    }

    /**
     * A found device: result, serial number, description, activation, addresses, ports, software
     * version and platform support.
     */
    @Structure.FieldOrder({"iResult", "szSerialNO", "szDevDesc", "szMAC", "byActivated", "szIPv4Address",
            "szIPv4SubnetMask", "szIPv4Gateway", "szIPv6Address", "szIPv6Gateway", "byIPv6MaskLen",
            "byDhcpEnabled", "dwPort", "wHttpPort", "szDeviceSoftwareVersion", "byHCPlatform",
            "byEnableHCPlatform", "byModifyVerificationCode"})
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
        public byte[] szDeviceSoftwareVersion = new byte[64];
        public byte byHCPlatform;
        public byte byEnableHCPlatform;
        public byte byModifyVerificationCode;
    }

    /**
     * A found device with the extended fields: full serial, unified id, local IPv6 address,
     * secure port and state, discovery-only flag and security suite.
     */
    @Structure.FieldOrder({"struSadpDeviceInfo", "szSerialNOEx", "szUniformDevID", "szLocalIPv6Address",
            "dwSDKOverTLSPort", "bySDKOverTLSServerStatus", "byDiscoveryOnly", "szSecuritySuite"})
    class SADP_DEVICE_INFO_V40 extends Structure {
        public SADP_DEVICE_INFO struSadpDeviceInfo = new SADP_DEVICE_INFO();
        public byte[] szSerialNOEx = new byte[64];
        public byte[] szUniformDevID = new byte[64];
        public byte[] szLocalIPv6Address = new byte[46];
        public int dwSDKOverTLSPort;
        public byte bySDKOverTLSServerStatus;
        public byte byDiscoveryOnly;
        public byte[] szSecuritySuite = new byte[64];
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
     * The local address that the library talks to a device from: its type (1 = IPv6), IPv6 scope
     * and address.
     */
    @Structure.FieldOrder({"byIPType", "byScopeID", "szIP"})
    class LOCAL_IP_INFO extends Structure {
        public byte byIPType;
        public byte byScopeID;
        public byte[] szIP = new byte[46];
    }

    /**
     * New network parameters of a device: IPv4 address, mask and gateway, IPv6 address, gateway
     * and prefix length, ports and DHCP.
     */
    @Structure.FieldOrder({"szIPv4Address", "szIPv4SubNetMask", "szIPv4Gateway", "szIPv6Address", "szIPv6Gateway",
            "wPort", "byIPv6MaskLen", "byDhcpEnable", "wHttpPort", "dwSDKOverTLSPort"})
    class SADP_DEV_NET_PARAM extends Structure {
        public byte[] szIPv4Address = new byte[16];
        public byte[] szIPv4SubNetMask = new byte[16];
        public byte[] szIPv4Gateway = new byte[16];
        public byte[] szIPv6Address = new byte[46];
        public byte[] szIPv6Gateway = new byte[46];
        public short wPort;
        public byte byIPv6MaskLen;
        public byte byDhcpEnable;
        public short wHttpPort;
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
     * A new verification code of a device: its own size, the admin password and the code.
     */
    @Structure.FieldOrder({"dwSize", "szPassword", "szVerificationCode"})
    class SADP_VERIFICATION_CODE_INFO extends Structure {
        public int dwSize;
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
}
