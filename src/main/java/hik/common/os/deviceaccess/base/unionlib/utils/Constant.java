/*
 * Holds shared constants: preference file names, broadcast action strings, message-center type
 * codes, page sizes, time intervals in milliseconds, byte-size units and app-type codes. Only
 * CPU_NUMS is computed, once when the class is initialized, by calling getCpuCoreCount. It is not
 * final, so any code can reassign it later.
 */
package hik.common.os.deviceaccess.base.unionlib.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class Constant {
    private static final String TAG = "Constant";
    public static final String COMMON_PREFERENCE_NAME = "videoGo";
    public static final String COMMON_PREFERENCE_DEVICEINFO_NAME = "videoGo_device_info";
    public static final String COMMON_PREFERENCE_RN_NAME = "rn_sp_info";

    /** 密码长度最大值 */
    public static final int PSW_MAX_LENGTH = 16;

    /** 密码长度最小值 */
    public static final int PSW_MIN_LENGTH = 6;

    /** 供Service 和Actvity通信使用 */
    public static final String ALARM_MESSAGE_DISPLAY_ACTION =
            "com.vedeogo.action.ALARM_MESSAGE_DISPLAY_ACTION";
    public static final String PYRO_MESSAGE_DISPLAY_ACTION =
            "com.vedeogo.action.PYRO_MESSAGE_DISPLAY_ACTION";
    public static final String LEAVE_MESSAGE_DISPLAY_ACTION =
            "com.vedeogo.action.LEAVE_MESSAGE_DISPLAY_ACTION";
    public static final String LEAVE_MESSAGE_DELETE_ACTION =
            "com.vedeogo.action.LEAVE_MESSAGE_DELETE_ACTION";
    public static final String LEAVE_MESSAGE_READ_ACTION =
            "com.vedeogo.action.LEAVE_MESSAGE_READ_ACTION";
    public static final String ALARM_MESSAGE_DISPLAY_PASSWORD_UPDATE =
            "com.vedeogo.action.ALARM_MESSAGE_DISPLAY_PASSWORD_UPDATE";
    public static final String UPDATE_DOT_BROADCAST =
            "com.vedeogo.action.UPDATE_DOT_BROADCAST_ACTION";
    public static final String MESSAGE_REFRESH_ACTION =
            "com.vedeogo.action.MESSAGE_REFRESH_ACTION";

    /** 消息中心-未读数量更改 */
    public static final String MESSAGE_UNREAD_COUNT_CHANGE_ACTION =
            "com.vedeogo.action.MESSAGE_UNREAD_COUNT_CHANGE_ACTION";
    public static final String NOTIFIER_ALARM_LIST_CHANGE_ACTION =
            "com.vedeogo.action.NOTIFIER_ALARM_LIST_CHANGE_ACTION";

    /** 供message center使用 */
    public static final int MESSAGE_LIST = 1;
    public static final int MESSAGE_INNER_PUSH = 2;
    public static final int MESSAGE_OUTER_PUSH = 3;

    public static final int SHARE_PAGE_SIZE = 2;

    /**
     * Set during static initialization, so the directory scan in getCpuCoreCount runs the first
     * time this class is used.
     */
    public static int CPU_NUMS = getCpuCoreCount();

    /**
     * Counts the entries in /sys/devices/system/cpu/ whose whole name matches cpu followed by
     * digits. With cpu0 to cpu7 plus cpufreq and cpuidle present, it returns 8. If the directory
     * cannot be listed, listFiles returns null and the resulting exception, like any other, leads
     * to the fallback. A listing with no matching entry returns 0 rather than the fallback.
     */
    public static int getCpuCoreCount() {
        try {
            // A new Pattern is compiled on each call; matches() must fit the entire file name,
            // which is why cpufreq and cpuidle are excluded.
            Pattern CPU_PATTERN = Pattern.compile("cpu[0-9]+");
            final Pattern pattern = CPU_PATTERN;
            return new File("/sys/devices/system/cpu/").listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return pattern.matcher(file.getName()).matches();
                }
            }).length;
        } catch (Exception e) {
            // availableProcessors is clamped so the fallback is at least 1.
            return Math.max(1, Runtime.getRuntime().availableProcessors());
        }
    }

    /**
     * 设备序列号的长度为9
     */
    public static final int SERIAL_NO_LENGTH = 9;

    /**
     * 设备误删存储分享设备数据存储文件
     */
    public static final String DEV_INFO_PREFERENCE_NAME = "devinfo";
    public static final String DEV_INFO_SAFEMODE_NAME = "devinfosafemode";

    /**
     * The product is computed in int arithmetic and then widened to long: 5 * 60 * 1000 = 300000
     * ms, or five minutes.
     */
    public static final long RELOAD_INTERVAL = 5 * 60 * 1000;

    /**
     * 15 * 60 * 1000 = 900000 ms, or fifteen minutes.
     */
    public static final long NOTICE_RELOAD_INTERVAL = 15 * 60 * 1000;

    /**
     * 86400000 ms still fits in an int, so the int product does not overflow before it is widened.
     */
    public static final long MILLISSECOND_ONE_DAY = 24 * 60 * 60 * 1000;

    /**
     * 每一页的默认数量
     */
    public static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * 4096 bytes.
     */
    public static final int IO_BUFFER_SIZE = 4 * 1024;

    public static final long KB = 1024; // KB

    public static final long MB = KB * 1024; // MB

    /**
     * Declared long, so GB is 1073741824 and expressions that multiply it further stay in long
     * arithmetic.
     */
    public static final long GB = MB * 1024; // GB

    /**
     * Equals 9/16.
     */
    public static final float LIVE_VIEW_RATIO = 0.5625f;

    /** 临时图片存放目录 */
    public static final String TEMP_CAPTURE_IMAGE = "/CaptureImage/temp";

    public static final int APPTYPE_PRAMA = 3148;
    public static final int APPTYPE_INV = 3158;

    public static final int APPTYPE_BLUE = 45;
    public static final int APPTYPE_GREEN = 47;
    public static final int APPTYPE_HILOOK = 349;

    public static final String RESP_URL_PREFIX = "shipin7://";

    public static final String UNBIND_IN_MAIN_PROCESS = "UNBIND_IN_MAIN_PROCESS";

    public static final String BIND_IN_MAIN_PROCESS = "BIND_IN_MAIN_PROCESS";

    public static final int SIGNATURE_HASH_CODE = 350072125;

    /**
     * 应用来源
     */
    public static final int GUARDVISION = 57;
    public static final int HIKCONNECT = 55;

    /**
     * flurry统计分析密钥
     */
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
}
