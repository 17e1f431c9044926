package hik.common.os.videoplayer.analytics.steptimer

/**
 * How slow a finished task was, from the sum of its step durations (VideoStepTimer.stepComplete):
 * 60 ms or more is Severe, 20 ms or more is Warning, anything less is Normal.
 */
enum class DetectionLevel {
    Normal,
    Warning,
    Severe
}
