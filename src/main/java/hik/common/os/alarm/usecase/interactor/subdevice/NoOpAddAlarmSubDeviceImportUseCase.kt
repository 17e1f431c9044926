/*
 * Provides an AddAlarmSubDeviceImportUseCase that ignores its string parameter and completes
 * immediately without any effect.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

/**
 * 空导入实现：不执行任何操作。
 */
class NoOpAddAlarmSubDeviceImportUseCase(dispatcher: CoroutineDispatcher) :
    BaseUseCase<String, Unit>(dispatcher), AddAlarmSubDeviceImportUseCase {
    override suspend fun execute(params: String) = Unit
}
