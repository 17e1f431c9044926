/*
 * A Gson TypeToken subclass whose type keeps the List<Any> argument for deserialization.
 */
package app.device

import com.google.gson.reflect.TypeToken

class ObjectListToken : TypeToken<List<Any>>()
