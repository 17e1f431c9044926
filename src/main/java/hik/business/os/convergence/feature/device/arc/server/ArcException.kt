package hik.business.os.convergence.feature.device.arc.server

/**
 * A refused ARC request. [code] is the server's code (ArcServer reads it from the response's
 * message), or -10000 when the response carried none.
 */
class ArcException(val code: Int) : Exception("ARC request failed: $code")
