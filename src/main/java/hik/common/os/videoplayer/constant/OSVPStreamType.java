package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 码流类型
 * method:
 *      - 标清：2 {@link hik.common.os.videoplayer.constant.OSVPStreamType#SD}
 *      - 高清：1 {@link hik.common.os.videoplayer.constant.OSVPStreamType#HD}
 *      - 流畅：4 {@link hik.common.os.videoplayer.constant.OSVPStreamType#FLUENT}
 *      - 全部：7 {@link hik.common.os.videoplayer.constant.OSVPStreamType#ALL}
 * @class: OSVPStreamType
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPStreamType {

    /** 标清 */
    int SD = 1 << 1;

    /** 高清 */
    int HD = 1;

    /** 流畅 */
    int FLUENT = 1 << 2;

    /** 全部 */
    int ALL = SD | HD | FLUENT;
}
