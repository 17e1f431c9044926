package hik.common.os.deviceaccess.base.common.sadp;

import com.sun.jna.Structure;

/**
 * The add-device module's JNA view of the native device discovery library (sadp), as
 * HCSadpSDKJNAInstance loads it: the binding common.os.sadp.HCSadpSDKByJNA (its functions and the
 * program's one copy of the library's callbacks and structures, which this interface inherits, so
 * that this package's files name them through it) and the two structures that only this module
 * hands to the library through JavaInterface. Kotlin files name the inherited structures through
 * common.os.sadp.HCSadpSDKByJNA, as Kotlin does not reach a supertype's nested class through the
 * subtype.
 * <p>
 * Where the program fixes no buffer size, a text field takes the size of what it holds (an IPv6
 * address 46 bytes, a password 64). The native library is not part of this project: the layout is
 * to be checked against its header before it is supplied.
 */
public interface HCSadpSDKByJNA extends common.os.sadp.HCSadpSDKByJNA {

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
     * A new verification code of a device: its own size, the admin password and the code.
     */
    @Structure.FieldOrder({"dwSize", "szPassword", "szVerificationCode"})
    class SADP_VERIFICATION_CODE_INFO extends Structure {
        public int dwSize;
        public byte[] szPassword = new byte[64];
        public byte[] szVerificationCode = new byte[32];
    }
}
