/*
 * Generic Jackson envelope with nullable data, a nullable integer code and a non-null message;
 * unknown JSON properties are skipped.
 */
package hik.business.os.convergence.model.bean.ezvizapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import hik.business.os.convergence.model.bean.annotation.NoArg

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class OblatixOkHttpData<out T>(val data: T?, val code: Int?, val msg: String)
