/*
 * Wraps serial strings read from the JSON key serials.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName
import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class SerialsBean(
        @SerializedName(value = "serials") val serials: List<String>?
) {
    /**
     * Yields an empty list when serials is null.
     */
    val data get() = serials.orEmpty()
}
