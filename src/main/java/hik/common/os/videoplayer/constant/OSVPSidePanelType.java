package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 三相侧边栏 类型
 * method:
 *      - 云台控制面板：0 {@link hik.common.os.videoplayer.constant.OSVPSidePanelType#PTZ_ACTION}
 *      - 更多控制按钮：1 {@link hik.common.os.videoplayer.constant.OSVPSidePanelType#MORE}
 * @class: OSVPSidePanelType
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPSidePanelType {

    /** 云台控制面板 */
    int PTZ_ACTION = 0;

    /** 更多控制按钮 */
    int MORE = 1;
}
