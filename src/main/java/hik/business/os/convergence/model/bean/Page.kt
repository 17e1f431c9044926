/*
 * Four paging values, each pinned by Gson to a same-named JSON key, so renaming a property keeps
 * the wire format.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

data class Page(
        @SerializedName("hasNext")
        val hasNext: Boolean,
        @SerializedName("limit")
        val limit: Int,
        @SerializedName("offset")
        val offset: Int,
        @SerializedName("totalResults")
        val totalResults: Int
)
