/*
 * Keeps the generic Map<String, Int> type at runtime for Gson deserialization.
 */
package hik.business.os.convergence.app

import com.google.gson.reflect.TypeToken

class DeviceMapTypeToken : TypeToken<Map<String, Int>>()
