package hik.common.hi.core.function.datastatistics;

import android.content.Context;

import java.util.Map;

/**
 * The data-statistics component that HiDataStatistics looks up through HiModuleManager and hands
 * each call to. Written from its one caller, HiDataStatistics, with the members that it calls.
 */
public interface IHiDataStatisticsDelegate {

    void startWithAppKey(Context context, String appKey);

    void setChannelId(Context context, String channelId);

    void logEvent(Context context, String eventId);

    void logEvent(Context context, String eventId, Map<String, String> params);

    void onEventStart(Context context, String eventId, Map<String, String> params, boolean unique);

    void onEventEnd(Context context, String eventId, Map<String, String> params);
}
