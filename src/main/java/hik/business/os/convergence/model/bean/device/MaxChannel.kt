/*
 * Wraps a single maxChannels count read from JSON, skipping any unknown properties during
 * deserialization.
 */
package hik.business.os.convergence.model.bean.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import hik.business.os.convergence.model.bean.annotation.NoArg

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class MaxChannel (
    val maxChannels : Int
)
