package app.login2;

import java.util.ArrayList;
import java.util.List;

import hik.business.os.convergence.feature.account.login.CountryHelper;
import hik.business.os.convergence.feature.account.login.model.Country;

/**
 * The lookups of the country list (the country.json asset that CountryHelper reads) under the
 * names that the login, register, site and company screens call. A country is found by its index
 * (the area id), by the index written as text, by its shorthand code or by its phone code; every
 * lookup returns null when nothing matches.
 */
public final class CountryLookup {

    private CountryLookup() {
    }

    /**
     * By the area id; with codeRequired, countries without a shorthand code are skipped.
     */
    public static Country findCountry(int areaId, boolean codeRequired) {
        return CountryHelper.findByIndexAndCode(areaId, codeRequired);
    }

    /**
     * By the area id written as text ("44"), or by the phone code ("+44").
     */
    public static Country findCountry(String areaId) {
        if (areaId == null) {
            return null;
        }
        Country country = CountryHelper.findByIndexText(areaId);
        if (country == null && areaId.startsWith("+")) {
            country = CountryHelper.findByValue(areaId);
        }
        return country;
    }

    public static Country lookup(String areaId) {
        return findCountry(areaId);
    }

    public static Country lookup(int areaId, boolean codeRequired) {
        return findCountry(areaId, codeRequired);
    }

    public static Country lookupCountry(int areaId, boolean codeRequired) {
        return findCountry(areaId, codeRequired);
    }

    public static Country getCountry(int areaId, boolean codeRequired) {
        return findCountry(areaId, codeRequired);
    }

    public static Country getCountryById(int areaId, boolean codeRequired) {
        return findCountry(areaId, codeRequired);
    }

    public static Country getFromIndex(int areaId, boolean codeRequired) {
        return findCountry(areaId, codeRequired);
    }

    public static Country findByAreaId(int areaId, boolean codeRequired) {
        return findCountry(areaId, codeRequired);
    }

    public static Country findCountryOrDefault(int areaId, boolean codeRequired) {
        return findCountry(areaId, codeRequired);
    }

    public static Country findCountryByCode(int areaId) {
        return CountryHelper.findByIndex(areaId);
    }

    public static Country findByPhoneCode(int areaId) {
        return CountryHelper.findByIndex(areaId);
    }

    /**
     * By the area id written as text, as the installer's country is stored.
     */
    public static Country findByCountry(String areaId) {
        return findCountry(areaId);
    }

    /**
     * By the shorthand code ("GB").
     */
    public static Country findByCode(String code) {
        return code == null ? null : CountryHelper.findByCode(code);
    }

    public static Country countryFromCode(String code) {
        return findByCode(code);
    }

    /**
     * The shorthand code of the country with that area id, or null.
     */
    public static String getCountryCode(int areaId, boolean codeRequired) {
        Country country = findCountry(areaId, codeRequired);
        return country == null ? null : country.getCode();
    }

    /**
     * The codes of the countries where registration is not offered: signing up there only shows
     * the authentication-code tip.
     */
    public static List<String> getTipCountries() {
        List<String> codes = new ArrayList<>();
        for (Country country : CountryHelper.INSTANCE.getCountryList()) {
            if (country.isUnSupportRegister()) {
                codes.add(country.getCode());
            }
        }
        return codes;
    }

    public static List<Country> getCountryList() {
        return getCountryList(false);
    }

    /**
     * The selectable countries; with codeRequired only those that have a shorthand code.
     */
    public static List<Country> getCountryList(boolean codeRequired) {
        return CountryHelper.getFilteredCountries(codeRequired);
    }

    public static List<Country> getCountries() {
        return CountryHelper.INSTANCE.getCountryList();
    }

    public static List<Country> getCountries(boolean codeRequired) {
        return getCountryList(codeRequired);
    }
}
