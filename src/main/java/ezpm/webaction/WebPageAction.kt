package ezpm.webaction

import androidx.fragment.app.FragmentActivity

// Written from its one implementer, ezpm.extdev.MultiCallback2 kind 7 (its override's shape): opens a web page from the given activity.
interface WebPageAction {
    fun execute(activity: FragmentActivity)
}
