/*
 * Describes one automation scene as the device reports it: ID, name, enabled flag, trigger
 * conditions, one execution result, a condition relation and a time plan. The nested classes are
 * filled by field name from the property JSON, so each field name must match its key, and any
 * absent key leaves null. Each trigger condition has one nullable slot per source kind plus
 * sceneType. The execution result has actionTypes plus one nullable parameter object per action.
 * Nothing here checks that the filled slot agrees with sceneType or actionTypes.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 自动化场景参数：属性 AutomationSceneChangeSync 的一项（触发条件、执行结果、条件关系与生效时间计划）
 */
class AutomationSceneParamResp : BasePropResp() {
    var sceneID: Int? = null
    var enabled: Boolean? = null
    var name: String? = null
    /**
     * A list, so one scene may carry several conditions; null means the key was absent, and an
     * empty list means it was sent empty.
     */
    var triggerCondition: List<TriggerConditionDTO>? = null
    var executionResult: ExecutionResultDTO? = null
    /**
     * sceneRelation is a free string and timeWindow a bare Int; no allowed values or unit are
     * checked here.
     */
    var conditionRelation: ConditionRelation? = null
    /**
     * The week plan and the holiday exceptions each have their own enable flag next to their list.
     */
    var timePlan: TimePlan? = null

    class ConditionRelation {
        var sceneRelation: String? = null
        var timeWindow: Int? = null
    }

    class TimePlan {
        var weekPlanEnable: Boolean? = null
        var weekPlanCfg: List<WeekPlanCfgData>? = null
        var holidayExceptionEnable: Boolean? = null
        /**
         * Objects with start and stop strings, unlike TimePlanDTO.holidayException, which is a
         * plain string list.
         */
        var holidayException: List<HolidayExceptionData>? = null
    }

    /**
     * One weekly entry: week and id are plain Ints with no range check, and each entry holds a
     * single timeSegment.
     */
    class WeekPlanCfgData {
        var week: Int? = null
        var id: Int? = null
        var enabled: Boolean? = null
        var timeSegment: TimeSegmentData? = null
    }

    /**
     * Both times stay strings; nothing here parses them or checks that beginTime comes before
     * endTime.
     */
    class TimeSegmentData {
        var beginTime: String? = null
        var endTime: String? = null
    }

    class HolidayExceptionData {
        var startHoliday: String? = null
        var stopHoliday: String? = null
    }

    /**
     * Several slots may be null at once, and nothing here ties the filled slot to sceneType.
     */
    class TriggerConditionDTO {
        var armOrDisarmSource: ArmOrDisarmSourceDTO? = null
        var alarmSource: AlarmSourceDTO? = null
        var triggerOrTempSource: TriggerOrTempSourceDTO? = null
        var crossLogicSource: CrossLogicSourceDTO? = null
        var timeoutLogicSource: TimeoutLogicSourceDTO? = null
        var switcherSource: SwitcherSourceDTO? = null
        /**
         * Reuses TimeoutLogicSourceDTO, so techFaultLogic has the same zoneIDs, timeInterval and
         * eventType keys.
         */
        var techFaultLogic: TimeoutLogicSourceDTO? = null
        var environmentStatusSource: EnvironmentStatusSourceDTO? = null
        var detectorStatusChangeSource: DetectorStatusChangeSourceDTO? = null
        var sceneType: String? = null

        class ArmOrDisarmSourceDTO {
            var subSystemMode: String? = null
            var linkageSubSystems: List<Int>? = null
            var linkageGroups: List<Int>? = null
            /**
             * A list here, while ArmOrDisarmModeParamDTO.operatorMode is a single string, so JSON
             * shaped for one will not parse into the other.
             */
            var operatorMode: List<String>? = null
            var triggerMode: String? = null
            var timePlanList: List<TimePlanDTO>? = null
            var subSystemOrGroupStatus: List<String>? = null
        }

