/*
 * Holds one upgrade notice read by Gson, with each property bound to the JSON key of the same
 * name.
 */
package hik.business.os.convergence.component.serverfiles.entity

import com.google.gson.annotations.SerializedName
import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class Upgrade(
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("image")
    val image: String
) {
    /**
     * Replaces the data-class default text, using a lowercase 'upgrade' prefix and quoting the
     * string fields but not type.
     */
    override fun toString(): String {
        return "upgrade(title='$title', content='$content', id='$id', type=$type, image='$image')"
    }
}
