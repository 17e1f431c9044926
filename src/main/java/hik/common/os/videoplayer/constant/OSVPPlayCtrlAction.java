package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
  播放器回放功能支持的操作
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPPlayCtrlAction {

    /**
     * 无
     * */
    int UNKNOWN = 0xFFFFFFFF;

    /**
     * 语音
     */
    int SOUND = 0x00000001;

    /**
     * 对讲
     */
    int WALKIE = 0x00000002;

    /**
     * 抓拍
     */
    int CAPTURE = 0x00000008;

    /**
     * 画质选择
     */
    int QUALITY = 0x00000004;

    /**
     * 录像
     */
    int RECORD = 0x00000010;

    /**
     * 云台控制
     */
    int PTZ = 0x00000020;

    /**
     * 镜头转向：上下左右的转向（不支持倍数缩放）
     */
    int FEC = 0x00000040;

    /**
     * 播放
     */
    int PLAY_STORAGE = 0x00000400;

    /**
     * 同步点播
     */
    int SYNCHRONOUS = 0x00000200;

    /**
     * 倍速
     */
    int SPEED = 0x00000100;

    /**
     * 电子放大等基于3D数字变焦的功能
     */
    int ELEC_ZOOM = 0x00002000;

    /**
     * 下载
     */
    int DOWNLOAD = 0x00001000;

    /**
     * 暂停
     */
    int PAUSE = 0x00000080;

    /** 实况的所有权限 */
    int LIVEVIEW = SOUND | WALKIE | QUALITY | CAPTURE | RECORD | PTZ | FEC;

    /**录像回放的所有权限(不包含对讲，云台，镜头转向)*/
    int PLAYBACK = LIVEVIEW ^ (WALKIE | PTZ | FEC) | PAUSE | SPEED | SYNCHRONOUS | PLAY_STORAGE;

}
