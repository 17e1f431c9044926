/*
 * Declares the JNA binding to the native DeviceUpgradeLAN library: upgrade status values, callback
 * signatures, result codes and native entry points. The library is loaded when the interface is
 * first initialized. Init registers a logger callback. StartUpgrade takes upgrade info plus a
 * status callback and a user pointer, and progress then arrives through that callback tagged with
 * a session id. That same id is what StopUpgrade and SetSadpIP take.
 */
package hik.business.os.convergence.ralmeno.device.jna;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

public interface DeviceUpgradeLANLibrary extends Library {
    /**
     * The uStatus argument of UpgradeStatusCb reports these values: download, uncompress, upgrade
     * and reboot stages, each with a success and a failure value.
     */
    interface enumUpgradeStatus {
        int START = -1;
        int Downloading = 0;
        int Downloaded = 1;
        int DownloadFailed = 2;
        int Uncompressing = 3;
        int Uncompressed = 4;
        int UncompressFailed = 5;
        int Upgrading = 6;
        int Upgraded = 7;
        int UpgradeFail = 8;
        int RebootSucc = 9;
        int RebootFail = 10;
    }

    public final static String JNA_LIBRARY_NAME = "DeviceUpgradeLAN";
    public final static NativeLibrary JNA_NATIVE_LIB = NativeLibrary.getInstance(DeviceUpgradeLANLibrary.JNA_LIBRARY_NAME);
    /**
     * Loading runs during interface initialization, so if the native library can't be found, the
     * first access fails with an error.
     */
    public final static DeviceUpgradeLANLibrary INSTANCE = (DeviceUpgradeLANLibrary) Native.loadLibrary(DeviceUpgradeLANLibrary.JNA_LIBRARY_NAME, DeviceUpgradeLANLibrary.class);

    /*callback回调函数集合定义*/
    interface DulLogger extends Callback {
        /**
         * The file name, format and parameter arrive as raw native pointers, not Java strings.
         */
        int apply(int logLevel, Pointer filename, Pointer fmt, Pointer param);
    }

    interface UpgradeStatusCb extends Callback {
        /**
         * Java must keep a reference to the callback object while native code can still call it,
         * or garbage collection may free it. errorCode carries one of the ERROR_ values.
         */
        void apply(int errorCode, int uStatus, int progress, int sessionId, Pointer pUser);
    }

    /**
     * Native functions return 0 on success and a negative code on failure.
     */
    int ERROR_OK = 0;           //没有错误，操作成功
    int ERROR_NOT_INIT = -1;            //没有初始化
    int ERROR_PARAM_WRONG = -2;     //入参错误
    int ERROR_ALLOC_INTERNAL_RESCOURCE_FAIL = -3;   //申请库内部资源失败
    int ERROR_CREATE_FILE_FAIL = -4;    //创建下载文件失败
    int ERROR_SERVER_RETURN_FAIL = -5;  //服务器返回错误
    int ERROR_INTERNAL_LOGICAL_ERROR = -6;      //库内部逻辑错误
    int ERROR_OPEN_PACKAGE_FAIL = -7;   //打开升级包失败
    int ERROR_PACKAGE_FORMAT_ERROR = -8;    //升级包格式错误
    int ERROR_DOWNLOAD_TIMEOUT = -9;    //下载升级包超时
    int ERROR_PARSE_DATA = -10;    //解析数据包失败
    int ERROR_CACHE_PATH_ERROR = -11;    //升级用的缓存目录错误
    int ERROR_REBOOT_FAIL = -12;    //设备重启失败
    int ERROR_NET_BROKEN = -50;         //升级下载过程中设备断网
    int ERROR_LANGUAGE_NOT_MATCH = -51; //设备型号语言不匹配
    int ERROR_WRITE_FLASH_FAIL = -52;   //写flash失败
    int ERROR_PACKAGE_TYPE_NOT_MATCH = -54; //升级包类型错误
    int ERROR_PACKAGE_VER_NOT_MATCH = -55;  //升级包版本错误（将降级）
    int ERROR_SYSTEM_LOCKED = -56;   //系统锁定中
    int ERROR_BACKUP_ABNORMOL = -57;    //备份操作异常
    int ERROR_CARD_FULL = -58;      //Guid卡满
    int ERROR_RECONNECT_FAIL = -59;     //重连设备登录失败
    int ERROR_LOGIN_DEVICE_FAIL = -60;  //登录升级设备失败
    int ERROR_SDK_INTERFACE_ERROR = -61;        //SDK接口出错
    int ERROR_MAX_SESSION_NUM = -62;    //超过最大升级回话数
    int ERROR_SDK_UPGRADE_FAIL = -63;   //调用sdk升级接口失败
    int ERROR_PASSWORD_ERROR = -100;                 //用户名密码错误
    int ERROR_NETWORK_SEND_ERROR = -101;            //网络发送错误
    int ERROR_OTHER_REASON = -102;                  //其它错误
    int ERROR_USER_LOCKED = -103;                   //用户已被锁定:次数过多
    int ERROR_USER_OPERNOPERMIT = -104;             //用户操作权限错误/IP地址非法


    class LogParam extends Structure {
    }

    public int DeviceUpgradeLan_Init(DulLogger logger);

    public int DeviceUpgradeLan_Uninit();

    /**
     * The pUser pointer is handed back unchanged as the last argument of each status callback.
     */
    public int DeviceUpgradeLan_StartUpgrade(tagUPGRADE_INFO jUpgradeInfo, UpgradeStatusCb cb,
                                             Pointer pUser);

    public int DeviceUpgradeLan_StopUpgrade(int sessionID);

    @Deprecated
    public int DeviceUpgradeLan_SetStoragePath(Pointer cache, int pathLen);

    public int DeviceUpgradeLan_GetDeviceFirmware(tagFIRMWARE_INFO fwInfo, tagLOGIN_INFO loginInfo);


    /**
     * This overload passes a Java String, which JNA converts to a native string. The length is
     * still given separately in pathLen.
     */
    public int DeviceUpgradeLan_SetStoragePath(String cache, int pathLen);

    public int DeviceUpgradeLan_SetSadpIP(int sessionId, tagLOGIN_INFO loginInfo);

}
