package ezpm.result

/**
 * The items that the AR asset download sends into its flow (ezpm.databinding.DispatchLambda kind 4,
 * ezpm.functions.DispatchLambda kind 13, AssetDownloadFlowCoroutine); ARPanelManager keeps the path
 * of the last PathSuccess.
 */
class PathSuccess(@JvmField val path: String)

/** The download failed; the message tells why (null when the failure gave none). */
class ErrorMessage(@JvmField val message: String?)

/** The download's progress as the download manager reports it. */
class ProgressEvent(@JvmField val progress: Int)

/** The download is being prepared, or waits for its turn. */
enum class PreparingEvent { PREPARE, WAITING }

/** The download was cancelled. */
object CancelEvent

/** The downloaded module could not be unpacked and was removed: there is no path. */
object EmptyResult
