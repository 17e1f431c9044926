/*
 * Pairs an analytics event key, which defaults to a fixed login/register event, with its map of
 * string attributes.
 */
package ezpm.analytics

data class AnalysisRecord(
    val eventKey: String = EVENT_KEY,
    val attributes: MutableMap<String, String>
) {
    override fun toString(): String = "Record(eventKey=$eventKey, attributes=$attributes)"

    companion object{
        private const val EVENT_KEY = "dev_app_login_register_analysis"
    }

}
