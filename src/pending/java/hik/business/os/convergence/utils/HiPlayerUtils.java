/*
 * Wraps HCNetSDK calls for device-level queries and maps player errors to app errors. toErrorInfo
 * turns a HiPlayerError into an ErrorInfo based on its module name. isDeviceEncrypted and
 * getChannelList follow the same pattern. They log in with NET_DVR_Login_V30, which fills a
 * device-info structure, then walk analog channels and IP channels in groups of 64 per
 * configuration fetch, and finally log out with the same user id. The VIDEO_QUALITY enum holds
 * three integer codes for each quality level.
 */
package hik.business.os.convergence.utils;

import androidx.annotation.NonNull;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_IPPARACFG_V40;
import com.hikvision.netsdk.NET_DVR_PICCFG_V30;
import com.hikvision.netsdk.NET_DVR_ZEROCHANCFG;
import com.sun.jna.ptr.IntByReference;

import hik.business.os.convergence.device.preview.ui.CameraItem;
import hik.business.os.convergence.error.APIException;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.error.ErrorMessageBuilder;
import hik.business.os.convergence.error.ErrorType;
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance;
import hik.common.os.hiplayer.error.HiPlayerError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class HiPlayerUtils {

    /**
     * Maps the module string to an ErrorType by exact match, including the "HiPLayerSDK" spelling;
     * any other module, such as an empty one, becomes ErrorType.APP with the same error code.
     */
    public static ErrorInfo toErrorInfo(HiPlayerError hiPlayerError) {
        LogUtils.log("HiPlayerUtils", "transformHiPlayerError error = " + hiPlayerError);
        APIException exception;
        if ("HiPLayerSDK".equals(hiPlayerError.getErrorModule())) {
            exception = new APIException(hiPlayerError.getErrorCode(), ErrorType.HIPLAYERSDK);
        } else if ("HCNetSDK".equals(hiPlayerError.getErrorModule())) {
            exception = new APIException(hiPlayerError.getErrorCode(), ErrorType.NETSDK);
        } else if ("PlayM4".equals(hiPlayerError.getErrorModule())) {
            exception = new APIException(hiPlayerError.getErrorCode(), ErrorType.PLAYM4);
        } else {
            exception = new APIException(hiPlayerError.getErrorCode(), ErrorType.APP);
        }
        // The ErrorInfo takes the exception's code string and the message that ErrorMessageBuilder
        // builds for it.
        return new ErrorInfo(exception.getErrorCodeString(), ErrorMessageBuilder.buildMessage(exception));
    }

    /**
     * Returns the encryption state of the first enabled channel it finds, checking analog channels
     * first and IP channels second. It returns false when no channel is enabled or the state query
     * fails.
     */
    public static boolean isDeviceEncrypted(@NonNull String deviceIp, int port, @NonNull String userName, @NonNull String password)
            throws APIException {
        // Channel configuration is fetched in blocks of 64 channels, one block per group index.
        final int groupNum = 64;
        NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();
        // Login fills deviceInfo; a negative user id means failure, and the SDK's last error is
        // thrown as an APIException.
        int userId = HCNetSDK.getInstance().NET_DVR_Login_V30(deviceIp, port, userName, password, deviceInfo);
        if (userId < 0) {
            throw new APIException(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorType.NETSDK);
        }
        try {

        int groupCount;    // 每组 64 个通道，计算一共多少组
        // Ceiling division. For example, 70 channels gives a residue of 6 and 2 groups: group 0
        // scans 64 channels and group 1 scans 6.
        int iResidue = deviceInfo.byChanNum % groupNum;
        if (iResidue == 0) {
            groupCount = deviceInfo.byChanNum / groupNum;
        } else {
            groupCount = deviceInfo.byChanNum / groupNum + 1;
        }

        if (deviceInfo.byChanNum > 0){
            for (int i = 0; i < groupCount; i++){
                NET_DVR_IPPARACFG_V40 ipparaCfgV40 = new NET_DVR_IPPARACFG_V40();
                // Fetches configuration 1062 for group i; the return value decides how channel
                // enablement is read below.
                boolean isGetDevInfoSuc = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId,
                        1062, i, ipparaCfgV40);
                // If the fetch fails, every analog channel in the group is treated as enabled
                // instead of reading byAnalogChanEnable.
                boolean isIPRet = !isGetDevInfoSuc;
                int chanCount = groupNum;
                if (iResidue != 0 && i == groupCount - 1) {
                    chanCount = iResidue;
                }
                for ( int j = 0; j < chanCount; j++) {
                    boolean bAliveEnable = isIPRet || ipparaCfgV40.byAnalogChanEnable[j] != 0;
                    if (bAliveEnable) {
                        // Channel number is the group offset plus the index plus the start
                        // channel. For example, byStartChan 1, i = 1 and j = 5 give 64 + 5 + 1 =
                        // 70.
                        int chan = i * groupNum + j + deviceInfo.byStartChan;
                        //查询是否加密
                        IntByReference encryptBuf = new IntByReference();
                        boolean sucss = HCNetSDKJNAInstance.getInstance().NET_DVR_InquestGetEncryptState(userId, chan, encryptBuf);
                        if (sucss) {
                            // Returns from the first enabled channel, so later channels are never
                            // queried; a state value of 1 means encrypted.
                            return encryptBuf.getValue() == 1;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }

        // The IP channel count combines a low part and a high part. For example, byIPChanNum 32
        // and byHighDChanNum 1 give 288 channels, a residue of 32 and 5 groups.
        iResidue = (deviceInfo.byIPChanNum + 256 * deviceInfo.byHighDChanNum) % groupNum;
        int ipChannelCount = deviceInfo.byIPChanNum + 256 * deviceInfo.byHighDChanNum;
        if (iResidue == 0){
            groupCount = ipChannelCount / groupNum;
        } else {
            groupCount = ipChannelCount / groupNum + 1;
        }
        if (ipChannelCount > 0) {
            for (int i = 0; i < groupCount; i++) {
                NET_DVR_IPPARACFG_V40 ipparaCfgV40 = new NET_DVR_IPPARACFG_V40();
                HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId,
                        1062, i, ipparaCfgV40);

                int chanCount = groupNum;
                if (iResidue != 0 && i == groupCount - 1) {
                    chanCount = iResidue;
                }

                for (int j=0; j < chanCount; j++){
                    int status = ipparaCfgV40.struIPChanInfo[j].byEnable;
                    if (status != 0) {
                        // IP channels are numbered from byStartDChan instead of byStartChan.
                        int chan = i * groupNum + j + deviceInfo.byStartDChan;
                        //查询是否加密
                        IntByReference encryptBuf = new IntByReference();
                        boolean sucss = HCNetSDKJNAInstance.getInstance().NET_DVR_InquestGetEncryptState(userId, chan, encryptBuf);
                        if (sucss) {
                            return encryptBuf.getValue() == 1;
                        } else {
                            return false;
                        }
                    }
                }

            }
        }
        return false;
        } finally {
            // Runs on every exit path, including the early returns above and exceptions, so the
            // login is always released.
            HCNetSDK.getInstance().NET_DVR_Logout_V30(userId);
        }
    }

    /**
     * Builds a CameraItem for each enabled analog channel, each enabled IP channel and an enabled
     * zero channel. The index argument is passed to login as the port, and id is copied into each
     * item's device id.
     */
    public static List<CameraItem> getChannelList(String deviceIp, int index, String id,
                                                  @NonNull String userName, @NonNull String password)
            throws APIException {
        final int groupNum = 64;
        List<CameraItem> channelList = new ArrayList<>();
        NET_DVR_DEVICEINFO_V30 deviceInfo = new NET_DVR_DEVICEINFO_V30();
        int userId = HCNetSDK.getInstance().NET_DVR_Login_V30(deviceIp, index, userName, password, deviceInfo);
        if (userId < 0) {
            throw new APIException(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorType.NETSDK);
        }

        int groupCount;    // 每组 64 个通道，计算一共多少组
        int iResidue = deviceInfo.byChanNum % groupNum;
        if (iResidue == 0) {
            groupCount = deviceInfo.byChanNum / groupNum;
        } else {
            groupCount = deviceInfo.byChanNum / groupNum + 1;
        }

        if (deviceInfo.byChanNum > 0){
            for (int i = 0; i < groupCount; i++){
                NET_DVR_IPPARACFG_V40 ipparaCfgV40 = new NET_DVR_IPPARACFG_V40();
                boolean isGetDevInfoSuc = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId,
                        1062, i, ipparaCfgV40);
                boolean isIPRet = !isGetDevInfoSuc;
                int chanCount = groupNum;
                if (iResidue != 0 && i == groupCount - 1) {
                    chanCount = iResidue;
                }
                for ( int j = 0; j < chanCount; j++) {
                    boolean bAliveEnable = isIPRet || ipparaCfgV40.byAnalogChanEnable[j] != 0;
                    if (bAliveEnable) {
                        int chan = i * groupNum + j + deviceInfo.byStartChan;

                        NET_DVR_PICCFG_V30 pic_v30 = new NET_DVR_PICCFG_V30();
                        // Fetches configuration 1002 for the channel only to read its name; the
                        // return value is not checked.
                        HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId, 1002, chan, pic_v30);

                        CameraItem item = new CameraItem();
                        // Channel type is 0 for items from the analog scan, 2 for the IP scan and
                        // 1 for the zero-channel entry.
                        item.setChannelType(0);
                        // The name ends at the first zero byte. For example, bytes 'C','a','m',0
                        // give a length of 3 and the name "Cam". The String uses the platform
                        // default charset.
                        int length = 0;
                        for (int k = 0; k < pic_v30.sChanName.length; k++) {
                            if (pic_v30.sChanName[k] != 0) {
                                length++;
                            } else {
                                break;
                            }
                        }
                        byte[] data = new byte[length];
                        System.arraycopy(pic_v30.sChanName, 0, data, 0, data.length);
                        item.setName(new String(data));
                        item.setChannelNo(chan);
                        item.setDeviceId(id);
                        // bAliveEnable is true here because the item is built only inside the
                        // enabled branch.
                        item.setEnabled(bAliveEnable);

                        channelList.add(item);
                    }
                }
            }
        }

        iResidue = (deviceInfo.byIPChanNum + 256 * deviceInfo.byHighDChanNum) % groupNum;
        int ipChannelCount = deviceInfo.byIPChanNum + 256 * deviceInfo.byHighDChanNum;
        if (iResidue == 0){
            groupCount = ipChannelCount / groupNum;
        }
        else{
            groupCount = ipChannelCount / groupNum + 1;
        }
        if (ipChannelCount > 0){
            for (int i = 0; i < groupCount; i++){
                NET_DVR_IPPARACFG_V40 ipparaCfgV40 = new NET_DVR_IPPARACFG_V40();
                HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId,
                        1062, i, ipparaCfgV40);

                int chanCount = groupNum;
                if (iResidue != 0 && i == groupCount - 1){
                    chanCount = iResidue;
                }

                for (int j = 0; j < chanCount; j++){
                    int status = ipparaCfgV40.struIPChanInfo[j].byEnable;
                    if (status != 0) {
                        int chan = i * groupNum + j + deviceInfo.byStartDChan;

                        NET_DVR_PICCFG_V30 pic_v30 = new NET_DVR_PICCFG_V30();
                        HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId, 1002, chan, pic_v30);

                        CameraItem item = new CameraItem();
                        item.setChannelType(2);
                        int length = 0;
                        for (int k = 0; k < pic_v30.sChanName.length; k++) {
                            if (pic_v30.sChanName[k] != 0) {
                                length++;
                            } else {
                                break;
                            }
                        }
                        byte[] data = new byte[length];
                        System.arraycopy(pic_v30.sChanName, 0, data, 0, data.length);
                        item.setName(new String(data));

                        item.setChannelNo(chan);
                        // Only IP channels get an ISAPI number, converted with the proxy flag set.
                        item.setIsapiChannelNo(convertToIsapiChannel(userId, chan, true));

                        item.setDeviceId(id);
                        item.setEnabled(ipparaCfgV40.struIPChanInfo[j].byEnable != 0);
                        channelList.add(item);
                    }
                }
            }
        }
        // The zero channel counts as enabled unless configuration 1102 is read successfully and
        // its byEnable is 0. It is added once, with channel number 1 and the name "Zero Camera".
        if (deviceInfo.byZeroChanNum > 0) {
            boolean isZero = true;
            NET_DVR_ZEROCHANCFG zeroChanCfg = new NET_DVR_ZEROCHANCFG();
            boolean getDvrConfigSuc = HCNetSDK.getInstance().NET_DVR_GetDVRConfig(userId,
                    1102, 1, zeroChanCfg);
            if (getDvrConfigSuc) {
                isZero = zeroChanCfg.byEnable != 0 ? true : false;
            }

            if (isZero) {
                CameraItem item = new CameraItem();
                item.setChannelType(1);
                item.setName("Zero Camera");
                item.setChannelNo(1);
                item.setDeviceId(id);
                item.setEnabled(isZero);
                channelList.add(item);
            }
        }
        // Logs out after all three scans; an exception thrown inside the scans would skip this
        // call.
        HCNetSDK.getInstance().NET_DVR_Logout_V30(userId);
        return channelList;
    }


    private static int convertToIsapiChannel(int userId, int channel, boolean bproxy) {
        int sdkChanNo = HCNetSDKJNAInstance.getInstance().NET_DVR_SDKChannelToISAPI(userId, channel, bproxy);
        // A result of -1 from the SDK falls back to the SDK channel number unchanged; for example,
        // 33 stays 33.
        if (sdkChanNo == -1) {
            sdkChanNo = channel;
        }
        return sdkChanNo;
    }

    /**
     * Each level has an ordering index from -1 to 3 and two codes, value and ezvalue. SD and
     * BALANCED share both codes (1 and 1), so these two levels can be told apart only by their
     * index.
     */
    public enum VIDEO_QUALITY {
        VIDEO_QUALITY_FLUENT(-1, 2, 0), // 流畅
        VIDEO_QUALITY_SD(0, 1, 1), // 标清
        VIDEO_QUALITY_BALANCED(1, 1, 1),
        VIDEO_QUALITY_HD(2, 0, 2),
        VIDEO_QUALITY_SUPER_HD(3, 0, 3);

        int index;
        int value;
        int ezvalue;

        private VIDEO_QUALITY(int index, int value, int ezvalue) {
            this.index = index;
            this.value = value;
            this.ezvalue = ezvalue;
        }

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

    /**
     * Source-retention annotation with no members, so it has no effect once the code is compiled.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }
}
