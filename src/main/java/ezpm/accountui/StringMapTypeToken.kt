package ezpm.accountui

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for Map of String values
 */
class StringMapTypeToken : TypeToken<Map<String, String>>()
