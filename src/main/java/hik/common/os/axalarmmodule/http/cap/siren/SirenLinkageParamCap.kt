/*
 * Siren linkage capability; properties parse as SirenLinkageParamObj, with an alarmDuration entry
 * and a nested sceneVolume schema.
 */
package hik.common.os.axalarmmodule.http.cap.siren

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 警号联动参数能力：各场景音量可选值、报警时长范围
 */
class SirenLinkageParamCap : BaseOTAPCap<SirenLinkageParamCap.SirenLinkageParamObj>() {

    class SirenLinkageParamObj {
        /**
         * The per-scene entries sit one level deeper, at sceneVolume.properties, typed
         * SceneVolumeObj.
         */
        var sceneVolume: BaseOTAPCap<SceneVolumeObj>? = null
        var alarmDuration: PropertiesCommonCap? = null
    }

    class SceneVolumeObj {
        var alarm: PropertiesCommonCap? = null
        var armedAndDisarmed: PropertiesCommonCap? = null
        var armingAndDisarming: PropertiesCommonCap? = null
    }
}
