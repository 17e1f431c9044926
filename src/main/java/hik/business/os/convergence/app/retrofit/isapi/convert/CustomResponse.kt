package hik.business.os.convergence.app.retrofit.isapi.convert

/**
 * Pairs the raw response text with the data parsed from it.
 */
data class CustomResponse<T>(
    var oriString: String,
    var data: T
)
