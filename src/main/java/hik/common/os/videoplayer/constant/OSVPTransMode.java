package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 取流传输模式
 * method:
 *      - 默认模式：0
 *      - TCP模式：1
 *      - UDP模式：2
 *      - 组播模式：3
 *      - RTP+RTSP+HTTP：5
 *      - RTP+HTTP：6
 *      - HRUDP模式：7
 *      - RTP模式：4
 *      - RTPS（SRTP）模式：8
 * @class: OSVPTransMode
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPTransMode {

    /** 默认模式 */
    int TRANS_MODE_AUTO = 0;

    /** TCP模式 */
    int TRANS_MODE_TCP = 1;

    /** UDP模式 */
    int TRANS_MODE_UDP = 2;

    /** 组播模式 */
    int TRANS_MODE_MULTICAST = 3;

    /** RTP模式  */
    int TRANS_MODE_RTP = 4;

    /** RTP+RTSP+HTTP  */
    int TRANS_MODE_RTP_RTSP = 5;

    /** RTP+HTTP  */
    int TRANS_MODE_RTP_HTTP = 6;

    /** HRUDP模式  */
    int TRANS_MODE_HRUDP = 7;

    /** RTPS（SRTP）模式  */
    int TRANS_MODE_RTP_HTTPS = 8;

    /** NPQ模式  */
    int TRANS_MODE_NPQ = 9;


}
