package hik.business.os.convergence.site.detail.model;

/**
 * 局域网设备升级状态
 *
 */
public enum LanDeviceUpdateState {
    /**
     * START uses -1, outside the 0 to 10 range of the others, so getValue equals ordinal() minus
     * one. Compare codes through getValue.
     */
    START(-1),
    Downloading(0), //"升级文件正在下载中", "Downloading"},
    Downloaded(1), //"设备升级文件下载完成", "Downloaded"},
    DownloadFailed(2), //"设备升级文件下载失败""DownloadFailed"},
    Uncompressing(3), //"升级文件正在解压中", "Uncompressing"},
    Uncompressed(4), //"升级文件解压完成", "Uncompressed"},
    UncompressFailed(5), //"设备升级文件解压失败", "Uncompressing failed"},
    Upgrading(6), //"设备正在升级中", "Upgrading"},
    Upgraded(7), //"设备升级完成", "Upgraded"},
    UpgradeFail(8),//"设备升级失败", "Upgrading fail"},
    RebootSucc(9),//"升级后设备重启成功", "Reboot succ"},
    RebootFail(10),//"升级后设备重启失败", "Reboot fail"},
    ;

    int mValue;

    LanDeviceUpdateState(int i) {
        mValue = i;
    }

    public int getValue(){
        return mValue;
    }
}
