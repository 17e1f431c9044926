package ezpm.analytics

/**
 * The analytics client whose callback LoginV3ImproveCompanyInfoFragment clears (under the
 * client's lock) when its view goes away. Written from that call site: one shared client holding
 * one callback; no file shows who sets the callback, so it stays null until one does.
 */
object AnalyticsTracker {

    class Client {
        @JvmField
        var callback: Any? = null
    }

    private val client = Client()

    @JvmStatic
    fun getClient(): Client = client
}
