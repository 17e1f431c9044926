/*
 * Writes the whole shared move-positions map as JSON into the local user variables and saves them
 * locally. New variables are created if none are stored.
 */
package com.cydalin.stream.core.function

import com.cydalin.data.datasource.UserRepository
import com.cydalin.param.model.internal.UserVariables
import com.cydalin.utils.JsonUtils

/**
 * Save fec move positions map
 *
 */
internal suspend fun FecFunction.saveFecMovePositions() {
    (UserRepository.getUserVariables().local() as UserVariables?
        ?: UserVariables()).let {
        // The stored string is replaced in full, and DefaultFecMovePositionsMap reads it back
        // later.
        it.fecMovePositions = JsonUtils.toJson(FecFunction.fecMovePositionsMap)
        UserRepository.saveUserVariables(it).local()
    }
}
