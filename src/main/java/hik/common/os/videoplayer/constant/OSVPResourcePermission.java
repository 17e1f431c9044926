package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 资源权限组
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPResourcePermission {

    /**
     * 实况
     */
    int LIVEVIEW = 0;

    /**
     * 回放
     */
    int PLAYBACK = 1;

    /**
     * 抓拍
     */
    int CAPTURE = 2;

    /**
     * 录制
     * */
    int RECORD = 3;

    /**
     * 对讲
     */
    int WALKIE = 4;

    /**
     * 云台
     */
    int PTZ = 5;

    /**
     * 语音
     * */
    int AUDIO = 6;
}
