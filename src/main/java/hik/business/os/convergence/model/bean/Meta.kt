/*
 * Pairs an integer code and a message with extra info typed Any.
 */
package hik.business.os.convergence.model.bean

data class Meta(
    val code: Int,
    val message: String,
    val moreInfo: Any
)
