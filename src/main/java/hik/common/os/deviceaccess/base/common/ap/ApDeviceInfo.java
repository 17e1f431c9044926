package hik.common.os.deviceaccess.base.common.ap;

import java.io.Serializable;
import java.util.Arrays;

import hik.common.os.deviceaccess.base.ap.ApBootBlock;
import hik.common.os.deviceaccess.base.ap.ApConfigInfo;
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo;

/**
 * The device found during the AP (hotspot) or LAN flow, as the activation and Wi-Fi
 * configuration steps use it. The AP type and the net config type come from the AP
 * configuration that is running when the object is made (netConfigType 1 = found in the AP
 * flow, 0 = no AP configuration running).
 */
public class ApDeviceInfo implements Serializable {

    public String deviceSerialNo = "";
    public String fullSerialNo = "";
    public String mDeviceType = "";
    public String macAddress = "";
    public String ipV4Address = "";
    public int httpPort = 80;
    public int port = 8000;
    public String mSoftwareVersion = "";
    public String verifyCode = "";
    public int isActivated;
    public int enableHCPlatform;
    public int isOpenHCPlatform;
    public int isModifyPassword;
    public int byDiscoveryOnly;
    public int netConfigType;
    public AP_TYPE apConfigType = AP_TYPE.HIK_PRIVATE;
    private byte[] szUniformDevID;

    public ApDeviceInfo() {
        ApConfigInfo config = ApBootBlock.INSTANCE.getApConfigInfo();
        if (config != null) {
            apConfigType = config.getApConfigType();
            netConfigType = 1;
        }
    }

    /** Copies a SADP search result; null gives null. */
    public static ApDeviceInfo convertBySadp(SadpDeviceInfo sadpDeviceInfo) {
        if (sadpDeviceInfo == null) {
            return null;
        }
        ApDeviceInfo info = new ApDeviceInfo();
        info.deviceSerialNo = sadpDeviceInfo.deviceSerialNo;
        info.fullSerialNo = sadpDeviceInfo.fullSerialNo;
        info.mDeviceType = sadpDeviceInfo.mDeviceType;
        info.macAddress = sadpDeviceInfo.mMacAddress;
        info.ipV4Address = sadpDeviceInfo.ipV4Address;
        info.httpPort = sadpDeviceInfo.httpPort;
        info.port = sadpDeviceInfo.port;
        info.mSoftwareVersion = sadpDeviceInfo.mSoftwareVersion;
        info.verifyCode = sadpDeviceInfo.getVerifyCode();
        info.isActivated = sadpDeviceInfo.isActivated;
        info.enableHCPlatform = sadpDeviceInfo.enableHCPlatform;
        info.isOpenHCPlatform = sadpDeviceInfo.isOpenHCPlatform;
        info.isModifyPassword = sadpDeviceInfo.isModifyPassword;
        info.byDiscoveryOnly = sadpDeviceInfo.byDiscoveryOnly;
        info.setSzUniformDevID(sadpDeviceInfo.getSzUniformDevID());
        return info;
    }

    /** A copy of the uniform device ID, null when unset. */
    public byte[] getSzUniformDevID() {
        return szUniformDevID == null ? null : Arrays.copyOf(szUniformDevID, szUniformDevID.length);
    }

    public void setSzUniformDevID(byte[] szUniformDevID) {
        this.szUniformDevID = szUniformDevID == null ? null
                : Arrays.copyOf(szUniformDevID, szUniformDevID.length);
    }

    /** A null, empty or all-zero ID counts as absent. */
    public boolean hasUniformDevID() {
        if (szUniformDevID == null) {
            return false;
        }
        for (byte b : szUniformDevID) {
            if (b != 0) {
                return true;
            }
        }
        return false;
    }
}
