/*
 * Carries a numeric code and message, mapped by both Gson and Jackson.
 */
package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Jackson ignores unknown JSON keys instead of throwing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class MetaBean(
        @SerializedName("code")
        val code: Int,
        @SerializedName("message")
        val message: String
)
