/*
 * Wraps a response code and message around an optional payload whose camera field has generic type
 * T.
 */
package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Jackson skips unknown JSON keys instead of failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class ResultBean<T>(
        @SerializedName("code")
        val code: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("data")
        val data: ResultBeanDataCamera<T>?
)
