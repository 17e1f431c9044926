package hik.common.os.videoplayer.view.tools

/**
 * 按钮KEY
 */
object ButtonKey {

    /**播放*/
    const val mainPlay = "main_play"

    /**“应用”按钮*/
    const val mainPrivateApply = "main_private_apply"

    /** 全屏*/
    const val mainFullScreen = "main_full_screen"

    /** 轮播列表-保存*/
    const val mainTitleSave = "main_title_save"

    /**轮播列表-增加*/
    const val mainTitleAdd = "main_title_add"

    /**轮播列表-more*/
    const val mainTitleMore = "main_title_more"

    /**同步回放 */
    const val mainSyncPlayback = "main_sync_playback"

    /**窗口模式*/
    const val mainWindowMode = "main_window_mode"

    //region Real time video related
    /** 图像质量*/
    const val mainLiveQuality = "main_live_quality"

    /**开门*/
    const val mainAccessDoorOpen = "main_access_door_open"

    /**关门*/
    const val mainAccessDoorClose = "main_access_door_close"

    /**门锁1*/
    const val mainAccessDoorLock1 = "main_access_door_lock_1"

    /**门锁2*/
    const val mainAccessDoorLock2 = "main_access_door_lock_2"

    /** 镜像 */
    const val mainLiveMirror = "main_live_mirror"

    /** 消除告警 */
    const val mainLiveEliminateWarn = "main_live_eliminate_warn"

    /** 录像*/
    const val mainLiveRecord = "main_live_record"

    /** 布防*/
    const val mainLiveActiveDefence = "main_live_active_defence"

    /** 抓拍*/
    const val mainLiveCapture = "main_live_capture"

    /** PTZ */
    const val mainLivePTZ = "main_live_ptz"

    /** 报警*/
    const val mainLiveAlarm = "main_live_alarm"

    /** 镜头模式*/
    const val mainLiveBinocularModeChange = "main_live_binocular_mode_change"

    /** 全景跟随*/
    const val mainLiveBinocularPanoramicFollow = "main_live_binocular_panoramic_follow"

    /** 变倍*/
    const val mainLiveZoom = "main_live_zoom"

    /** 对讲*/
    const val mainLiveIntercom = "main_live_intercom"

    /** 喊话*/
    const val mainLiveShout = "main_live_shout"

    //endregion

    /** 门禁-常开*/
    const val mainAccessDoorAlwaysOpen = "main_access_door_always_open"

    /** 门禁-常关*/
    const val mainAccessDoorAlwaysClose = "main_access_door_always_close"

    /** 门禁-对讲*/
    const val mainAccessIntercom = "main_access_intercom"

    /**报警输出*/
    const val mainAlarmOutputNew = "main_alarm_output_new"

    /** 报警音频输出*/
    const val mainAudioAlarm = "main_audio_alarm"

    /** 报警灯光输出*/
    const val mainAlarmLamp = "main_alarm_lamp"

    /** 报警声音输出*/
    const val mainAlarmSiren = "main_alarm_siren"

    /** 声音*/
    const val mainSound = "main_sound"

    /** 降噪*/
    const val mainNoiseCancel = "main_noise_cancel"

    /** 补光灯*/
    const val mainLiveSupplementLight = "main_live_supplement_light"

    /** 补光灯新模式 */
    const val mainLiveSupplementLightV2 = "main_live_supplement_light_v2"

    /** 白光补光*/
    const val mainLiveWhiteLight = "main_white_light"

    /** 雨刷*/
    const val mainLiveWiper = "main_live_wiper"

    /** 去雾*/
    const val mainLiveDefog = "main_live_defog"

    /** 隐私遮蔽*/
    const val mainLivePrivacyMask = "main_Live_Privacy_Mask"

    /** 门禁-门锁1*/
    const val mainLiveDoorLock1 = "main_live_door_lock_1"

    /** 门禁-门锁2*/
    const val mainLiveDoorLock2 = "main_live_door_lock_2"

    /** 门禁-门控制*/
    const val mainLiveDoorControl = "main_live_door_control"

    /** 鱼眼*/
    const val mainLiveFishEye = "main_live_fish_eye"

    /**光亮*/
    const val mainLiveLight = "main_light"

    /**更多*/
    const val mainMore = "main_more"

    //****************回放**********************//

    /** 回放-速度*/
    const val mainPlaybackSpeed = "main_playback_speed"

    /** 回放-抓图*/
    const val mainPlaybackCapture = "main_playback_capture"

    /**电子放大*/
    const val mainPlaybackZoom = "main_playback_zoom"

    /**录像*/
    const val mainPlaybackRecord = "main_playback_record"

    /**下载*/
    const val mainPlaybackDownload = "main_playback_download"

    /**降噪*/
    const val mainPlaybackNoiseCancel = "main_playback_noise"

    /**鱼眼*/
    const val mainPlaybackFishEye = "main_playback_fish_eye"

    /**图像质量*/
    const val mainPlaybackQuality = "main_playback_quality"

    /** AI事件下载 */
    const val mainPlaybackAiEventDownload = "main_playback_ai_event_download"
    //**************************************//

    /** 电视墙 顶部按钮  */
    const val videoWallTopAction = "video_wall_top_action"
}
