/*
 * Holds a push token with a type that defaults to zero.
 */
package ezpm.mc0

data class PushInfo(

    val token: String,

    val type: Int = 0,
)
