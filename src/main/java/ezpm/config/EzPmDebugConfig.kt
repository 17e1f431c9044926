package ezpm.config

/**
 * Holds the log server address of the open-platform ("ez") log, as set through
 * EventStatisticsAgent.setEzLogServer. Empty until set.
 */
object EzPmDebugConfig {
    @JvmStatic
    var server: String = ""
}
