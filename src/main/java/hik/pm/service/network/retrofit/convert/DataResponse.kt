package hik.pm.service.network.retrofit.convert

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

/**
 * A cloud reply whose payload comes wrapped with the session it belongs to: callers destructure
 * it as (sessionId, data), e.g. the site's device statuses.
 */
@NoArgConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
data class DataResponse<T>(
    @field:JsonProperty("sessionId")
    var sessionId: String,
    @field:JsonProperty("data")
    var data: T
)
