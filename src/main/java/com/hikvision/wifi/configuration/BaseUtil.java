/*
 * Static helpers for Wi-Fi setup on Android, with no shared state. One turns a string into a list
 * of integers by splitting each character into 4-bit halves and combining them with a key. The
 * others read the gateway address and SSID of the current network from WifiManager and format an
 * IPv4 address held in a long.
 */
package com.hikvision.wifi.configuration;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import ezpm.util3.MiscUtils;
import ezpm.strings.StringUtils;
import app.format.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseUtil {

    /**
     * Returns null for null or empty input. Each character is split into its high and low 4-bit
     * halves, so 0x4A gives 4 and 10. Each half goes through MiscUtils.combineLinear with srcKey
     * for the first 16 characters and dstKey after. The counter postClear steps mod 16 after each
     * half, and a character's low half feeds the next character's high-half input.
     */
    public static List<Integer> getDataLength(String data, int srcKey, int dstKey) {
        if (data == null || data.length() == 0) {
            return null;
        }
        int length = data.length();
        List<Integer> list = new ArrayList<>();
        int preClear = 0;
        int postClear = 0;
        int index = 0;
        while (index < length) {
            int Key = index < 16 ? srcKey : dstKey;
            int cur = data.charAt(index);
            int hi = (cur & 240) / 16;
            int lo = cur & 15;

            // calculate hi
            int preEncrypt = preClear ^ postClear;
            int postEncrypt = MiscUtils.combineLinear(preEncrypt, 16, hi, Key);
            postClear = (postClear + 1) % 16;
            list.add(postEncrypt);

            // calculate lo
            preEncrypt = postClear ^ hi;
            postEncrypt = MiscUtils.combineLinear(preEncrypt, 16, lo, Key);
            postClear = (postClear + 1) % 16;
            preClear = lo;
            index = StringUtils.addAndIncrement(postEncrypt, list, index, 1);
        }
        return list;
    }

    /**
     * Formats the gateway field of the current DHCP info through long2ip.
     */
    public static String getMaskIpAddress(Context context) {
        DhcpInfo dhcpInfo = ((WifiManager) context.getSystemService("wifi")).getDhcpInfo();
        return long2ip((long) dhcpInfo.gateway);
    }

    /**
     * Only an SSID wrapped in double quotes is passed through CodeUtils.substringTrimmed with 1
     * and 1.
     */
    public static String getWifiSSID(Context context) {
        String ssid = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getSSID();
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = CodeUtils.substringTrimmed(1, 1, ssid);
        }
        return ssid;
    }

    // long转String
    public static String long2ip(long ip) {
        int[] b = new int[4];
        b[0] = (int) ((ip >> 24) & 0xff);
        b[1] = (int) ((ip >> 16) & 0xff);
        b[2] = (int) ((ip >> 8) & 0xff);
        b[3] = (int) (ip & 0xff);
        String x = new StringBuilder(String.valueOf(Integer.toString(b[3]))).append(".").append(Integer.toString(b[2])).append(".").append(Integer.toString(b[1])).append(".").append(Integer.toString(b[0])).toString();
        return x;
    }
}
