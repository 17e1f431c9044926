package hik.common.os.videoplayer.constant

/**
 * The values are the string keys sent with statistics events. Changing one changes the recorded
 * key, not just the constant name.
 */
object OSVPEventStatisticKey {


    // 点击 第一次执行播放 的键值
    const val KEY_ON_START_PLAYSDK = "start_playsdk"

    // 播放 第一次显示 的键值
    const val KEY_ON_PLAYSDK_PLAY_SUCCESS = "playsdk_play_success"

    // 页面 第一次显示 的键值
    // 1. 在 holder 启动了（OSPlayerHolder.play时发送该 key，表示是点击了）
    // 2. 在 列表页滑动到 当前页（OnPageSelect时发送该 key，表示是滑动过来的）
    const val KEY_ON_PAGE_START = "page_start"

    // 页面有 用户行为 的键值
    // 1. 例如 上层代码判断到 用户点击了播放，那么就发送一次用户行为服务事件
    const val KEY_ON_USER_CLICK = "user_click"

    const val KEY_ON_SMART_EVENT_DETAIL = "samrt_event_detail"

    const val KEY_ON_AI_FOCUS_EVENT_PLAYBACK = "ai_focus_event_playback"

    const val KEY_ON_AI_EVENT_PLAYBACK_TYPE = "ai_event_playback_type"

}