        /**
         * A trigger-side time plan with its own ID, a start time string and repeatPeriod as Ints;
         * it shares no type with the scene-level TimePlan.
         */
        class TimePlanDTO {
            var timePlanID: Int? = null
            var startTime: String? = null
            var repeatPeriod: List<Int>? = null
            var holidayException: List<String>? = null
        }

        class AlarmSourceDTO {
            var linkageAlarmHost: Boolean? = null
            var linkageAlarmHostEventType: List<String>? = null
            var linkageChildDevInfo: List<LinkageChildDevInfoDTO>? = null
            var linkageChannelInfo: List<LinkageChannelInfoDTO>? = null
            var triggerMode: String? = null
            /**
             * Kotlin keeps the is prefix in the backing field, so the JSON key is
             * isRelatedAllDetectors as written.
             */
            var isRelatedAllDetectors: Boolean? = null

            class LinkageChildDevInfoDTO {
                var childDevID: String? = null
                /**
                 * There is no SerializedName, so the JSON key must be spelled linkagEventType
                 * exactly as the field is.
                 */
                var linkagEventType: List<String>? = null
            }

            class LinkageChannelInfoDTO {
                var channelID: Int? = null
                var linkagEventType: List<String>? = null
            }
        }

        class TriggerOrTempSourceDTO {
            var zoneIDs: List<Int>? = null
            var triggerMode: String? = null
            var isRelatedAllDetectors: Boolean? = null
        }

        class CrossLogicSourceDTO {
            var linkageSetInfo: List<LinkageSetInfoDTO>? = null
            var timeInterval: Int? = null

            /**
             * One set of zones keyed by setID; the enclosing timeInterval applies to the whole
             * list, not to each set.
             */
            class LinkageSetInfoDTO {
                var setID: Int? = null
                var zoneIDs: List<Int>? = null
            }
        }

        class TimeoutLogicSourceDTO {
            var zoneIDs: List<Int>? = null
            var timeInterval: Int? = null
            var eventType: String? = null
        }

        class SwitcherSourceDTO {
            var zoneIDs: List<Int>? = null
            var triggerMode: String? = null
            var triggerType: String? = null
        }

        class EnvironmentStatusSourceDTO {
            var zoneIDs: List<Int>? = null
            var environmentTypes: List<String>? = null
            /**
             * Temperature and humidity each arrive as a list of value-and-mode entries, separate
             * from the environmentTypes string list.
             */
            var tempInfo: TempInfoDTO? = null
            var humidityInfo: HumidityInfoDTO? = null
            var isRelatedAllDetectors: Boolean? = null

            class TempInfoDTO {
                var tempList: List<TempListDTO>? = null

                class TempListDTO {
                    /**
                     * A Float for temperature, while humidityValue is an Int, so a fractional
                     * humidity value would fail to parse.
                     */
                    var tempValue: Float? = null
                    var mode: String? = null
                }
            }

            class HumidityInfoDTO {
                var humidityList: List<HumidityListDTO>? = null

                class HumidityListDTO {
                    var humidityValue: Int? = null
                    var mode: String? = null
                }
            }
        }

        class DetectorStatusChangeSourceDTO {
            var status: List<String>? = null
            var zoneIDs: List<Int>? = null
            var triggerMode: String? = null
            var isRelatedAllDetectors: Boolean? = null
        }
    }

    /**
     * Six of the slots share RelayParamDTO: four plain relay slots and two by-condition relay
     * slots.
     */
    class ExecutionResultDTO {
        var actionTypes: List<String>? = null
        var relayOnParam: RelayParamDTO? = null
        var relayOffParam: RelayParamDTO? = null
        var relayReverseParam: RelayParamDTO? = null
        /**
         * The lowercase p in relaypulseParam is part of the key match, so renaming the field
         * breaks parsing.
         */
        var relaypulseParam: RelayParamDTO? = null
        var alertWithSoundParam: AlertWithSoundParamDTO? = null
        var linkCameraParam: LinkCameraParamDTO? = null
        var chimeParam: ChimeParamDTO? = null
        var armOrDisarmModeParam: ArmOrDisarmModeParamDTO? = null
        var intercomParam: IntercomParamDTO? = null
        var byCondRelayOnParam: RelayParamDTO? = null
        var byCondRelayOffParam: RelayParamDTO? = null
        var armOrDisarmModeListParam: ArmOrDisarmModeListParamDTO? = null

