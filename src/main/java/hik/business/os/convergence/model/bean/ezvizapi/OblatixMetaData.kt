/*
 * Jackson-mapped generic envelope that pairs nullable data with a required MetaBean; unknown JSON
 * fields are ignored instead of making deserialization fail.
 */
package hik.business.os.convergence.model.bean.ezvizapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import hik.business.os.convergence.model.bean.MetaBean
import hik.business.os.convergence.model.bean.annotation.NoArg

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class OblatixMetaData<out T>(val data: T?, val meta: MetaBean)
