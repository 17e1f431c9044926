package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 回放当前的播放速度
 * method:
 *      - 正常播放：0 {@link hik.common.os.videoplayer.constant.OSVPPlaybackSpeed#ONE}
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPPlaybackSpeed {

    /** 1/8倍速 */
    int EIGHTFOLD = -8;

    /** 1/4倍速 */
    int QUARTER = -4;

    /** 1/2倍速*/
    int HALF = -2;

    /** 1倍速 */
    int ONE = 0;

    /** 2倍速 */
    int DOUBLE = 2;

    /** 4倍速 */
    int QUADRUPLE = 4;

    /** 8倍速 */
    int OCTUPLE = 8;

}
