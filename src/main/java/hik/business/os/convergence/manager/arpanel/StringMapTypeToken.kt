/*
 * Gson type token for Map<String, String>, such as the encode-type map.
 */
package hik.business.os.convergence.manager.arpanel

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
