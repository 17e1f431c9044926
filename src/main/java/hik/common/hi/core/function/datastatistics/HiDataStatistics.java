/*
 * A process-wide facade for event statistics. The singleton asks the module manager for an
 * IHiDataStatisticsDelegate implementation once, when it is built, and each instance method passes
 * its arguments straight to that delegate. If the lookup returns null, every call does nothing, so
 * callers need no checks of their own. Timed events are meant to pair onEventStart with onEventEnd
 * on the same event id.
 */
package hik.common.hi.core.function.datastatistics;

import android.content.Context;

import hik.common.hi.framework.manager.HiModuleManager;

import java.util.Map;

public class HiDataStatistics {

    private IHiDataStatisticsDelegate mHiDataStatisticsDelegate = null;

    /**
     * volatile is needed for the double-checked locking in getInstance(), so that another thread
     * never sees a reference to an object that is only partly built.
     */
    private static volatile HiDataStatistics mSingleton = null;
    private HiDataStatistics () {
        // The field is assigned only here and never again, so the delegate found on the first
        // getInstance() call serves for the life of the process.
        mHiDataStatisticsDelegate = HiModuleManager.getInstance().getNewObjectWithInterface(IHiDataStatisticsDelegate.class);
    }
    public static HiDataStatistics getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both passed the outer check from building two instances.
        if (null == mSingleton) {
            synchronized (HiDataStatistics.class) {
                if (null == mSingleton) {
                    mSingleton = new HiDataStatistics();
                }
            }
        }
        return mSingleton;
    }

    /**
    * @MethodName: startWithAppKey
    * @Description: 初始化数据统计组件时提供AppKey
    */
    public void startWithAppKey(Context context,String appKey) {
        IHiDataStatisticsDelegate delegate = mHiDataStatisticsDelegate;
        // A null delegate means no implementation was found, and the call is dropped without any
        // error.
        if (delegate != null) {
            delegate.startWithAppKey(context,appKey);
        }
    }

    /**
     * @MethodName: setChannelId
     * @Param: context
     * @Param: channelId
     */
    public void setChannelId(Context context, String channelId) {
        IHiDataStatisticsDelegate delegate = mHiDataStatisticsDelegate;
        if (delegate != null) {
            delegate.setChannelId(context,channelId);
        }
    }

    /**
     * @MethodName: logEvent
     * @Param: context
     * @Param: eventId
     */
    public void logEvent(Context context, String eventId) {
        IHiDataStatisticsDelegate delegate = mHiDataStatisticsDelegate;
        if (delegate != null) {
            delegate.logEvent(context,eventId);
        }
    }

    /**
    * @MethodName: logEvent
    * @Description: 统计事件
     *               params是附加属性
    * @Param: eventId
    */
    public void logEvent(Context context, String eventId, Map<String, String> params) {
        IHiDataStatisticsDelegate delegate = mHiDataStatisticsDelegate;
        if (delegate != null) {
            delegate.logEvent(context,eventId,params);
        }
    }

    /**
     * @MethodName: onEventStart
     * @Param: context
     * @Param: eventId
     * @Param: params
     * @Param: unique
     */
    public void onEventStart(Context context, String eventId, Map<String, String> params, boolean unique) {
        IHiDataStatisticsDelegate delegate = mHiDataStatisticsDelegate;
        if (delegate != null) {
            // unique is passed through unchanged; this class gives it no meaning of its own.
            delegate.onEventStart(context,eventId,params,unique);
        }
    }

    /**
    * @MethodName: onEventEnd
    * @Description:与onEventStart对应 持续时长时间的统计器
    *              调用两者之间的时长会统计起来
    * @Param: eventId
    */
    public void onEventEnd(Context context, String eventId, Map<String, String> params) {
        IHiDataStatisticsDelegate delegate = mHiDataStatisticsDelegate;
        if (delegate != null) {
            // The eventId should match the one given to onEventStart, or the delegate has no start
            // to pair this end with.
            delegate.onEventEnd(context,eventId,params);
        }
    }
}
