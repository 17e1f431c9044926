package hik.business.os.convergence.model.bean.isapi.response

/**
 * Wraps one PTZResponse under a property named ResponseStatus.
 */
data class ResponseStatus(
    val ResponseStatus: PTZResponse
)
