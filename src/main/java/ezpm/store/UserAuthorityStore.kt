package ezpm.store

import hik.business.os.hpp.domain.model.HPPUserAuthority
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The authority of the signed-in user (user, company, capacity) for the platform modules, keyed by
 * the authority's id. Login replaces it as a whole; an empty list clears it.
 */
class UserAuthorityStore {
    private val authorities = MutableStateFlow<Map<String, HPPUserAuthority>>(emptyMap())

    val entityList: StateFlow<Map<String, HPPUserAuthority>>
        get() = authorities

    fun replaceAuthorities(list: List<HPPUserAuthority>) {
        authorities.value = list.associateBy { it.id }
    }
}
