package hik.common.os.ezdevicemgr.model

enum class DeviceSwitchType(val id: Int) {

    //设备开关
    ALARM_TONE(0x1),//告警声
    STREAM_ADAPTIVE(0x2),//码流自适应
    LIGHT(0x3),//指示灯
    INTELLIGENT_ANALYSIS(0x4),//全彩智能分析
    LOG_UPLOAD(0x5),//日志上传
    DEFENCE_PLAN(0x6),//布防计划
    PRIVACY(0x7),//隐私开关
    SOUND_LOCALIZATION(0x8),//声源定位开关
    CRUISE(0x9),//巡航模式开关
    INFRARED_LIGHT(0xA),//红外线开关
    WIFI(0xB),//WIFI开关
    WIFI_MARKETING(0xC),//wifi营销
    WIFI_LIGHT(0xD),//WiFi指示灯
    PLUG(0xE),//通断电开关
    /**
     * Ids are not contiguous: values between 0xE and 0x15 have no type.
     */
    SLEEP(0x15),//睡眠模式开关
    SOUND(0x16),//声音开关
    BABY_CARE(0x17),//婴儿护理开关
    LOGO(0x18),
    MOBILE_TRACKING(0x19),//移动跟踪开关
    DORMANCY(0x20),//休眠开关

    TRACKING(0x28a),//追踪

    ALARM_REMIND_MODE(0x25), //报警提醒模式

    LIGHT_LINKAGE(0x131), //灯联动开关
    LIGHT_FLASH(0x12d),
    ALARM_LIGHT(0x12f)  //报警闪烁
    ;

    companion object {
        /**
         * Linear scan; the first matching id wins, so ids must stay unique. Unknown ids return
         * null.
         */
        fun getSwitchType(id: Int): DeviceSwitchType? {
            for (type in values()) {
                if (type.id == id) {
                    return type
                }
            }
            return null
        }
    }
}
