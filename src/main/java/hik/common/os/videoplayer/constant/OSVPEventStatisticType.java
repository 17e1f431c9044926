/*
 * Int constants 0 through 9 naming action event types; with SOURCE retention the annotation is
 * gone at runtime and only the int values remain.
 */
package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 动作埋点类型
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPEventStatisticType {

    int  ViewWillAppear     = 0;

    int  PlayerSDKInit      = 1;

    int  StartPlay          = 2;

    /**
     * 视频播放成功埋点
     */
    int  PlaySuccess        = 3;

    int  PlayFailed         = 4;

    int  Back               = 5;

    int  DownloadFinish     = 6;

    /**
     * 搜索录像文件失败
     */
    int  SearchRecordFailed = 7;

    int  RequestVerifyCode  = 8;

    int  OnRefresh          = 9;
}
