/*
 * Decides which Country entries stay in a list, as a Predicate used by a stream filter. A country
 * is dropped when excludeListed is set and its index, as a string, is in listedCodes. Otherwise it
 * is dropped when its index is the Sint Maarten Dutch part or Syria phone-code index, or the
 * mainland China index while includeMainlandChina is false. Otherwise, when excludedAreaCodes is
 * non-null, it stays only if its area shorthand is in that set.
 */
package ezpm.country;

import hik.business.os.convergence.feature.account.login.model.Country;
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX;

import java.util.ArrayList;
import java.util.Set;
import java.util.function.Predicate;

public final class CountryFilter implements Predicate {
    public final boolean excludeListed;
    public final ArrayList listedCodes;
    public final boolean includeMainlandChina;
    public final Set excludedAreaCodes;

    public CountryFilter(boolean excludeListed, ArrayList listedCodes, boolean includeMainlandChina, Set excludedAreaCodes) {
        this.excludeListed = excludeListed;
        this.listedCodes = listedCodes;
        this.includeMainlandChina = includeMainlandChina;
        this.excludedAreaCodes = excludedAreaCodes;
    }

    @Override
    public final boolean test(Object obj) {
        Country country = (Country) obj;
        boolean exclude = false;

        if (excludeListed) {
            // The index is turned into a string, so listedCodes must hold strings to match: an
            // index of 5 is looked up as "5".
            String countryCode = String.valueOf(country.getIndex());
            if (listedCodes.contains(countryCode)) {
                exclude = true;
            }
        }

        if (!exclude) {
            if (country.getIndex() == PHONE_CODE_INDEX.PHONE_CODE_kSintMaarten_DutchPart.getIndex() ||
                    country.getIndex() == PHONE_CODE_INDEX.PHONE_CODE_kSyria.getIndex() ||
                    (country.getIndex() == PHONE_CODE_INDEX.PHONE_CODE_kMainlandChina.getIndex() && !includeMainlandChina)) {
                exclude = true;
            } else if (excludedAreaCodes != null) {
                // Only area shorthands contained in the set pass
                exclude = !excludedAreaCodes.contains(country.getAreaShorthand());
            }
        }

        return !exclude;
    }
}
