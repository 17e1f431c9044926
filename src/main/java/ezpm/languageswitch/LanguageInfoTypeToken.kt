/*
 * Gson type token for deserializing a saved ArrayList of ServiceInfo2 records.
 */
package ezpm.languageswitch

import com.google.gson.reflect.TypeToken

internal class LanguageInfoTypeToken : TypeToken<ArrayList<ServiceInfo2>>()
