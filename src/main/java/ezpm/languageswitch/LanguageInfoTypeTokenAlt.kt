/*
 * Gson type token of the same ArrayList of ServiceInfo2 type as LanguageInfoTypeToken.
 */
package ezpm.languageswitch

import com.google.gson.reflect.TypeToken

internal class LanguageInfoTypeTokenAlt : TypeToken<ArrayList<ServiceInfo2>>()
