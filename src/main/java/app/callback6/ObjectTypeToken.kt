/*
 * Gson type token whose type is Any.
 */
package app.callback6

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
