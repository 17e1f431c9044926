/*
 * Holds the string constants that the analytics layer sends: event ids, parameter keys and
 * parameter values. VideoAnalytics looks up an id in EventId and keys in EventParamKey, fills a
 * String map and hands both to the delegate. The strings reach the delegate verbatim, case
 * included, so changing one changes what is recorded. Because they are const val, each value is
 * inlined into the calling code at compile time, so callers in other modules see a new value only
 * after they are recompiled.
 */
package hik.common.os.videoplayer.analytics

/**
 * Holds only nested objects, used as namespaces, with no state or behaviour.
 */
object VideoEventConstants {

    /**
     * Each id is the exact eventId string the delegate receives. The begin and end helpers of a
     * duration event both read the same constant from here.
     */
    object EventId{
        /**
         * 5分钟播放时长限制触发
         */
        const val STREAM_5MIN_LIMIT = "fivemin_limit"
        /**
         * 视频分屏埋点
         */
        const val PREVIEW_PAGE_SPLIT_WINDOW = "preview_page_split_window"
        /**
         *  回放-功能点埋点
         */
        const val PLAYBACK_FUNCTION_CLICK = "playback_function_click"
        /**
         *  回放-横竖屏
         */
        const val PLAYBACK_DIRECTION = "playback_direction"
        /**
         * 预览-横竖屏
         */
        const val PREVIEW_DIRECTION = "preview_direction"
        /**
         * 预览-切换清晰度功能点埋点
         */
        const val PREVIEW_VERTICAL_FUNCTION_CLICK = "preview_Vertical_function_click"
        /**
         * 预览-告警日志-功能点埋点
         */
        const val PREVIEW_ALARMLOG_FUNCTION_CLICK = "preview_alarmlog_function_click"
        /*---------------------------预览--------------------------------------*/
        /**
         * 预览-视频显示时长埋点
         */
        const val PREVIEW_VIDEO_SHOW_DURATION = "preview_video_show_duration"
        /**
         * 障碍-预览-视频显示时长埋点
         */
        const val ACCESS_PREVIEW_VIDEO_SHOW_DURATION = "access_preview_video_show_duration"
        /*---------------------------------------回看---------------------------------------*/
        /**
         * 回放-视频显示时长埋点
         */
        const val PLAYBACK_VIDEO_SHOW_DURATION = "playback_video_show_duration"
        /**
         * 回放-视频下载失败埋点
         */
        const val PLAYBACK_VIDEO_DOWNLOAD_FAILED = "playback_video_download_failed"
        /**
         * 回放-视频下载成功埋点
         */
        const val PLAYBACK_VIDEO_DOWNLOAD_SUCCESS = "playback_video_download_success"

        /**
         * 回放时间轴渲染时间
         */
        const val PLAYBACK_TIMEBAR_RENDER_TIME = "playback_timebar_render_time"

        /**
         * 回放时间轴渲染完成
         */
        const val PLAYBACK_TIMELINE_FINISHED_LOADING = "playback_timeline_finished_loading"

        /*----------------------------------双目----------------------------------------*/
        /**
         * 双目播放埋点
         */
        const val BINOCULAR_PLAY_CLICK = "binocular_play_click"

        /*---------------------------------------VideoPlayer---------------------------------------*/
        /**
         * 串流时间
         */
        const val VIDEOPLAYER_STREAMING_TIME = "videoplayer_streaming_time"

        /**
         * videoplayer页面初始化
         */
        const val VIDEOPLAYER_PAGE_START_TIME = "pageStartTime"
        /*---------------------------------------视频墙预览---------------------------------------*/

        /**
         * 视频墙预览-视频显示时长埋点
         */
        const val VIDEO_WALL_PREVIEW_VIDEO_SHOW_DURATION = "video_wall_preview_video_show_duration"

        /*--------------------------------卡商融合版本--------------------------------*/

        /**
         * 权限有效期到期信息展示
         */
        const val SIM_EXPIRED_INFO_SHOW = "sim_expired_info_show"

        /*---------------------------------------回放---------------------------------------*/

        const val OSAI_EVENT_PLAYBACK_ACTION = "osai_event_playback_action"

