package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 播放状态
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPPlayState {

    /** 空闲 */
    int IDLE = 0;

    /** 正在播放 */
    int PLAYING = 2;

    /** 正在停止播放 */
    int STOPPING = 3;

    /** 打开播放失败 */
    int FAILED = 4;

    /** 正在开始取流 */
    int STARTING = 1;


    /** 暂停 */
    int PAUSED = 5;



}