        /**
         * Holds a per-relay list and a single linkageAllRelaysInfo of the same type next to the
         * isLinkageAllRelays flag; this class leaves the choice of which to read to the reader.
         */
        class RelayParamDTO {
            var delayTime: Int? = null
            var isLinkageAllRelays: Boolean? = null
            var linkageRelays: List<LinkageRelaysDTO>? = null
            var linkageAllRelaysInfo: LinkageRelaysDTO? = null

            class LinkageRelaysDTO {
                var childDevID: String? = null
                var pulseDuration: Int? = null
            }
        }

        class AlertWithSoundParamDTO {
            var isLinkageAllSound: Boolean? = null
            var linkageSound: List<LinkageSoundDTO>? = null
            var linkageAllSoundInfo: LinkageSoundDTO? = null

            class LinkageSoundDTO {
                var childDevID: String? = null
                var soundVolume: Int? = null
                var soundAlarmDuration: Int? = null
                /**
                 * The uppercase LED prefix is kept in these field names so they match their JSON
                 * keys without SerializedName.
                 */
                var LEDPromptEnabled: Boolean? = null
                var LEDAlarmDuration: Int? = null
                var sounderDelayTime: Int? = null
            }
        }

        class LinkCameraParamDTO {
            var linkageCamera: List<LinkageCameraDTO>? = null

            class LinkageCameraDTO {
                var videoID: Int? = null
                var childDevID: String? = null
                var relator: String? = null
                var cameraSeq: String? = null
            }
        }

        class ChimeParamDTO {
            var linkageOnboardChime: Boolean? = null
            var chimeWarningType: String? = null
            var linkageChime: List<LinkageChimeDTO>? = null

            class LinkageChimeDTO {
                var childDevID: String? = null
            }
        }

        class ArmOrDisarmModeParamDTO {
            var subSystemMode: String? = null
            var linkageSubSystems: List<Int>? = null
            var linkageGroups: List<Int>? = null
            /**
             * A single string here, unlike the operatorMode lists in ArmOrDisarmSourceDTO and
             * ArmOrDisarmModeListParamDTO.
             */
            var operatorMode: String? = null
            var forceArm: Boolean? = null
        }

        class IntercomParamDTO {
            var linkageSirens: List<LinkageSirenDTO>? = null

            class LinkageSirenDTO {
                var childDevID: String? = null
            }
        }

        /**
         * Pairs operatorMode with one ArmInfoDTO per mode: stay, away, disarm and quick. A mode
         * without an info object leaves its slot null.
         */
        class ArmOrDisarmModeListParamDTO {
            var operatorMode: List<String>? = null
            var stayArmInfo: ArmInfoDTO? = null
            var awayArmInfo: ArmInfoDTO? = null
            var disArmInfo: ArmInfoDTO? = null
            var quickArmOrDisArmInfo: ArmInfoDTO? = null

            /**
             * Like ArmOrDisarmModeParamDTO, but adds autoArmInfo and delayTime and has no
             * operatorMode of its own.
             */
            class ArmInfoDTO {
                var subSystemMode: String? = null
                var linkageSubSystems: List<Int>? = null
                var linkageGroups: List<Int>? = null
                var forceArm: Boolean? = null
                var autoArmInfo: AutoArmInfoDTO? = null
                var delayTime: Int? = null

                /**
                 * Both values are bare Ints; no limit or unit is applied here.
                 */
                class AutoArmInfoDTO {
                    var postponeTimes: Int? = null
                    var singlePostponeTime: Int? = null
                }
            }
        }
    }
}
