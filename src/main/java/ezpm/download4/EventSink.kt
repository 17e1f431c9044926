package ezpm.download4

/**
 * Receives the download's progress in percent (0..100), as the update download service shows it.
 */
interface EventSink {
    fun onProgress(progress: Int)
}