        /**
         * Differs from PREVIEW_PAGE_SPLIT_WINDOW only in its prefix, so to the delegate the two
         * are unrelated ids.
         */
        const val PLAYBACK_PAGE_SPLIT_WINDOW = "playback_page_split_window"
        /*--------------------------------视频时间轴---------------------------*/

        const val PLAYBACK_TIMELAPSE_USE = "playback_timelapse_use"

        /**
         * Success and failure of a timelapse download are reported as two ids, not one id carrying
         * a status.
         */
        const val PLAYBACK_TIMELAPSE_DOWNLOAD_SUCCESS = "playback_timelapse_download_success"

        const val PLAYBACK_TIMELAPSE_DOWNLOAD_FAILED = "playback_timelapse_download_failed"

    }

    /**
     * 上报参数key值
     */
    object EventParamKey{
        /**
         * TYPE and DIRECTION are the keys filled by the generic click and orientation helpers in
         * VideoAnalytics.
         */
        const val TYPE = "type"
        const val DIRECTION = "direction"
        const val PLAYMODEL = "playModel"
        const val SPLIT = "split"
        const val ORIENTATION = "orientation"
        const val INFO = "info"
        /*---------------------------------------回看---------------------------------------*/
        const val PLAYBACK_VIDEO_DEVICE_SERIAL = "playback_video_deviceSerial"
        /**
         * These keys back the playback download helpers: both send serial, type and time, and then
         * either ERROR_CODE alone or SIZE together with DURATION.
         */
        const val PLAYBACK_VIDEO_TYPE = "playback_video_type"
        const val PLAYBACK_VIDEO_TIME = "playback_video_time"
        const val PLAYBACK_VIDEO_ERROR_CODE = "playback_video_errCode"
        const val PLAYBACK_VIDEO_SIZE = "playback_video_size"
        const val PLAYBACK_VIDEO_DURATION = "playback_video_duration"

        /*--------------------------------视频时间轴---------------------------*/
        const val TIMELAPSE_DEVICE_SERIAL = "timelapse_deviceSerial"
        /**
         * Parallel to the playback download keys, with a timelapse_ prefix so their entries never
         * clash with them in one map.
         */
        const val TIMELAPSE_TIME = "timelapse_time"
        const val TIMELAPSE_DURATION = "timelapse_duration"
        const val TIMELAPSE_ERROR_CODE = "timelapse_errorCode"
        const val TIMELAPSE_SIZE = "timelapse_size"
    }

    /**
     * 上报参数value值
     */
    object EventParmaValue{
        /**
         * Values are plain strings because every parameter map in VideoAnalytics is typed
         * Map<String, String>.
         */
        const val PREVIEW = "preview"
        const val EVENT_PLAYBACK = "event_playback"
        const val PLAYBACK = "playback"
        const val VOLUME_OPEN = "Volume Open"
        const val VOLUME_CLOSE = "Volume Close"
        const val PORT = "port"
        const val LANDSCAPE = "landscape"
        const val LEFT = "left"
        const val RIGHT = "right"
        /**
         * 视频全屏
         */
        const val PREVIEW_FULL_SCREEN = "preview_full_screen"
        const val PREVIEW_EXIT_FULL_SCREEN = "preview_exit_full_screen"
        /**
         * 1/4/9/12/16 分屏
         */
        const val SPLIT_ONE = "1"
        /**
         * Split counts are stored as digit strings, so "12" is text, not a number, when it reaches
         * the delegate.
         */
        const val SPLIT_FOUR = "4"
        const val SPLIT_NINE = "9"
        const val SPLIT_TWELVE = "12"
        const val SPLIT_SIXTEEN = "16"
        /**
         * 清晰度
         */
        const val UHD = "preview_definition_Ultra High Definition"
        /**
         * Each definition value is the full reported string, prefix included, not just a level
         * name.
         */
        const val HD = "preview_definition_HighDefinition"
        const val SD = "preview_definition_StandardDefinition"
        const val FLUENT = "preview_definition_Fluent"
        const val BASIC = "preview_definition_basic"
        /**
         * Unlike the definition values above, this one has no preview_definition_ prefix.
         */
        const val CUSTOM = "Custom"
    }

}
