/*
 * Logs into a device through the network SDK and turns its analog and IP channel configuration
 * into camera entries, decoding each channel name with the character encoding the device reports.
 * The IP part also maps each SDK channel number to its ISAPI number. A video-quality enum pairs
 * each level with an index, an SDK value and a second stream-quality value.
 */
package hik.business.os.convergence.component.utils;

import androidx.annotation.NonNull;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_IPPARACFG_V40;
import com.hikvision.netsdk.NET_DVR_PICCFG_V30;

import ezpm.encoding.EncodedStringUtils;

import ezpm.util6.CameraSortComparator;

import hik.business.os.convergence.feature.device.batchconfig.model.HCNetSDKServer;
import hik.business.os.convergence.feature.device.batchconfig.model.LocalDevice;
import hik.business.os.convergence.feature.device.play.model.CameraSimpleInfo;
import hik.business.os.convergence.manager.error.APIException;
import hik.business.os.convergence.manager.error.ErrorType;
import hik.common.os.hcnetsdk.HCNetSDKByJNA;
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import app.log.Logger2;

public final class HiPlayerUtils {

    /**
     * Logs in, lists analog channels then IP channels in groups of 64, logs out and returns
     * CameraSimpleInfo entries sorted by camera number (CameraSortComparator kind 1).
     */
    public static ArrayList getCameraList(int nPort, String ip, String deviceSerial, @NonNull String userName, @NonNull String password) throws APIException {
        // Holds CameraSimpleInfo entries.
        ArrayList arrayList = new ArrayList();
        HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40 deviceInfoV40 = new HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40();
        LocalDevice device = new LocalDevice();
        device.setIp(ip);
        device.setPort(nPort);
        device.setUserName(userName);
        device.setPassword(password);
        // A negative id means login failed; the SDK's last error code is thrown as an APIException
        // of type NETSDK, and no logout is needed.
        int userId = HCNetSDKServer.INSTANCE.loginByV40(device, deviceInfoV40);
        if (userId < 0) {
            throw new APIException(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorType.NETSDK);
        }
        // read() copies the native structure memory into the Java fields; the nested V30 structure
        // is read on its own so its channel fields are filled.
        deviceInfoV40.read();
        HCNetSDKByJNA.NET_DVR_DEVICEINFO_V30 struDeviceV30 = deviceInfoV40.struDeviceV30;
        struDeviceV30.read();
        // & 0xff turns the signed byte into 0–255 before it is used as a count or encoding type.
        int charEncodeType = deviceInfoV40.byCharEncodeType & 0xff;
        Logger2.d("deviceInfoV40", "byCharEncodeType: " + charEncodeType);
        int mChanNum = struDeviceV30.byChanNum & 0xff;
        // Channels are fetched in groups of 64; e.g. 70 channels give 70 / 64 = 1 plus a remainder
        // of 6, so 2 groups, the last covering 6 channels.
        int mGroupCount = mChanNum / 64;
        int tmpMod = mChanNum % 64;
        if (mChanNum > 0) {
            if (tmpMod != 0) {
                mGroupCount += 1;
            }
            for (int group = 0; group < mGroupCount; group++) {
                final NET_DVR_IPPARACFG_V40 mAnalogCfg = new NET_DVR_IPPARACFG_V40();

                // NET_DVR_GET_IPPARACFG_V40
                boolean dResult = !HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId, 1062, group, mAnalogCfg);
                int bGroupMax = 64;
                if (tmpMod != 0 && group == mGroupCount - 1) {
                    bGroupMax = tmpMod;
                }
                for (int j = 0; j < bGroupMax; j++) {
                    boolean isEnable = dResult || mAnalogCfg.byAnalogChanEnable[j] != 0; // 0 - 关闭 1 - 启用
                    if (isEnable) {
                        // Example: group 1, j 5, start channel 1 gives 1 * 64 + 5 + 1 = 70.
                        int cameraNo = group * 64 + j + (struDeviceV30.byStartChan & 0xff);
                        NET_DVR_PICCFG_V30 struPicCfg = new NET_DVR_PICCFG_V30();
                        // NET_DVR_GET_PICCFG_V30
                        HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId, 1002, cameraNo, struPicCfg);
                        CameraSimpleInfo cameraSimpleInfo = new CameraSimpleInfo();
                        cameraSimpleInfo.setChannelType(0);
                        int len = 0;
                        // The name ends at the first zero byte, or fills the whole array when none
                        // occurs.
                        for (int i = 0; i < struPicCfg.sChanName.length; i++) {
                            if (struPicCfg.sChanName[i] == 0) {
                                break;
                            }
                            len++;
                        }
                        byte[] nameByte = new byte[len];

                        System.arraycopy(struPicCfg.sChanName, 0, nameByte, 0, len);
                        cameraSimpleInfo.setCameraName(EncodedStringUtils.decodeBytes(charEncodeType, nameByte), 0, cameraNo);
                        cameraSimpleInfo.setCameraNo(cameraNo);
                        cameraSimpleInfo.setISAPICameraNo(cameraNo);
                        cameraSimpleInfo.setDeviceSerial(deviceSerial);
                        // Only enabled analog channels reach this point, so this flag is true for
                        // every analog entry.
                        cameraSimpleInfo.setEnable(isEnable);
                        arrayList.add(cameraSimpleInfo);
                    }
                }
            }
        }
        // IP channel count is a high byte times 256 plus a low byte; e.g. high 1 and low 8 give
        // 264 channels, so 4 full groups plus 8, i.e. 5 groups.
        int dChanNum = (struDeviceV30.byHighDChanNum & 0xff) * 256 + (struDeviceV30.byIPChanNum & 0xff);
        int dGroupCount = dChanNum / 64;
        int dTmpMod = dChanNum % 64;
        if (dTmpMod != 0) {
            dGroupCount += 1;
        }
        Logger2.d("getDeviceInfo", "局域网方式 数字 dGroupCount size: " + dGroupCount);
        Logger2.d("getDeviceInfo", "局域网方式 数字 dChannelNum size: " + dChanNum);
        if (dChanNum > 0) {
            for (int group = 0; group < dGroupCount; group++) {
                final NET_DVR_IPPARACFG_V40 mIpCfg = new NET_DVR_IPPARACFG_V40();
                // Same command as the analog pass, read per group for the IP channel table; the
                // return value is not checked.
                HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId, 1062, group, mIpCfg);
                int bGroupMax;
                if (dTmpMod != 0 && group == dGroupCount - 1) {
                    bGroupMax = dTmpMod;
                } else {
                    bGroupMax = 64;
                }
                Logger2.d("getDeviceInfo", "局域网方式 数字 dChanNum size: " + bGroupMax);
                for (int j = 0; j < bGroupMax; j++) {
                    // A nonzero byChannel marks a channel slot in use; empty slots are skipped.
                    if (0 != mIpCfg.struIPChanInfo[j].byChannel) {
                        int dChannelNo = group * 64 + j + (struDeviceV30.byStartDChan & 0xff);
                        NET_DVR_PICCFG_V30 struPicCfg = new NET_DVR_PICCFG_V30();
                        HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId, 1002, dChannelNo, struPicCfg);
                        CameraSimpleInfo cameraSimpleInfo = new CameraSimpleInfo();
                        cameraSimpleInfo.setChannelType(2);
                        int len = 0;
                        for (byte aStruPicCfg : struPicCfg.sChanName) {
                            if (aStruPicCfg == 0) {
                                break;
                            }
                            len++;
                        }
                        byte[] nameByte = new byte[len];

                        // Maps the SDK channel to its ISAPI number; on -1 the SDK number is used
                        // instead, and the name is tagged with the ISAPI number, unlike the analog
                        // case.
                        int isapiChannel = HCNetSDKJNAInstance.getInstance().NET_DVR_SDKChannelToISAPI(userId, dChannelNo, true);
                        if (isapiChannel == -1) {
                            isapiChannel = dChannelNo;
                        }

                        System.arraycopy(struPicCfg.sChanName, 0, nameByte, 0, len);
                        cameraSimpleInfo.setCameraName(EncodedStringUtils.decodeBytes(charEncodeType, nameByte), 2, isapiChannel);
                        cameraSimpleInfo.setCameraNo(dChannelNo);
                        cameraSimpleInfo.setISAPICameraNo(isapiChannel);
                        cameraSimpleInfo.setDeviceSerial(deviceSerial);
                        // IP entries are kept whether enabled or not, with the flag recorded from
                        // byEnable.
                        boolean isEnable = 0 != mIpCfg.struIPChanInfo[j].byEnable;
                        cameraSimpleInfo.setEnable(isEnable);
                        if (0 != mIpCfg.struIPChanInfo[j].byChannel) {
                            Logger2.d("getDeviceInfo", "cameraSimpleInfo: " + cameraSimpleInfo.toString());
                            arrayList.add(cameraSimpleInfo);
                        }
                    }
                }
            }
        }
        // Logout happens before sorting, once all config reads for this user id are done.
        HCNetSDK.getInstance().NET_DVR_Logout_V30(userId);
        Collections.sort(arrayList, new CameraSortComparator(1));
        return arrayList;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    /**
     * SD and BALANCED share value 1 and ezvalue 1 and differ only in index, so a lookup by value
     * or ezvalue alone cannot tell them apart.
     */
    public enum VIDEO_QUALITY {
        VIDEO_QUALITY_FLUENT(-1, 2, 0),//流畅
        VIDEO_QUALITY_SD(0, 1, 1),//标清
        VIDEO_QUALITY_BALANCED(1, 1, 1),//均衡
        VIDEO_QUALITY_HD(2, 0, 2),//高清
        VIDEO_QUALITY_SUPER_HD(3, 0, 3),//超清
        VIDEO_QUALITY_ULTRA_HD(4, 0, 4);


        VIDEO_QUALITY(int index, int value, int ezvalue) {
            this.index = index;
            this.value = value;
            this.ezvalue = ezvalue;
        }

        // 对应的值
        int value;
        int index;
        //萤石流质量值
        int ezvalue;

        public int getValue() {
            return value;
        }

        public int getIndex() {
            return index;
        }

        public int getEzvalue() {
            return ezvalue;
        }
    }
}
