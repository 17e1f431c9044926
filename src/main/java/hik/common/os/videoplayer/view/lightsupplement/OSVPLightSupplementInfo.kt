/*
 * Carries a light-supplement configuration as plain mutable fields. It is returned through the
 * callback of OSVPLightSuppControl.getSupplementLightConfig and passed to
 * setSupplementLightConfig. The mode field holds one of the SUPP_LIGHT_MODE constants, and the
 * event-intelligence settings live in a nested object that stays null until assigned.
 */
package hik.common.os.videoplayer.view.lightsupplement

/**
 * 补光配置信息
 */
class OSVPLightSupplementInfo {

    /**
     * 补光模式
     * 0-关闭
     * 1-可见光
     * 2-白光
     * 3-红外灯
     * 4-事件智能补光
     */
    var supplementLightMode = SUPP_LIGHT_MODE_CLOSE

    /**
     * 灯光混合模式
     * 0-自动
     * 1-手动
     */
    var mixedLightBrightnessRegulateMode: Int = BRIGHTNESS_REGULATE_MODE_AUTO

    /**
     * 白光亮度
     */
    var whiteLightBrightness = 0

    /**
     * 红外亮度
     */
    var irLightBrightness = 0

    /**
     * 事件智能亮度
     */
    var eventIntelligenceModeInfo: EventIntelligenceModeInfo? = null

    class EventIntelligenceModeInfo {
        /**
         * 事件智能补光的亮度调节模式
         */
        var brightnessRegulateMode: Int = SUPP_LIGHT_MODE_CLOSE

        /**
         * 事件智能模式白光亮度
         */
        var whiteLightBrightness: Int = 0

        /**
         * 事件智能模式红外亮度
         */
        var irLightBrightness: Int = 0
    }
    companion object {
        /**
         * 补光模式
         */
        const val SUPP_LIGHT_MODE_CLOSE = 0//关闭
        const val SUPP_LIGHT_MODE_COLORVU_WHITE_LIGHT = 1//可见光模式
        const val SUPP_LIGHT_MODE_NORMAL_WHITE_LIGHT = 2//白光模式
        const val SUPP_LIGHT_MODE_IR_LIGHT = 3//红外补光
        const val SUPP_LIGHT_MODE_EVENT_INTELLIGENCE = 4//事件智能补光

        /**
         * 亮度调节模式，取值范围：0~1
         */
        const val BRIGHTNESS_REGULATE_MODE_AUTO = 0
        /**
         * Nothing here checks the range, so the Int mode and brightness fields accept any value.
         */
        const val BRIGHTNESS_REGULATE_MODE_MANUAL = 1
    }
}
