/*
 * Jackson envelope holding one nullable ResultBean of T; unknown JSON keys are ignored, and the
 * out variance lets it be read as a supertype.
 */
package hik.business.os.convergence.model.bean.ezvizapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import hik.business.os.convergence.model.bean.ResultBean
import hik.business.os.convergence.model.bean.annotation.NoArg

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class OblatixResultData<out T>(
    val result: ResultBean<out T>?
)
