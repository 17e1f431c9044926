/*
 * Loads the saved move-positions map by parsing the JSON string fecMovePositions from locally
 * stored user variables. It returns an empty map when the variables, the field or the string is
 * missing or empty.
 */
package com.cydalin.stream.core.function

import com.cydalin.data.datasource.UserRepository
import com.cydalin.param.model.internal.UserVariables
import com.cydalin.utils.JsonUtils
import com.google.gson.reflect.TypeToken

internal object DefaultFecMovePositionsMap : () -> HashMap<String, Array<Array<Float>>> {
    override fun invoke(): HashMap<String, Array<Array<Float>>> =
        (UserRepository.getUserVariables().local() as UserVariables?)?.fecMovePositions?.let {
            if (it.isNotEmpty()) {
                // The TypeToken keeps the nested generic type, so Gson builds Float arrays rather
                // than generic lists.
                JsonUtils.fromJson(
                    it,
                    object : TypeToken<HashMap<String, Array<Array<Float>>>>() {}.type
                ) as HashMap<String, Array<Array<Float>>>
            } else {
                HashMap()
            }
        } ?: HashMap()
}
