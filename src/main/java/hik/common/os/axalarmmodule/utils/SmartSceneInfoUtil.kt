/*
 * Keeps three shared, process-wide mutable lists of manual, schedule and automation scene
 * parameter responses, with methods that empty one list or all three at once.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ManualSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp

object SmartSceneInfoUtil {
    var sceneSmartMalList: MutableList<ManualSceneParamResp> = ArrayList()
    var sceneSmartScheduleList: MutableList<ScheduleSceneParamResp> = ArrayList()
    var sceneSmartAutoList: MutableList<AutomationSceneParamResp> = ArrayList()

    fun clearSceneSmartMalList() {
        sceneSmartMalList.clear()
    }

    fun clearSceneSmartScheduleList() {
        sceneSmartScheduleList.clear()
    }

    fun clearSceneSmartAutoList() {
        sceneSmartAutoList.clear()
    }

    /**
     * Empties only the list objects assigned right now; the fields are var, so a list assigned
     * later is the one affected next time.
     */
    fun clearSceneSmartList() {
        clearSceneSmartMalList()
        clearSceneSmartScheduleList()
        clearSceneSmartAutoList()
    }
}
