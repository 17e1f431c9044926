/*
 * Turns the supportExt capability text given to the LongAbility constructor into the typed answers
 * that DeviceSupport asks for. Most getters look up one fixed key on every call through the
 * inherited getInt, getString or getIntList helpers, so the class keeps no copy of those values.
 * The one exception is support_unbind, which is read once during construction and cached. A group
 * of getters return private fields that start at 0 and are never written here, so they answer 0
 * whatever supportExt holds. Two methods add logic: getSupport falls back from text to a number,
 * and getSupportNewTalk is overruled by the talk capability.
 */
package hik.common.os.deviceaccess.entry.device.ability

import android.text.TextUtils

/**
 * The superclass is constructed with supportExt before any property initializer in this body runs.
 * That ordering is why supportUnbind can call getInt while being declared.
 */
class DeviceLongSupport(supportExt: String?) : LongAbility(supportExt), DeviceSupport {
    /**
     * Returns the text under support_check_activestatus unchanged rather than an integer, so
     * callers must compare it as a string.
     */
    override fun getSupporCheckActivestatus(): String = getString("support_check_activestatus")

    /**
     * Generic lookup by key; id is not used. TextUtils.isEmpty treats both null and "" as empty.
     * When getString gives text such as "abc", that text is returned. When it gives nothing, the
     * same key is read as an integer and turned into text, so an int of 1 comes back as "1".
     * Because the fallback is always a non-null string, the nullable return type never actually
     * yields null.
     */
    override fun getSupport(id: Int, key: String): String? = getString(key).takeIf { !TextUtils.isEmpty(it) } ?: getInt(key).toString()

    override fun getSupportActiveDefense(): Int {
        return getInt("support_active_defense")
    }

    override fun getSupportAddDelDetector(): Int {
        return getInt("support_add_del_detector")
    }

    /**
     * Returns every integer under support_ai_search through getIntList instead of a single flag,
     * so callers test membership rather than comparing with one value.
     */
    override fun getSupportAiSearch(): List<Int> {
        return getIntList("support_ai_search")
    }

    override fun getSupportAlarmLamp(): Int {
        return getInt("support_alarm_lamp")
    }

    override fun getSupportAlarmLight(): Int {
        return getInt("support_alarm_light")
    }

    override fun getSupportAlarmOutput(): Int {
        return getInt("support_alarm_output")
    }

    override fun getSupportAlarmSiren(): Int {
        return getInt("support_alarm_siren")
    }

    override fun getSupportAlarmVoice(): Int {
        return getInt("support_alarm_voice")
    }

    override fun getSupportApMode(): Int {
        return getInt("support_ap_mode")
    }

    override fun getSupportApRmVericodeMode(): Int {
        return getInt("support_ap_rmvericode_mode")
    }

    override fun getSupportAudioOnoff(): Int {
        return getInt("support_audio_onoff")
    }

    /**
     * Unlike the key-backed getters, this one returns a field and never reads supportExt.
     */
    override fun getSupportAutoAdjust(): Int {
        return supportAutoAdjust
    }

    /**
     * Initialised to 0 and assigned nowhere in this class, so getSupportAutoAdjust always answers
     * 0. The other private var fields below follow the same pattern for their getters.
     */
    private var supportAutoAdjust: Int = 0
    override fun getSupportAutoOffline(): Int {
        return getInt("support_auto_offline")
    }

    override fun getSupportBatteryManage(): Int {
        return getInt("support_battery_manage")
    }

    override fun getSupportBluetooth(): Int {
        return supportBluetooth
    }

    /**
     * Holds 0 for getSupportBluetooth; no key is read for Bluetooth support.
     */
    private var supportBluetooth: Int = 0
    override fun getSupportCall(): Int {
        return getInt("support_call")
    }

    override fun getSupportCapture(): Int {
        return getInt("support_capture")
    }

    override fun getSupportChanType(): Int {
        return supportChanType
    }

    private var supportChanType: Int = 0
    /**
     * The key is support_modify_pwd, not a name built from the method name, so searching for the
     * method name will not find where the data comes from.
     */
    override fun getSupportChangeSafePasswd(): Int {
        return getInt("support_modify_pwd")
    }

    override fun getSupportChannelCall(): Int {
        return getInt("support_channel_call")
    }

    override fun getSupportChannelNumber(): Int {
        return getInt("support_channel_number")
    }

    override fun getSupportChannelOffline(): Int {
        return supportChannelOffline
    }

