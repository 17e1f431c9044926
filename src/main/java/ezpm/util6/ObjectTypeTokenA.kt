/*
 * Gson TypeToken subclass whose captured type is a nullable Any.
 */
package ezpm.util6

import com.google.gson.reflect.TypeToken

internal class ObjectTypeTokenA : TypeToken<Any?>()
