/*
 * Forwards analytics event records to an IOSVPEventRecordDelegate that is looked up from
 * ServiceLocator when an instance is constructed. getInstance hands out one shared, lazily created
 * instance. If no delegate was found, both record methods return without doing anything.
 */
package hik.common.os.videoplayer.analytics;

import ezpm.service.ServiceLocator;

import hik.common.os.videoplayer.callback.IOSVPEventRecordDelegate;

import java.util.Map;

/**
 * 汇总行为埋点
 *
 */
@Deprecated
public class OSVPHccEventStaticUtil {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private volatile static OSVPHccEventStaticUtil mSingleton = null;

    private IOSVPEventRecordDelegate mBuriedPointCallBack;


    public OSVPHccEventStaticUtil() {
        // 获取埋点服务
        if (mBuriedPointCallBack == null) {
            mBuriedPointCallBack = ServiceLocator.getService(IOSVPEventRecordDelegate.class);
        }
    }

    /**
     * 单例模式获取实例
     *
     * @return 埋点实例
     */
    public static OSVPHccEventStaticUtil getInstance() {
        if (mSingleton == null) {
            synchronized (OSVPHccEventStaticUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new OSVPHccEventStaticUtil();
                }
            }
        }
        return mSingleton;
    }

    /**
     * Only functionCode and params reach the delegate; moduleCode is not passed on.
     */
    public void hccEventStaticPoint(String moduleCode, String functionCode, Map<String, String> params) {
        if (mBuriedPointCallBack == null) {
            return;
        }
        mBuriedPointCallBack.recordEvent(functionCode, params);
    }

    public void hccEventStaticPoint(String moduleCode, String functionCode) {
        if (mBuriedPointCallBack == null) {
            return;
        }
        // Same as the three-argument form, but the event is recorded with null params.
        mBuriedPointCallBack.recordEvent(functionCode, null);
    }
}
