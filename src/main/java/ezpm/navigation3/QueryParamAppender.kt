/*
 * Adapts a Uri.Builder into a key/value callback, so a map's forEach fills its query.
 */
package ezpm.navigation3

import android.net.Uri

/**
 * 将键值对作为查询参数追加到 builder。
 */
internal class QueryParamAppender(
    private val builder: Uri.Builder,
) : (String, Any) -> Unit {

    override fun invoke(t: String, u: Any) {
        // Non-string values are added as their toString result.
        builder.appendQueryParameter(t, u.toString())
    }
}
