package ezpm.login2

import app.log.Logger2
import ezpm.util6.GsonUtils
import hik.business.os.convergence.feature.account.login.ConfigManager
import hik.business.os.convergence.feature.account.login.model.Country

/**
 * The results of the login manager's two background requests; [kind] tells which.
 *
 * 0: the country located from the network (CountryLookup.countryFromCode) is kept and handed to the
 * listening area dialog. 1: locating failed; the dialog is told with null (it shows that the area
 * could not be found). 2: the partner (ePartner) login list arrived; LoginServer has already saved
 * it, and its JSON is kept as [ConfigManager.epartnerOpenInfo]. 3: that request failed and is only
 * logged; the next loadEpartnerOpenList asks again.
 */
class ConfigCallback(
    private val manager: ConfigManager,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val country = value as Country?
                manager.country = country
                manager.countryLocated = true
                manager.locating = false
                manager.listener?.onCountrySelected(country)
            }
            1 -> {
                Logger2.e("ConfigManager", value as Throwable)
                manager.locating = false
                manager.listener?.onCountrySelected(null)
            }
            2 -> manager.epartnerOpenInfo = GsonUtils.GSON.toJson(value)
            else -> Logger2.e("ConfigManager", value as Throwable)
        }
    }
}
