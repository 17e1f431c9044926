/*
 * Describes one manual scene as parsed JSON; the execution result carries its own manual type and,
 * in groupResult, the linked subsystems and arm mode.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 手动场景(一键场景)参数：属性 ManualSceneChangeSync 的一项
 */
class ManualSceneParamResp : BasePropResp() {
    var sceneID: Int? = null
    var name: String? = null
    var triggerCondition: TriggerConditionDTO? = null
    var executionResult: ExecutionResultDTO? = null

    class TriggerConditionDTO {
        /** 手动场景类型，如 "group" */
        var manualType: String? = null
    }

    class ExecutionResultDTO {
        /**
         * Parsed independently of triggerCondition.manualType, and nothing here checks that the
         * two match.
         */
        var manualType: String? = null
        var groupResult: GroupResultDTO? = null

        class GroupResultDTO {
            var linkageSubSystems: List<Int>? = null
            var armMode: String? = null
        }
    }
}
