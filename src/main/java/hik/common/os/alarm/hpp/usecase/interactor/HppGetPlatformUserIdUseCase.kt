/*
 * Returns the company id of the first entry in the user-authority store, or null when the store is
 * empty or that entry has no company.
 */
package hik.common.os.alarm.hpp.usecase.interactor

import ezpm.store.UserAuthorityStore
import hik.common.os.alarm.usecase.interactor.GetPlatformUserIdUseCase

class HppGetPlatformUserIdUseCase(
    private val userAuthorityStore: UserAuthorityStore
) : GetPlatformUserIdUseCase {

    override fun invoke(): String? {
        val userAuthority = userAuthorityStore.entityList.value
            .values
            .firstOrNull()
        if (userAuthority == null) {
            return null
        }
        return userAuthority.company?.companyId
    }
}
