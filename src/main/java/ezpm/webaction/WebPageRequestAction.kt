package ezpm.webaction

import androidx.fragment.app.FragmentActivity

// Written from its one implementer, ezpm.extdev.MultiCallback2 kind 13 (its override's shape): a web page's request, handled with the given activity.
interface WebPageRequestAction {
    fun executeForResult(state: Int, activity: FragmentActivity?)
}
