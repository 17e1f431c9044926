/*
 * Builds the JSON addition-info string for a device id, embedding the platform user's username
 * with a fixed installer user type.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import hik.common.os.alarm.usecase.interactor.AdditionInfoCalculator

class HppAdditionInfoCalculator(
    private val platformUserInfoUseCase: HppGetPlatformUserInfoUseCase,
) : AdditionInfoCalculator {
    override operator fun invoke(id: String): String {
        val userInfo = platformUserInfoUseCase.invoke(id)
        return "{\"ENAuthentication\":{\"userName\":\"${userInfo?.username}\",\"userType\":\"installer\"}}"
    }
}