    private var supportChannelOffline: Int = 0
    override fun getSupportChannelTalk(): Int {
        return getInt("support_channel_talkback")
    }

    override fun getSupportChime(): Int {
        return getInt("support_chime")
    }

    override fun getSupportCloseInfraredLight(): Int {
        return getInt("support_close_infrared_light")
    }

    override fun getSupportCloud(): Int {
        return getInt("support_cloud")
    }

    override fun getSupportCloudVersion(): Int {
        return getInt("support_cloud_version")
    }

    override fun getSupportCustomVoice(): Int {
        return getInt("support_custom_voice")
    }

    override fun getSupportCustomVoiceSwitch(): Int {
        return getInt("support_custom_voice_switch")
    }

    /**
     * DDNS support is read from the support_hiddns_config key.
     */
    override fun getSupportDdns(): Int {
        return getInt("support_hiddns_config")
    }

    override fun getSupportDefence(): Int {
        return getInt("support_defence")
    }

    override fun getSupportDefencePlan(): Int {
        return getInt("support_defenceplan")
    }

    override fun getSupportDefenceSwitch(): Int {
        return getInt("support_defence_switch")
    }

    override fun getSupportDetectHumanCar(): Int {
        return getInt("support_detect_human_car")
    }

    override fun getSupportDevIndexPassthrough(): Int {
        return getInt("support_devIndex_passthrough")
    }

    override fun getSupportDeviceChannel0Share(): Int {
        return getInt("support_device_channel0_share")
    }

    override fun getSupportDeviceGetAccountPermission(): Int {
        return getInt("support_device_get_account_permission")
    }

    override fun getSupportDevicePermissionType(): Int {
        return getInt("support_device_permission_type")
    }

    override fun getSupportDeviceQrShare(): Int {
        return getInt("support_device_qr_share")
    }

    /**
     * The key is matched exactly as written, support_device_devision_setting, so it must not be
     * respelled to follow the method name.
     */
    override fun getSupportDeviceRevisionSetting(): Int {
        return getInt("support_device_devision_setting")
    }

    override fun getSupportDeviceVideoCover(): Int {
        return getInt("support_device_video_cover")
    }

    /**
     * Disk support is a list of integers read with getIntList, so it may hold several values.
     */
    override fun getSupportDisk(): List<Int> {
        return getIntList("support_disk")
    }

    /**
     * This method and the three after it read keys spelled "distrub" exactly as written. The
     * channel and "new" variants are separate keys and do not fall back to one another.
     */
    override fun getSupportDisturbChannelMode(): Int {
        return getInt("support_distrub_channel_mode")
    }

    override fun getSupportDisturbChannelNewMode(): Int {
        return getInt("support_distrub_channel_new_mode")
    }

    override fun getSupportDisturbMode(): Int {
        return getInt("support_distrub_mode")
    }

    override fun getSupportDisturbNewMode(): Int {
        return getInt("support_distrub_new_mode")
    }

    override fun getSupportDoorbellTalk(): Int {
        return getInt("support_doorbell_talk")
    }

    override fun getSupportEnStandard(): Int {
        return getInt("support_en_standard")
    }

    override fun getSupportEncrypt(): Int {
        return getInt("support_encrypt")
    }

    override fun getSupportOblatixChime(): Int {
        return getInt("support_oblatix_chime")
    }

    /**
     * Reads support_face_detect despite the DVR wording in the method name.
     */
    override fun getSupportFaceDVR(): Int {
        return getInt("support_face_detect")
    }

    /**
     * Reads support_fisheye_mode.
     */
    override fun getSupportFishEye(): Int {
        return getInt("support_fisheye_mode")
    }

    override fun getSupportFlowStatistics(): Int {
        return supportFlowStatistics
    }

    private var supportFlowStatistics: Int = 0
    override fun getSupportForceCheckAuth(): Int {
        return getInt("support_force_check_auth")
    }

    override fun getSupportFullScreenPtz(): Int {
        // The key carries a _12 suffix, support_fullscreen_ptz_12, and must be kept as written.
        return getInt("support_fullscreen_ptz_12")
    }

    override fun getSupportGL(): Int {
        return getInt("support_GL")
    }

    /**
     * Returns text, not a flag, even though most neighbouring getters return Int.
     */
    override fun getSupportHikCustomVoice(): String {
        return getString("support_hik_custom_voice")
    }

    override fun getSupportHikSubDeviceUpgrade(): Int {
        return getInt("support_hik_subdevice_upgrade")
    }

