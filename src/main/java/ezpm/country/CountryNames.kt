package ezpm.country

import app.login2.CountryLookup

/**
 * Country names by area id (the form in which InstallerEntity.country holds the installer's
 * country, as getShortCountryName reads it), for CommonInfoEntryImpl's name lookup. Built once
 * from the app's country list (written from that call site); an unknown id has no entry.
 */
object CountryNames {
    @JvmStatic
    val nameMap: Lazy<Map<String, String?>> = lazy {
        CountryLookup.getCountries().associate { it.areaId.toString() to it.areaName }
    }
}
