/*
 * Recognises snapshot URLs of two path families and pulls a channel number out of them. One family
 * is a streaming-channel path ending in "/picture", the other a streaming-proxy path ending in
 * "/Picture". Whenever a URL does not fit either pattern, the channel number falls back to 1.
 */
package hik.common.os.isapiclient.util;

import android.text.TextUtils;

import unnamed.CommonUtils2;

public class CapturePicUtils {

    public static final String CHANNEL_CAPTURE_SUB_URI = "ISAPI/Streaming/channels";
    public static final String NVR_CHANNEL_CAPTURE_SUB_URI = "ISAPI/ContentMgmt/StreamingProxy/channel";
    public static final String CHANNEL_PICTURE = "/picture";
    public static final String NVR_CHANNEL_PICTURE = "/Picture";

    /**
     * Takes the last path segment before the picture marker and divides it by 100. So
     * ".../channels/101/picture" gives 101 / 100 = 1, and ".../channels/201/picture" gives 2.
     */
    public static int getChannelNoFromOriginUrl(String url) {
        if(TextUtils.isEmpty(url)){
            return 1;
        }
        String subUri = "";
        String channelNo = "";
        // The lowercase marker is tested first, and both tests are case-sensitive.
        if (url.contains(CHANNEL_PICTURE)) {
            subUri = CHANNEL_PICTURE;
        } else if (url.contains(NVR_CHANNEL_PICTURE)) {
            subUri = NVR_CHANNEL_PICTURE;
        }
        if (TextUtils.isEmpty(subUri)) {
            return 1;
        }
        String[] channelNoArray = url.split(subUri);
        String tempString = channelNoArray[0];
        String[] channelNoArray2 = tempString.split("/");
        channelNo = channelNoArray2[channelNoArray2.length - 1];
        if (TextUtils.isDigitsOnly(channelNo)) {
            return (Integer.parseInt(channelNo) / 100);
        }
        return 1;
    }

    public static String getRealUrl(String url) {
        return CommonUtils2.concat(url, "/api/lapp/device/capture");
    }

    public static boolean isCaptureUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Each marker counts only together with the prefix of its own family, so "/picture" under
        // the proxy prefix is not a capture URL.
        boolean isCapture = (url.contains(CHANNEL_PICTURE) && url.contains(CHANNEL_CAPTURE_SUB_URI))
                || (url.contains(NVR_CHANNEL_PICTURE) && url.contains(NVR_CHANNEL_CAPTURE_SUB_URI));
        return isCapture;
    }
}