    override fun getSupportHostShare(): Int {
        return getInt("support_host_share")
    }

    override fun getSupportImageuploadMethod(): Int {
        return getInt("support_imageupload_method")
    }

    override fun getSupportIntelligentTrack(): Int {
        return supportIntelligentTrack
    }

    private var supportIntelligentTrack: Int = 0
    override fun getSupportIpcLink(): Int {
        return getInt("support_ipc_link")
    }

    override fun getSupportIsapi(): Int {
        return getInt("support_isapi")
    }

    override fun getSupportKeyFocus(): Int {
        return supportKeyFocus
    }

    private var supportKeyFocus: Int = 0
    /**
     * Language support is returned as the raw string under support_language.
     */
    override fun getSupportLanguage(): String {
        return getString("support_language")
    }

    override fun getSupportLightActivityRemind(): Int {
        return getInt("support_light_activity_remind")
    }

    override fun getSupportLightAdjust(): Int {
        return getInt("support_light_adjust")
    }

    override fun getSupportLightLinkage(): Int {
        return getInt("support_light_linkage")
    }

    override fun getSupportLightPirArea(): Int {
        return getInt("support_light_pir_area")
    }

    override fun getSupportLightWeightProtocol(): Int {
        return getInt("support_light_weight_protocol")
    }

    /**
     * Reads support_wifi_match.
     */
    override fun getSupportMatch(): Int {
        return getInt("support_wifi_match")
    }

    override fun getSupportMessage(): Int {
        return getInt("support_message")
    }

    override fun getSupportMessageSubscribe(): Int {
        return getInt("support_message_subscribe")
    }

    override fun getSupportMicroVolumnSet(): Int {
        return getInt("support_mcvolumn_set")
    }

    override fun getSupportMicroscope(): Int {
        return supportMicroscope
    }

    private var supportMicroscope: Int = 0
    override fun getSupportModifyChanName(): Int {
        return supportModifyChanName
    }

    private var supportModifyChanName: Int = 0
    /**
     * Returns the string under support_modify_detectorguard, while the similar detector-name
     * capability below is read as an Int.
     */
    override fun getSupportModifyDetectorguard(): String {
        return getString("support_modify_detectorguard")
    }

    override fun getSupportModifyDetectorname(): Int {
        return getInt("support_modify_detectorname")
    }

    override fun getSupportMore(): Int {
        return supportMore
    }

    private var supportMore: Int = 0
    override fun getSupportMotionDetection(): Int {
        // Reads support_motion_detect_area.
        return getInt("support_motion_detect_area")
    }

    override fun getSupportMultiScreen(): Int {
        return getInt("support_multi_screen")
    }

    override fun getSupportMultiSubsys(): Int {
        // Reads support_multiple_subsystem.
        return getInt("support_multiple_subsystem")
    }

    override fun getSupportMusic(): Int {
        return supportMusic
    }

    private var supportMusic: Int = 0
    override fun getSupportNatPass(): Int {
        return getInt("support_nat_pass")
    }

    override fun getSupportNewSearchRecords(): Int {
        return getInt("support_new_search_records")
    }

    override fun getSupportNewTalk(): Int {
        // Overrides the new-talk flag by the plain talk capability. With support_talk = 3 the
        // result is 0 even if support_new_talk is 1. With support_talk = 1 and support_new_talk =
        // 1 the result is 1. Each call reads both keys afresh.
        return if (getSupportTalk() == 3) 0 else getInt("support_new_talk")
    }

    override fun getSupportNoencriptViaAntProxy(): Int {
        return getInt("support_noencript_via_antproxy")
    }

    override fun getSupportOfflineOperate(): Int {
        return getInt("support_offline_operate")
    }

    override fun getSupportPaging(): Int {
        return getInt("support_paging")
    }

    override fun getSupportPirSetting(): Int {
        return getInt("support_pir_setting")
    }

    override fun getSupportPreP2P(): Int {
        // Reads support_p2p_mode.
        return getInt("support_p2p_mode")
    }

    override fun getSupportPreset(): Int {
        // The PTZ keys read by this method, getSupportPtzCenterMirror, getSupportPtzFocus,
        // getSupportPtzLeftRight, getSupportPtzTopBottom and getSupportPtzZoom have no support_
        // prefix, for example ptz_preset here.
        return getInt("ptz_preset")
    }

    override fun getSupportPresetAlarm(): Int {
        return supportPresetAlarm
    }

