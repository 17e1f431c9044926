/*
 * Arms subsystems of a cloud device through the OTAP service, then mirrors the result into the
 * local AlarmStore. execute turns Param into a request, resolves a device context from the id,
 * calls arm and unwraps the result, converting an error into an AlarmException that carries its
 * code. When the response armMode is process or delay, the response is returned without touching
 * the store. Otherwise the targeted subsystems in the stored device get a new arm status before
 * the same response is returned.
 */
package hik.common.os.alarm.usecase.interactor.subsystem

import com.base.fundation.vvue.BaseUseCase
import hik.common.os.alarm.entiies.model.AlarmSubsystemArmState
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.dto.otap.ArmRespDto
import hik.common.os.alarm.usecase.interactor.CloudDeviceContextProvider
import hik.common.os.alarm.usecase.request.OtapService
import hik.common.os.commonlogic.kmp.CommonResult
import kotlinx.coroutines.CoroutineDispatcher

class ArmSubsystemUseCaseImpl : BaseUseCase<ArmSubsystemUseCase.Param, ArmRespDto>, ArmSubsystemUseCase {
        private val otapService: OtapService

        private val contextProvider: CloudDeviceContextProvider

        private val alarmStore: AlarmStore

        constructor(
            otapService: OtapService,
            contextProvider: CloudDeviceContextProvider,
            alarmStore: AlarmStore,
            dispatcher: CoroutineDispatcher
        ): super(dispatcher) {
            this.otapService = otapService
            this.contextProvider = contextProvider
            this.alarmStore = alarmStore
        }

        override suspend fun execute(params: ArmSubsystemUseCase.Param): ArmRespDto {
            val request = params.toOperateSubSystemReqDto()
            val ctx = contextProvider(params.id)
            val dto = when (val result = otapService.arm(ctx, request)) {
                is CommonResult.Success -> {
                    // A Success whose data is null throws NullPointerException here, not
                    // AlarmException.
                    result.data!!
                }

                is CommonResult.Error -> {
                    throw AlarmException(result.exception.code)
                }
            }
            val mode = dto.armMode
            // The comparison is exact and case-sensitive, so "delay" returns early while "Delay"
            // falls through to the store update.
            if (mode == "process" || mode == "delay") {
                return dto
            }
            // Matching is case-insensitive: "Away" and "AWAY" both give AwayArmed. A null or
            // unrecognised armType gives null, and that null is still written as armStatus below.
            val armState = when (params.armType?.lowercase()) {
                "away" -> {
                    AlarmSubsystemArmState.AwayArmed
                }

                "stay" -> {
                    AlarmSubsystemArmState.StayArmed
                }

                else -> {
                    null
                }
            }
            val state = armState
            // Apply the new arm state and type to the targeted subsystems of the stored device
            alarmStore.update(params.id) { device ->
                device.copy(
                    subsystems = device.subsystems.map { subsystem ->
                        if (params.subsystemIds.contains(subsystem.index)) {
                            // The raw status keeps the caller's original armType casing, while
                            // armStatus came from the lowercased value.
                            subsystem.copy(armStatus = state, rawArmStatus = params.armType)
                        } else {
                            // Unlisted subsystems are kept as they are; with subsystemIds [1, 3],
                            // index 2 stays untouched. The store update uses subsystemIds even
                            // when operationMode is "all".
                            subsystem
                        }
                    }
                )
            }
            return dto
        }
    }
