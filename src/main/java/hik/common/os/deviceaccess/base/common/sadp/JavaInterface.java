package hik.common.os.deviceaccess.base.common.sadp;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

/**
 * The functions of the native device discovery library (sadp) that the add-device module calls,
 * bound through JNA: structures are passed directly and each call answers whether it succeeded;
 * SADP_GetLastError tells why the last one failed. JNA looks functions up by name, so the method
 * names are the library's exported names. getInstance loads the library on the first call.
 */
public interface JavaInterface extends Library {

    static JavaInterface getInstance() {
        return Holder.INSTANCE;
    }

    /** Starts discovery; found devices arrive at the start parameter's callback. */
    boolean SADP_Start_V50(HCSadpSDKByJNA.SADP_START_PARAM startParam);

    /** Stops discovery. */
    boolean SADP_Stop();

    /** Forgets the devices found so far, so that they are reported again. */
    boolean SADP_Clearup();

    /** Asks the devices on the network to answer at once. */
    boolean SADP_SendInquiry();

    /** The error code of the last failed call. */
    int SADP_GetLastError();

    /** Logs in to the device with the given unified id. */
    boolean SADP_LoginDevice_V50(Pointer devId, HCSadpSDKByJNA.SADP_LOGIN_PARAM_V50 loginParam,
            HCSadpSDKByJNA.SADP_LOGIN_RET_INFO retInfo);

    /** Sets the local address that the library talks to the device with the given unified id from. */
    boolean SADP_SetLocalIP(Pointer devId, HCSadpSDKByJNA.LOCAL_IP_INFO localIp);

    /** Activates the device with the given unified id with the given password. */
    boolean SADP_ActivateDevice(Pointer devId, Pointer password);

    /** Sets the verification code of the device with the given unified id. */
    boolean SADP_SetVerificationCode(Pointer devId, HCSadpSDKByJNA.SADP_VERIFICATION_CODE_INFO codeInfo,
            HCSadpSDKByJNA.SADP_DEV_LOCK_INFO lockInfo);

    /** Turns the platform access of the device with the given unified id on or off. */
    boolean SADP_SetHCPlatFormStatus(Pointer devId, HCSadpSDKByJNA.SADP_HCPLATFORM_STATUS_INFO statusInfo,
            HCSadpSDKByJNA.SADP_DEV_LOCK_INFO lockInfo);

    /** Changes the network parameters of the device with the given MAC address. */
    boolean SADP_ModifyDeviceNetParam_V40(Pointer macAddress, Pointer password,
            HCSadpSDKByJNA.SADP_DEV_NET_PARAM netParam, HCSadpSDKByJNA.SADP_DEV_RET_NET_PARAM retNetParam);

    /** Loads the library on first use. */
    final class Holder {
        static final JavaInterface INSTANCE = Native.load("sadp", JavaInterface.class);

        private Holder() {
        }
    }
}
