package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 对讲类型
 * method:
 *      - 设备对讲：1 {@link hik.common.os.videoplayer.constant.OSVPWalkieType#DEVICE}
 *      - 通道对讲：2 {@link hik.common.os.videoplayer.constant.OSVPWalkieType#CHANNEL}
 *      - 全部：3 {@link hik.common.os.videoplayer.constant.OSVPWalkieType#ALL}
 * @class: OSVPWalkieType
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPWalkieType {

    /** 设备对讲 */
    int DEVICE = 1 ;

    /** 通道对讲 */
    int CHANNEL =  2;

    /** 全部 */
    int ALL =  3;
}
