/*
 * Declares the JNA binding to the native DeviceUpgradeLAN library. It covers the calls to
 * initialize the library, set a storage path, read a device's firmware, start and stop a LAN
 * upgrade, and shut the library down. It also holds the callback types, the error codes and the
 * upgrade stage codes the native side uses. The library is loaded when the interface is first
 * initialized, through the JNA_NATIVE_LIB and INSTANCE constants. Upgrade progress is reported
 * through a status callback that gets a session id, stage, stage progress and error code.
 */
package hik.business.os.convergence.feature.device.ralmeno.device.jna;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;

public interface DeviceUpgradeLANLibrary extends Library {

    String JNA_LIBRARY_NAME = "DeviceUpgradeLAN";
    /**
     * Both constants are evaluated when the interface is first initialized; if the native library
     * can't be found, loading fails with an error at that point and the binding can't be used.
     */
    NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance(DeviceUpgradeLANLibrary.JNA_LIBRARY_NAME);
    DeviceUpgradeLANLibrary INSTANCE = Native.loadLibrary(DeviceUpgradeLANLibrary.JNA_LIBRARY_NAME, DeviceUpgradeLANLibrary.class);

    /**
     * Used with StartUpgradeV2; it takes the same arguments as UpgradeStatusCb plus the device
     * serial number as a Java string.
     */
    interface UpgradeStatusCbV2 extends Callback {
        void apply(int sessionID, int state, int progress, int errorCode, String serialNo, Pointer pUser);
    }

    interface UpgradeStatusCb extends Callback {
        void apply(int sessionID, int state, int progress, int errorCode, Pointer pUser);
    }

    /**
     * Logging callback given to DeviceUpgradeLan_Init; the module name and the log text arrive as
     * raw native pointers.
     */
    interface DulLogger extends Callback {
        int apply(int level, Pointer pModuleName, Pointer pLog, Pointer pUser);
    }

    /**
     * Error codes: ERROR_OK is 0 and every listed failure is negative, grouped in ranges starting
     * at -1, at -50 and at -100.
     */
    int ERROR_OK = 0;                        // 无错误
    int ERROR_NOT_INIT = -1;                // 未初始化
    int ERROR_PARAM_WRONG = -2;                // 参数错误
    int ERROR_ALLOC_INTERNAL_RESCOURCE_FAIL = -3;// 分配内部资源失败
    int ERROR_CREATE_FILE_FAIL = -4;        // 创建文件失败
    int ERROR_SERVER_RETURN_FAIL = -5;        // 服务器返回错误码
    int ERROR_INTERNAL_LOGICAL_ERROR = -6;    // 内部逻辑错误
    int ERROR_OPEN_PACKAGE_FAIL = -7;        // 打开升级包失败
    int ERROR_PACKAGE_FORMAT_ERROR = -8;    // 升级包格式错误
    int ERROR_DOWNLOAD_TIMEOUT = -9;        // 下载超时
    int ERROR_PARSE_DATA = -10;                // 解析数据失败
    int ERROR_CACHE_PATH_ERROR = -11;         // 缓存目录错误
    int ERROR_REBOOT_FAIL = -12;             // 重启命令失败

    int ERROR_NET_BROKEN = -50;           // 网络异常
    int ERROR_LANGUAGE_NOT_MATCH = -51;           // 语言不匹配
    int ERROR_WRITE_FLASH_FAIL = -52;           // 写flash失败
    int ERROR_PACKAGE_TYPE_NOT_MATCH = -54;           // 升级包类型不匹配
    int ERROR_PACKAGE_VER_NOT_MATCH = -55;           // 升级包版本不匹配
    int ERROR_SYSTEM_LOCKED = -56;           // 系统锁定
    int ERROR_BACKUP_ABNORMOL = -57;           // 备份异常
    int ERROR_CARD_FULL = -58;           // 储存卡满
    int ERROR_RECONNECT_FAIL = -59;           // 重连失败
    int ERROR_LOGIN_DEVICE_FAIL = -60;  // 登录设备失败
    int ERROR_SDK_INTERFACE_ERROR = -61;           // SDK接口错误
    int ERROR_MAX_SESSION_NUM = -62;           // Session个数达到上限
    int ERROR_SDK_UPGRADE_FAIL = -63;           // SDK升级失败

    int ERROR_PASSWORD_ERROR = -100;          // 密码错误
    int ERROR_NETWORK_SEND_ERROR = -101;          // 网络发送错误
    int ERROR_OTHER_REASON = -102;          // 其他原因
    int ERROR_USER_LOCKED = -103;          // 用户已被锁定
    int ERROR_USER_OPERNOPERMIT = -104;          // 无操作权限


    int DeviceUpgradeLan_Init(DulLogger logger);

    /**
     * Both overloads bind to the same native symbol; the String form has JNA convert the path to a
     * native C string, and the length is passed separately.
     */
    @Deprecated
    int DeviceUpgradeLan_SetStoragePath(Pointer strPath, int iStringLen);

    int DeviceUpgradeLan_SetStoragePath(String strPath, int iStringLen);

    /**
     * Both structures go by pointer. JNA writes Structure fields to native memory before the call
     * and reads them back after it, so values set by native code show up in the Java fields.
     */
    int DeviceUpgradeLan_GetDeviceFirmware(tagFIRMWARE_INFO lpFirmwareInfo, tagLOGIN_INFO lpLoginInfo);

    int DeviceUpgradeLan_SetSadpIP(int iRecvPort, tagLOGIN_INFO lpLoginInfo);

    /**
     * JNA callback objects must stay strongly referenced in Java for as long as native code may
     * call them, or they can be garbage-collected.
     */
    int DeviceUpgradeLan_StartUpgrade(tagUPGRADE_INFO lpUpgradeInfo, UpgradeStatusCb cbStatusCB, Pointer pUser, byte bTransparent);

    int DeviceUpgradeLan_StopUpgrade(int iSessionID);

    int DeviceUpgradeLan_StartUpgradeV2(tagUPGRADE_INFO lpUpgradeInfo, UpgradeStatusCbV2 cbStatusCbV2, Pointer pUser, byte bTransparent);

    int DeviceUpgradeLan_Uninit();

    /**
     * These numbers must match the native states; RalmeNoStatusChange.getProgress maps them to
     * percentages.
     */
    interface enumUpgradeStatus {
        /**
         * START lies outside the 0 to 10 range of the real stages, so getProgress reports 0 for
         * it.
         */
        int START = -1;           // 开始信号
        int Downloading = 0;      // 下载升级包
        int Downloaded = 1;       // 下载完成
        int DownloadFailed = 2;   // 下载失败
        int Uncompressing = 3;    // 解压升级包
        int Uncompressed = 4;     // 解压完成
        int UncompressFailed = 5; // 解压失败
        int Upgrading = 6;        // 升级包升级
        int Upgraded = 7;         // 升级完成
        int UpgradeFail = 8;      // 升级失败
        int RebootSucc = 9;       // 重启成功
        int RebootFail = 10;      // 重启失败
    }
}
