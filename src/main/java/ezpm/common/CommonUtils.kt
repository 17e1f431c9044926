package ezpm.common

/**
 * State shared by the app's lifecycle callbacks.
 */
object CommonUtils {
    /**
     * When the app last went to the background (System.currentTimeMillis()); 0 while no
     * background period is waiting to be reported. Set in AppPresenter.onBackground, read and
     * reset in onForeground.
     */
    @JvmStatic
    var cachedDuration: Long = 0L
}
