package ezpm.navigation3

import androidx.fragment.app.FragmentActivity

/**
 * A page that a URL's page name opens: PageUrlRouter builds one per name (Flutter pages, native
 * services, the universal router) and hands it the current activity.
 */
interface CipherProvider {
    fun navigate(activity: FragmentActivity)
}
