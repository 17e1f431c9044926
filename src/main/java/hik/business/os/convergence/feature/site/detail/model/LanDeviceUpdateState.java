/*
 * Lists the stages of a local network device upgrade, each paired with an integer code from -1 to
 * 10 returned by getValue. The codes rise in the order the stages are declared, and each stage
 * with a failure variant has it directly after its success state. No method here turns an integer
 * back into a constant.
 */
package hik.business.os.convergence.feature.site.detail.model;

import java.io.Serializable;

/**
 * <p>局域网设备更新状态</p>
 */

public enum LanDeviceUpdateState implements Serializable {
    /**
     * The only negative code, placed before Downloading at 0.
     */
    START                   (-1),                             // 无
    Downloading             (0),                              // 下载中
    Downloaded              (1),                              // 已下载
    DownloadFailed          (2),                              // 下载失败
    Uncompressing           (3),                              // 解压中
    Uncompressed            (4),                              // 已解压
    UncompressFailed        (5),                              // 解压失败
    Upgrading               (6),                              // 升级中
    Upgraded                (7),                              // 已升级
    UpgradeFail             (8),                              // 升级失败
    RebootSucc              (9),                              // 重启成功
    RebootFail              (10);                             // 重启失败

    int mValue;

    LanDeviceUpdateState(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
