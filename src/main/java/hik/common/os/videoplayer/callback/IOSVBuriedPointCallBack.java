package hik.common.os.videoplayer.callback;

import hik.common.os.videoplayer.model.IOSVPPlayResource;

/**
 * Statistics callbacks that the player raises and the host app reports.
 */
public interface IOSVBuriedPointCallBack {
    /**
     * 通知客户端上报该action，完成埋点统计。
     *
     * @param actionToPost 需要post的action数据
     */
    public void buriedPointByAction(int actionToPost);

    /**
     * 时间周期内次数埋点最大值上报接口。
     *
     * @param type     埋点类型
     * @param duration 指标的数值大小
     */
    abstract public void buriedPointByTimeDuration(int type, long duration);

    /**
     * 播放过程中时长埋点最大值上报接口。
     *
     * @param type     埋点类型
     * @param duration 播放时长
     */
    abstract public void buriedPointByTimeDurationInPlay(int type, long duration);


    /**
     * Unlike the methods above, this event is tied to a specific play resource and carries a
     * count.
     */
    void EventStatisticCallBack(final IOSVPPlayResource mCurrentWnd, final int type, final int total);
}
