package hik.common.os.videoplayer.repository.task

/**
 * Progress of one remote request of DataRequestUnit (record files or record events): not started,
 * running, or finished, after which the first-result callback is no longer given.
 */
enum class TaskStatus {
    IDLE,
    RUNNING,
    FINISH
}
