/*
 * Maps one scheduled scene. triggerCondition lists time plans, each with start and stop times, a
 * repeat period, holiday exceptions and a random-scene flag. executionResult lists action types
 * and holds one parameter block per action. Arm and disarm share ArmDisarmParamDTO, and relay on,
 * off and pulse share RelayParamDTO. Relay reverse reuses RelayParamDTO's LinkageRelaysDTO. Any of
 * these blocks may be null.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 定时场景参数：属性 ScheduleSceneChangeSync 的一项
 */
class ScheduleSceneParamResp : BasePropResp() {
    var sceneID: Int? = null
    var enabled: Boolean? = null
    var name: String? = null
    var triggerCondition: TriggerConditionDTO? = null
    var executionResult: ExecutionResultDTO? = null

    class TriggerConditionDTO {
        var timePlanList: List<TimePlanListDTO>? = null

        class TimePlanListDTO {
            var timePlanID: Int? = null
            var startTime: String? = null
            var repeatPeriod: List<Int>? = null
            var holidayExceptionEnable: Boolean? = null
            var holidayException: List<HolidayExceptionDTO>? = null
            var randomSceneEnable: Boolean? = null
            var stopTime: String? = null
        }
    }

    class HolidayExceptionDTO {
        var startHoliday: String? = null
        var stopHoliday: String? = null
    }

    class ExecutionResultDTO {
        /**
         * Names which actions run; the parameter fields below are separate, and nothing here ties
         * a parameter block to an entry in this list.
         */
        var actionTypes: List<String>? = null
        var forceArm: Boolean? = null
        var armType: String? = null
        var armAndDisarmSoundPromot: Boolean? = null
        var armParam: ArmDisarmParamDTO? = null
        var disarmParam: ArmDisarmParamDTO? = null
        var relayOnParam: RelayParamDTO? = null
        var relayOffParam: RelayParamDTO? = null
        var relaypulseParam: RelayParamDTO? = null
        var linkCameraParam: LinkCameraParamDTO? = null
        var relayReverseParam: RelayReverseParamDTO? = null

        /**
         * LinkCameraParamDTO.LinkageCameraDTO and ArmDisarmParamDTO.LinkageCameraDTO have the same
         * fields but are distinct types, so values do not pass between them without copying.
         */
        class LinkCameraParamDTO {
            var linkageCamera: List<LinkageCameraDTO>? = null

            class LinkageCameraDTO {
                var videoID: Int? = null
                var childDevID: String? = null
            }
        }

        class RelayReverseParamDTO {
            /**
             * Reuses RelayParamDTO's relay entry type, so each entry here also carries a
             * pulseDuration.
             */
            var linkageRelays: List<RelayParamDTO.LinkageRelaysDTO>? = null
        }
    }

    class ArmDisarmParamDTO {
        var subSystemMode: String? = null
        var linkageSubSystems: List<Int>? = null
        var linkageGroups: List<Int>? = null
        var linkageCamera: List<LinkageCameraDTO>? = null
        var postponeTimes: Int? = null
        var singlePostponeTime: Int? = null

        class LinkageCameraDTO {
            var videoID: Int? = null
            var childDevID: String? = null
        }
    }

    class RelayParamDTO {
        var linkageRelays: List<LinkageRelaysDTO>? = null

        class LinkageRelaysDTO {
            var childDevID: String? = null
            var pulseDuration: Int? = null
        }
    }
}
