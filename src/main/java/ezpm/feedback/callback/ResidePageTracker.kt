/*
 * A feedback panel whose hide and confirm do nothing.
 */
package ezpm.feedback.callback

class ResidePageTracker : FeedbackPanel {

    override fun hide() {
        //nothing to do
    }

    override fun confirm() {
    }

    companion object {
        /**
         * This is a copy read once when the companion initializes, so later writes to residePage
         * do not change it.
         */
        val residePages = PopPrefKeys().residePage.toSet()
    }
}
