package ezpm.config

/**
 * The settings holder that the orientation change (ezpm.alarm.MultiTargetDispatcher) and the
 * language change (ezpm.dispatch.MultiCallbackDispatcher 16) refresh after they store the new
 * value in AccountPrefs. Written from those call sites: no file reads a value from it.
 */
class ConfigManager private constructor() {

    // Its effect is in no file: both callers store the new setting in AccountPrefs first and nothing reads one back from here.
    fun refresh() {
    }

    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }
}
