/*
 * Callback interface whose single method receives the chosen Country.
 */
package app.login.callback;

import hik.business.os.convergence.feature.account.login.model.Country;

public interface CountrySelectionListener {
    void onCountrySelected(Country selectedCountry);
}