    private var supportPresetAlarm: Int = 0
    override fun getSupportPrivacy(): Int {
        return getInt("support_privacy")
    }

    override fun getSupportProtectionMode(): Int {
        return getInt("support_protection_mode")
    }

    override fun getSupportPtz(): Int {
        return getInt("support_ptz")
    }

    /**
     * PTZ mirror, cruise, privacy and 45-degree getters in this range return fields fixed at 0
     * rather than reading ptz_ keys.
     */
    override fun getSupportPtz45Degree(): Int {
        return supportPtz45Degree
    }

    private var supportPtz45Degree: Int = 0
    override fun getSupportPtzCenterMirror(): Int {
        return getInt("ptz_center_mirror")
    }

    override fun getSupportPtzCmdViaP2pv3(): Int {
        return getInt("support_ptzcmd_via_p2pv3")
    }

    override fun getSupportPtzCommonCruise(): Int {
        return supportPtzCommonCruise
    }

    private var supportPtzCommonCruise: Int = 0
    override fun getSupportPtzContinuousKeyCtrl(): Int {
        return getInt("support_ptz_continuous_keyctrl")
    }

    override fun getSupportPtzCruiseArea(): Int {
        return getInt("support_ptz_cruise_area")
    }

    override fun getSupportPtzFigureCruise(): Int {
        return supportPtzFigureCruise
    }

    private var supportPtzFigureCruise: Int = 0
    override fun getSupportPtzFocus(): Int {
        return getInt("ptz_focus")
    }

    override fun getSupportPtzLeftRight(): Int {
        return getInt("ptz_left_right")
    }

    override fun getSupportPtzLeftRightMirror(): Int {
        return supportPtzLeftRightMirror
    }

    private var supportPtzLeftRightMirror: Int = 0
    override fun getSupportPtzModel(): Int {
        return getInt("support_ptz_model")
    }

    override fun getSupportPtzPrivacy(): Int {
        return supportPtzPrivacy
    }

    private var supportPtzPrivacy: Int = 0
    override fun getSupportPtzTopBottom(): Int {
        return getInt("ptz_top_bottom")
    }

    override fun getSupportPtzTopBottomMirror(): Int {
        return supportPtzTopBottomMirror
    }

    private var supportPtzTopBottomMirror: Int = 0
    override fun getSupportPtzWiper(): Int {
        return getInt("support_ptz_wiper")
    }

    override fun getSupportPtzZoom(): Int {
        return getInt("ptz_zoom")
    }

    override fun getSupportQualityDisable(): Int {
        return getInt("support_quality_disable")
    }

    override fun getSupportQuickGetStreaming(): Int {
        return getInt("support_quick_get_streaming")
    }

    override fun getSupportQuickplayWay(): String {
        return getString("support_quickplay_way")
    }

    override fun getSupportRateLimit(): Int {
        return supportRateLimit
    }

    private var supportRateLimit: Int = 0
    /**
     * Record search filters come back as an integer list from support_record_search_filter.
     */
    override fun getSupportRecordSearchFilter(): List<Int> {
        return getIntList("support_record_search_filter")
    }

    override fun getSupportRelatedDevice(): Int {
        return getInt("support_related_device")
    }

    override fun getSupportRelatedStorage(): Int {
        return getInt("support_related_storage")
    }

    override fun getSupportRelayControlNum(): Int {
        return getInt("support_relaycontrol_num")
    }

    override fun getSupportRemoteAuthRandcode(): Int {
        return getInt("support_remote_auth_randcode")
    }

    override fun getSupportRemoteDebug(): Int {
        // Reads the support_DSTP key as written.
        return getInt("support_DSTP")
    }

    override fun getSupportRemoteLogUpload(): Int {
        return getInt("support_remoteLogUpload")
    }

    override fun getSupportRemoteQuiet(): Int {
        return getInt("support_remote_quiet")
    }

    override fun getSupportReplayDownload(): Int {
        return getInt("support_replay_download")
    }

    override fun getSupportReplaySpeed(): Int {
        return getInt("support_replay_speed")
    }

    /**
     * Resolution support is returned as the raw string under support_resolution.
     */
    override fun getSupportResolution(): String {
        return getString("support_resolution")
    }

    override fun getSupportReverseDirect(): Int {
        return getInt("support_reverse_direct")
    }

    override fun getSupportRingVolumnSet(): Int {
        return getInt("support_ringVolumn_set")
    }

    override fun getSupportSafeModePlan(): Int {
        return getInt("support_safe_mode_plan")
    }

