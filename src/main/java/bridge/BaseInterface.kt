package bridge

/**
 * What the Flutter method channel asks of the screen that hosts it.
 */
interface BaseInterface {

    /**
     * Shares [title] and [url]; [callback] is told whether the share went out.
     */
    fun share(title: String?, url: String?, callback: (Boolean) -> Unit)
}
