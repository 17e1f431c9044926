package device.mapper

/**
 * Crash-report settings: read from the settings JSON by a SettingsParser (or its defaults), and
 * read by app.report.transport.RateLimitedReporter for its on-demand upload rate, backoff base
 * and backoff step.
 */
class AppSettings(
    /** When these settings expire, in epoch milliseconds. */
    @JvmField val expiresAt: Long,
    /** The session limits (max custom exception events in its digitCount). */
    @JvmField val session: DigitFilter,
    @JvmField val featureFlags: FeatureFlags,
    /** on_demand_upload_rate_per_minute. */
    @JvmField val ratePerSecond: Double,
    /** on_demand_backoff_base. */
    @JvmField val decayRate: Double,
    /** on_demand_backoff_step_duration_seconds. */
    @JvmField val intervalSeconds: Int
)