    override fun getSupportSceneSwitch(): Int {
        return getInt("support_scene_switch")
    }

    override fun getSupportSdkTransport(): Int {
        return supportSdkTransport
    }

    private var supportSdkTransport: Int = 0
    override fun getSupportSeekPlayback(): Int {
        return getInt("support_seek_playback")
    }

    override fun getSupportSeekV2(): Int {
        return getInt("support_seek_v2")
    }

    override fun getSupportSensibilityAdjust(): Int {
        return getInt("support_sensibility_adjust")
    }

    override fun getSupportSilenceFirstSeconds(): Int {
        return getInt("support_silence_first_seconds")
    }

    override fun getSupportSleep(): Int {
        return getInt("support_sleep")
    }

    override fun getSupportSmartNightVision(): Int {
        return getInt("support_smart_night_vision")
    }

    override fun getSupportSpeakerVolumnSet(): Int {
        // The key repeats "support" twice, support_support_voipVolumn_set, and is read exactly so.
        return getInt("support_support_voipVolumn_set")
    }

    override fun getSupportSsl(): Int {
        return getInt("support_ssl")
    }

    override fun getSupportSupplementLight(): Int {
        return getInt("support_supplement_light")
    }

    /**
     * Its result also gates getSupportNewTalk: a value of 3 forces new talk to 0.
     */
    override fun getSupportTalk(): Int {
        return getInt("support_talk")
    }

    override fun getSupportTalkType(): Int {
        return supportTalkType
    }

    private var supportTalkType: Int = 0
    override fun getSupportTemperatureAlarm(): Int {
        return supportTemperatureAlarm
    }

    private var supportTemperatureAlarm: Int = 0
    override fun getSupportThermalAp(): Int {
        return getInt("support_thermal_ap")
    }

    override fun getSupportThirdPartyIsapi(): Int {
        return getInt("support_third_party_isapi")
    }

    override fun getSupportTimeLapse(): Int {
        return getInt("support_timelapse")
    }

    override fun getSupportTimezone(): Int {
        return getInt("support_timezone")
    }

    override fun getSupportTracking(): Int {
        // Reads support_human_tracking.
        return getInt("support_human_tracking")
    }

    override fun getSupportUnLock(): Int {
        return getInt("support_unlock")
    }

    override fun getSupportUnbind(): Int {
        return supportUnbind
    }

    /**
     * Filled once by getInt while the object is constructed. getSupportUnbind therefore returns
     * this stored value instead of looking the key up on each call as the other getters do.
     */
    private val supportUnbind: Int = getInt("support_unbind")
    override fun getSupportUpgrade(): Int {
        return getInt("support_upgrade")
    }

    override fun getSupportUpgradePromptRules(): Int {
        // The key is upgrade_prompt_rules, with no support_ prefix.
        return getInt("upgrade_prompt_rules")
    }

    override fun getSupportUploadCloudFile(): Int {
        return getInt("support_upload_cloud_file")
    }

    /**
     * Virtual key support is returned as the raw string under support_virtual_key.
     */
    override fun getSupportVirtualKey(): String {
        return getString("support_virtual_key")
    }

    override fun getSupportVolumnSet(): Int {
        return getInt("support_volumn_set")
    }

    override fun getSupportWeixin(): Int {
        return supportWeixin
    }

    private var supportWeixin: Int = 0
    override fun getSupportWifi(): Int {
        return getInt("support_wifi")
    }

    /**
     * The 2.4G and 5G Wi-Fi getters return fields fixed at 0, while getSupportWifi above reads
     * support_wifi.
     */
    override fun getSupportWifi24G(): Int {
        return supportWifi24G
    }

    private var supportWifi24G: Int = 0
    override fun getSupportWifi5G(): Int {
        return supportWifi5G
    }

    private var supportWifi5G: Int = 0
    override fun getSupportWifiCascade(): Int {
        return getInt("support_wifi_cascade")
    }

    override fun getSupportWifiDeviceAdd(): Int {
        return getInt("support_wifi_deviceadd")
    }

    override fun getSupportWifiPortal(): Int {
        return supportWifiPortal
    }

    private var supportWifiPortal: Int = 0
    /**
     * The underscore in the name must stay because an override has to match the DeviceSupport
     * member exactly. The value comes from support_ptz_cruise_plan.
     */
    override fun getSupport_PtzCruisePlan(): Int {
        return getInt("support_ptz_cruise_plan")
    }


}
