package ezpm.country

/**
 * Told which entry of a country list was picked, by its position in that list (the dial-code
 * picker of the improve-personal-info form: ezpm.dispatch23.TaskDispatcher looks the country up
 * with CountryLookup.getCountry(position, true)). Written from its implementer, the one file that
 * names it.
 */
interface OnCountrySelectedListener {

    fun onCountrySelected(position: Int)
}
