/*
 * Opens the how-to route for a model by pushing "ep_how_to?name=<model>" onto the current
 * activity. Nothing happens when no activity is current.
 */
package ezpm.feedback.callback

import com.hikvision.hikconnect.axiom2.arouter.GoHowToAction
import app.torvarex.AppHelper
import hik.common.os.universalrouter.UniversalRouter

class HowToGuideAction : GoHowToAction {

    override fun doAction(model: String) {
        AppHelper.getInstance().currentActivity?.also {
            UniversalRouter.push(it, "ep_how_to?name=$model")
        }
    }
}
