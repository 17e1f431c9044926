/*
 * Holds the value read from the JSON key "enable"; the Kotlin default for it is -1.
 */
package hik.business.os.convergence.component.serverfiles.entity

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class AppCheck(
    @SerializedName("enable") val enable: Int = -1,
)
