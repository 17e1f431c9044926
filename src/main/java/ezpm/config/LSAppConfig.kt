package ezpm.config

/**
 * App-level switches of the video player. landscapeDisabled hides the player's landscape
 * (rotate) button even in single-window mode; it is off unless the host app turns it on.
 */
object LSAppConfig {

    @JvmStatic
    @Volatile
    var landscapeDisabled: Boolean = false

    @JvmStatic
    fun isLandscapeDisabled(): Boolean = landscapeDisabled
}
