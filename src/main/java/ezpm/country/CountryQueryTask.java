/*
 * Builds the sorted list of selectable countries when run as a Callable. It first gathers country
 * codes from the login server's e-partner open list. It then filters the full country table with a
 * CountryFilter built from those codes and this task's flags. Each remaining country is converted
 * by a mode-1 ModelConverter, and the list is sorted by the key a mode-2 ModelConverter yields.
 * The list is returned as an Object.
 */
package ezpm.country;

import app.login2.CountryLookup;
import ezpm.convert.ModelConverter;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.model.bean.RequestThirdOpenBean;

import java.util.Comparator;
import java.util.stream.Collectors;

public final class CountryQueryTask implements java.util.concurrent.Callable {
    public final boolean excludeListed;
    public final boolean includeMainlandChina;
    public final java.util.Set excludedAreaCodes;

    public CountryQueryTask(boolean excludeListed, boolean includeMainlandChina, java.util.Set excludedAreaCodes) {
        this.excludeListed = excludeListed;
        this.includeMainlandChina = includeMainlandChina;
        this.excludedAreaCodes = excludedAreaCodes;
    }

    @Override
    public final Object call() {
        LoginServer loginServer = LoginServer.getInstance();
        // Calling getClass() dereferences the singleton, so a null instance fails here with
        // NullPointerException before any work is done.
        loginServer.getClass();

        // Collect country codes of entries that offer no login type with auth type 0
        java.util.ArrayList<String> listedCodes = new java.util.ArrayList<>();
        java.util.List<RequestThirdOpenBean> epartnerOpenList = (java.util.List<RequestThirdOpenBean>) loginServer.getEpartnerOpenList();
        java.util.Iterator<RequestThirdOpenBean> openListIterator = epartnerOpenList.iterator();

        while (openListIterator.hasNext()) {
            RequestThirdOpenBean openBean = openListIterator.next();
            java.util.List<RequestThirdOpenBean.LoginTypesBean> loginTypes = openBean.getLoginTypes();
            // An entry with a null or empty login-type list skips the check and always reaches the
            // add below.
            if (loginTypes != null && !loginTypes.isEmpty()) {
                boolean hasAuthType0 = false;
                java.util.Iterator<RequestThirdOpenBean.LoginTypesBean> typeIterator = loginTypes.iterator();
                while (typeIterator.hasNext()) {
                    RequestThirdOpenBean.LoginTypesBean loginType = typeIterator.next();
                    // Null login types are skipped rather than counted, so an entry whose only
                    // types are null is still listed.
                    if (loginType != null && loginType.getAuthType() == 0) {
                        hasAuthType0 = true;
                        break;
                    }
                }
                if (hasAuthType0) continue;
            }
            listedCodes.add(openBean.getCountryCode());
        }

        java.util.List allCountries = CountryLookup.getCountries(true);
        // Filtering comes before the mode-1 conversion because CountryFilter casts each element to
        // Country.
        return allCountries.stream()
                .filter(new CountryFilter(excludeListed, listedCodes, includeMainlandChina, excludedAreaCodes))
                .map(new ModelConverter(1))
                .sorted(Comparator.comparing(new ModelConverter(2)))
                .collect(Collectors.toList());
    }
}
