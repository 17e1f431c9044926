package ezpm.country

import app.callback6.AccountPrefs

/**
 * The country (area) chosen on the login side, read by DemoActivity.loadConfig when the config
 * load starts ("the country selected at tap time"). Written from that call site: before login the
 * chosen area is the one AccountPrefs keeps (getAreaId2, which the statement url and the register
 * form also read while no one is logged in).
 */
class CountryManager private constructor() {

    val countryId: Int
        get() = AccountPrefs.getInstance().getAreaId2()

    companion object {
        private val instance = CountryManager()

        @JvmStatic
        fun getInstance(): CountryManager = instance
    }
}
