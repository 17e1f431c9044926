/*
 * A second Gson TypeToken subclass that captures the same nullable Any type.
 */
package ezpm.util6

import com.google.gson.reflect.TypeToken

internal class ObjectTypeTokenB : TypeToken<Any?>()
